package com.garberex.appcompat.poplist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * Stand-in for the UI library's popup menu list: a ListView that keeps, for its scroll
 * listeners, the bottom edge of every row (o), the full content height (r), the scroll offset of
 * the first visible row (v), and the last offset and first position seen while dragging (L, M);
 * K is set once the user has scrolled.
 */
public class COUITouchListView extends ListView {
    public List o;
    public int r;
    public int v;
    public int L;
    public int M;
    public boolean K;

    public COUITouchListView(Context context) {
        super(context);
    }

    public COUITouchListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Scroll offset of the list: how far the first visible row has moved above the top. */
    public static int a(COUITouchListView listView) {
        View first = listView.getChildAt(0);
        return first == null ? 0 : -first.getTop();
    }
}
