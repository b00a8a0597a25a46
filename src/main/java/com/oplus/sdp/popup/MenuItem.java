package com.oplus.sdp.popup;

import android.graphics.drawable.Drawable;

import java.util.List;

/**
 * One row of a popup list menu. state is 0 normal, 1 hovered and 2 selected; items of one
 * groupId are shown together, with a divider between groups. subItems open as a sub menu.
 */
public final class MenuItem {
    public final String title;
    public Drawable icon;
    public boolean enabled = true;
    public int groupId;
    public int state;
    public boolean hasSubItems;
    public List subItems;

    public MenuItem(String title) {
        this.title = title;
    }
}
