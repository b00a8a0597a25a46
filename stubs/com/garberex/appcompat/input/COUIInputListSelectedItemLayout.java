package com.garberex.appcompat.input;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the UI library's input list row: a LinearLayout clipped to the rounded path k; r is
 * set once the outline has taken the path.
 */
public class COUIInputListSelectedItemLayout extends LinearLayout {
    public final Path k = new Path();
    public boolean r;

    public COUIInputListSelectedItemLayout(Context context) {
        super(context);
    }

    public COUIInputListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
