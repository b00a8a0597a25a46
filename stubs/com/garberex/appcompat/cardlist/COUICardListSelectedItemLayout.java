package com.garberex.appcompat.cardlist;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the UI library's card list row: a LinearLayout clipped to the rounded path k; r is
 * set once the outline has taken the path.
 */
public class COUICardListSelectedItemLayout extends LinearLayout {
    public final Path k = new Path();
    public boolean r;

    public COUICardListSelectedItemLayout(Context context) {
        super(context);
    }

    public COUICardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
