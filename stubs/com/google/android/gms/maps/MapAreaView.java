/*
 * Stand-in for Google Maps' map rendering (shown by the SupportMapFragment stand-in): a plain map
 * area. It draws a flat background with each marker's icon standing on its point, and turns a tap
 * (a touch that did not move) into a LatLng for the map's click listener.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.MarkerOptions;

final class MapAreaView extends View {

    private final GoogleMap map;
    private final int touchSlop;
    private float downX;
    private float downY;

    MapAreaView(Context context, GoogleMap map) {
        super(context);
        this.map = map;
        map.view = this;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setBackgroundColor(Color.parseColor("#e5e3df"));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    map.onTap(map.fromScreen(event.getX(), event.getY(), getWidth(), getHeight(), density()));
                }
                return true;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (MarkerOptions marker : map.markers) {
            float[] point = map.toScreen(marker.getPosition(), getWidth(), getHeight(), density());
            Drawable icon = getContext().getDrawable(marker.getIcon().getResourceId());
            int halfWidth = icon.getIntrinsicWidth() / 2;
            icon.setBounds((int) point[0] - halfWidth, (int) point[1] - icon.getIntrinsicHeight(),
                    (int) point[0] + halfWidth, (int) point[1]);
            icon.draw(canvas);
        }
    }

    private float density() {
        return getResources().getDisplayMetrics().density;
    }
}
