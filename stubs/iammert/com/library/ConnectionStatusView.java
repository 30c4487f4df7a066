/*
 * Stand-in for ConnectionStatusView's ConnectionStatusView: a strip that is hidden until the
 * first setStatus, then shows the status in words on its colour (connected in green, connecting
 * in amber, no connection in red).
 */
package iammert.com.library;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class ConnectionStatusView extends TextView {

    public ConnectionStatusView(Context context) {
        this(context, null);
    }

    public ConnectionStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        setVisibility(View.GONE);
    }

    public void setStatus(Status status) {
        switch (status) {
            case COMPLETE:
                setText("Connected");
                setBackgroundColor(Color.parseColor("#4caf50"));
                break;
            case LOADING:
                setText("Connecting…");
                setBackgroundColor(Color.parseColor("#ff9800"));
                break;
            case ERROR:
                setText("No connection");
                setBackgroundColor(Color.parseColor("#f44336"));
                break;
        }
        setVisibility(View.VISIBLE);
    }
}
