package com.oplus.sdp.menu;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import java.util.List;

/**
 * Stand-in for the UI library's popup select menu: a list popup showing the given items.
 */
public class SelectMenu extends ListPopupWindow {
    public final Context context;

    public SelectMenu(Context context) {
        super(context);
        this.context = context;
    }

    public void setMenuItems(List<?> items) {
        setAdapter(new ArrayAdapter<Object>(context, android.R.layout.simple_list_item_1, items.toArray()));
    }
}
