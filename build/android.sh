#!/usr/bin/env bash
# Android part of the Maven build (called by pom.xml, from the project folder):
#  1. unpacks each AAR that Maven resolved: its classes (classes.jar, libs/*.jar) into
#     target/classes (compile AARs) or target/test-classes (test-only AARs), its res/ for linking;
#  2. links src/main/res with every AAR's res/ through Debian's aapt against the framework, writing
#     R.java for the app and each library package, and the resource apk;
#  3. writes com/android/tools/test_config.properties so Robolectric loads that apk, the manifest
#     and the assets.
set -euo pipefail
target=target
aars=$target/aars
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
  for aar in "$1"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$aars/$name
    [ -d "$dir" ] && continue
    mkdir -p "$dir" "$2"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
unpack "$target/aar-compile" "$target/classes"
for aar in "$target/aar-test"/*.aar; do
  if [ -f "$target/aar-compile/$(basename "$aar")" ]; then rm "$aar"; fi
done
unpack "$target/aar-test" "$target/test-classes"

res=() packages=()
for aar in "$target/aar-compile"/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -v '^app\.water$' | paste -sd: -)

rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
# The app keeps its own checked-in app.water.Manifest.
rm -f "$gen/app/water/Manifest.java"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_resource_apk=$PWD/$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=app.water
PROPS
