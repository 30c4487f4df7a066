/*
 * Stand-in for BottomNavigationBar's BottomNavigationBar: a row of equal tabs (icon over title),
 * the selected one in the theme's primary colour. selectTab marks a tab without calling listeners;
 * a tap on another tab selects it and calls OnSelectListener, a tap on the selected tab calls
 * OnReselectListener.
 */
package com.eightbitlab.bottomnavigationbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabs are numbered by the order of the addTab calls, and the icons and titles lists share those
 * numbers, so paintTab recolours both parts of one tab. selectedPosition starts at -1, so no tab
 * is highlighted until selectTab or a tap sets one.
 */
public class BottomNavigationBar extends LinearLayout {

    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final int activeColor;
    private final int inactiveColor = Color.GRAY;
    private int selectedPosition = -1;
    private OnSelectListener onSelectListener;
    private OnReselectListener onReselectListener;

    public interface OnSelectListener {
        void onSelect(int position);
    }

    public interface OnReselectListener {
        void onReselect(int position);
    }

    public BottomNavigationBar(Context context) {
        this(context, null);
    }

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorPrimary});
        activeColor = a.getColor(0, Color.BLACK);
        a.recycle();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnReselectListener(OnReselectListener onReselectListener) {
        this.onReselectListener = onReselectListener;
    }

    public void addTab(BottomBarItem item) {
        final int position = icons.size();
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.iconRes);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        tab.addView(icon, new LayoutParams(size, size));

        TextView title = new TextView(getContext());
        title.setText(item.titleRes);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setGravity(Gravity.CENTER);
        tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onTabClick(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        icons.add(icon);
        titles.add(title);
        paintTab(position, false);
    }

    /**
     * The animate flag is ignored in this stub and the colours switch at once, unlike the library,
     * where true animates the change.
     */
    public void selectTab(int index, boolean animate) {
        if (selectedPosition >= 0) {
            paintTab(selectedPosition, false);
        }
        selectedPosition = index;
        paintTab(index, true);
    }

    private void onTabClick(int position) {
        if (position == selectedPosition) {
            if (onReselectListener != null) {
                onReselectListener.onReselect(position);
            }
        } else {
            selectTab(position, true);
            if (onSelectListener != null) {
                onSelectListener.onSelect(position);
            }
        }
    }

    private void paintTab(int position, boolean active) {
        int color = active ? activeColor : inactiveColor;
        icons.get(position).setColorFilter(color);
        titles.get(position).setTextColor(color);
    }
}
