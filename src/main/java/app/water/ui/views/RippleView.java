/*
 * A touch position recorded on ACTION_DOWN in onTouchEvent is used and reset by the next
 * performClick, which starts a ripple timed by rippleStart. draw() derives the circle's radius
 * from elapsed time and keeps asking for frames until it is full size. Separately, the main-thread
 * handler runs completeRipple after the same duration, clearing the rippling flag and calling the
 * listener. All of this shared state is read and written on the main thread.
 */
package app.water.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * Clickable layout that answers a click with a ripple growing from the touch point (the centre
 * for a click without a touch) and calls its OnRippleCompleteListener when the ripple ends.
 */
public class RippleView extends RelativeLayout {

    private static final int RIPPLE_DURATION = 200;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRippleCompleteListener onRippleCompleteListener;
    private boolean rippling;
    private long rippleStart;
    /**
     * A value of -1 means no touch was recorded, and performClick then uses the centre.
     */
    private float touchX = -1;
    private float touchY = -1;
    private float rippleX;
    private float rippleY;

    private final Runnable completeRipple = new Runnable() {
        @Override
        public void run() {
            rippling = false;
            invalidate();
            if (onRippleCompleteListener != null) {
                onRippleCompleteListener.onComplete(RippleView.this);
            }
        }
    };

    public RippleView(Context context) {
        super(context);
        init();
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setClickable(true);
        // The ripple is drawn over the children in draw().
        setWillNotDraw(false);
        paint.setColor(Color.argb(60, 0, 0, 0));
    }

    public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
        this.onRippleCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchX = event.getX();
            touchY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /**
     * Touch clicks and programmatic clicks alike start a ripple; each click completes once, after
     * the ripple's duration.
     */
    @Override
    public boolean performClick() {
        rippleX = touchX >= 0 ? touchX : getWidth() / 2f;
        rippleY = touchY >= 0 ? touchY : getHeight() / 2f;
        // Reset here, so a later programmatic click starts at the centre, not at an old touch
        // point.
        touchX = -1;
        touchY = -1;
        rippling = true;
        rippleStart = SystemClock.uptimeMillis();
        invalidate();
        // Completion is time-based, not tied to drawing: the listener runs 200 ms after the click
        // even if no frame reached the full radius.
        handler.postDelayed(completeRipple, RIPPLE_DURATION);
        return super.performClick();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (rippling) {
            // Example: 100 ms after the click, progress is 100 / 200 = 0.5. A late frame is
            // clamped at 1.
            float progress = Math.min(1f, (SystemClock.uptimeMillis() - rippleStart) / (float) RIPPLE_DURATION);
            // The diagonal reaches every corner from any start point; a 300 by 400 view gives 500,
            // so at progress 0.5 the radius is 250.
            float maxRadius = (float) Math.hypot(getWidth(), getHeight());
            canvas.drawCircle(rippleX, rippleY, maxRadius * progress, paint);
            if (progress < 1f) {
                // Once full size, no more frames are requested; the circle stays until
                // completeRipple invalidates.
                postInvalidateOnAnimation();
            }
        }
    }

    public interface OnRippleCompleteListener {
        void onComplete(RippleView rippleView);
    }
}
