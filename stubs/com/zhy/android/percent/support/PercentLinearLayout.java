/*
 * Stand-in for android-percent-support-extend's PercentLinearLayout: a plain LinearLayout (no
 * percentage sizes; the app only uses it as a layout).
 */
package com.zhy.android.percent.support;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PercentLinearLayout extends LinearLayout {

    public PercentLinearLayout(Context context) {
        super(context);
    }

    public PercentLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
