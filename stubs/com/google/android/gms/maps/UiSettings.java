/*
 * Stand-in for Google Maps' UiSettings: takes the my-location button setting and drops it (the
 * stand-in map draws no controls).
 */
package com.google.android.gms.maps;

public final class UiSettings {

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
