/*
 * Stand-in for BottomNavigationBar's BottomBarItem: one tab, an icon drawable resource and a title
 * string resource.
 */
package com.eightbitlab.bottomnavigationbar;

public class BottomBarItem {
    final int iconRes;
    final int titleRes;

    public BottomBarItem(int iconRes, int titleRes) {
        this.iconRes = iconRes;
        this.titleRes = titleRes;
    }
}
