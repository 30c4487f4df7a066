/*
 * Stand-in for Google Maps' GoogleMap (the real renderer needs Google Play services on a device):
 * keeps the markers and the camera (target and zoom, moved at once), and hands a tap on the map
 * area to OnMapClickListener as a LatLng. Screen and map are related by a Web Mercator scale
 * around the camera target (256 dp for the world at zoom 0), taken as linear near the target.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    private static final float WORLD_DP_AT_ZOOM_0 = 256f;

    final List<MarkerOptions> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2f;
    private OnMapClickListener onMapClickListener;
    MapAreaView view;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    GoogleMap() {
    }

    public void clear() {
        markers.clear();
        invalidate();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        invalidate();
    }

    public void animateCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        // The stand-in map draws no my-location layer.
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    /** Degrees of longitude per pixel at the current zoom. */
    private double degreesPerPixel(float density) {
        return 360.0 / (WORLD_DP_AT_ZOOM_0 * density * Math.pow(2, zoom));
    }

    /** The map point under a pixel, the camera target being at the centre of a width x height area. */
    LatLng fromScreen(float x, float y, int width, int height, float density) {
        double perPixel = degreesPerPixel(density);
        double latitude = target.latitude - (y - height / 2f) * perPixel * Math.cos(Math.toRadians(target.latitude));
        double longitude = target.longitude + (x - width / 2f) * perPixel;
        return new LatLng(latitude, longitude);
    }

    /** The pixel of a map point, as {x, y}; the inverse of fromScreen. */
    float[] toScreen(LatLng point, int width, int height, float density) {
        double perPixel = degreesPerPixel(density);
        float x = (float) (width / 2f + (point.longitude - target.longitude) / perPixel);
        float y = (float) (height / 2f - (point.latitude - target.latitude) / (perPixel * Math.cos(Math.toRadians(target.latitude))));
        return new float[]{x, y};
    }

    void onTap(LatLng latLng) {
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(latLng);
        }
    }

    private void invalidate() {
        if (view != null) {
            view.invalidate();
        }
    }
}
