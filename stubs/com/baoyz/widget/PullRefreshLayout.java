/*
 * Stand-in for PullRefreshLayout's PullRefreshLayout: while enabled, a pull down on its content
 * when the first child is scrolled to the top moves the content down; released at the full
 * distance it stays there refreshing with a circle drawn above it and calls
 * OnRefreshListener.onRefresh(), until setRefreshing(false) moves it back.
 */
package com.baoyz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * onInterceptTouchEvent claims a gesture once the finger has moved down more than the touch slop.
 * onTouchEvent then tracks half the finger's travel, capped at 64dp, in offset. setOffset is the
 * one place that moves every child and asks for the redraw in which dispatchDraw sizes the circle
 * from that same offset. While refreshing, both handlers return false, so touches reach the
 * children.
 */
public class PullRefreshLayout extends FrameLayout {

    private final int touchSlop;
    private final float refreshDistance;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean dragging;
    private float downY;
    private float offset;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 64, getResources().getDisplayMetrics());
        paint.setColor(Color.GRAY);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setOffset(refreshing ? refreshDistance : 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || canChildScrollUp()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop) {
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return !canChildScrollUp();
            case MotionEvent.ACTION_MOVE:
                setOffset(Math.min(Math.max(0, (ev.getY() - downY) / 2), refreshDistance));
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                if (offset >= refreshDistance) {
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    setOffset(0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                setOffset(0);
                break;
        }
        return true;
    }

    private boolean canChildScrollUp() {
        View target = getChildAt(0);
        return target != null && target.canScrollVertically(-1);
    }

    private void setOffset(float offset) {
        this.offset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset > 0) {
            canvas.drawCircle(getWidth() / 2f, offset / 2, offset / 4, paint);
        }
    }
}
