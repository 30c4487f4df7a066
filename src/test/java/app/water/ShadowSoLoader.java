package app.water;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part for Fresco: a device's package has a native library folder for SoLoader to
 * scan; Robolectric's has none, so loading native libraries is left out (registered in
 * robolectric.properties).
 */
@Implements(SoLoader.class)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
    }
}
