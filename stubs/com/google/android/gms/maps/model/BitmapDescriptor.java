/*
 * Stand-in for Google Maps' BitmapDescriptor: a marker image, here a drawable resource that the
 * stand-in map draws (getResourceId is the stand-in's own accessor for that).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }
}
