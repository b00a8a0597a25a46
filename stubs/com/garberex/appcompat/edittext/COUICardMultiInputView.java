package com.garberex.appcompat.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Stand-in for the UI library's multi-line card input: b is the least text length it accepts.
 */
public class COUICardMultiInputView extends LinearLayout {
    public int b;

    public COUICardMultiInputView(Context context) {
        super(context);
    }

    public COUICardMultiInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
