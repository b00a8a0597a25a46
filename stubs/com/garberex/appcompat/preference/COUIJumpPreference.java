package com.garberex.appcompat.preference;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the UI library's jump preference: a preference row that opens another screen when
 * clicked (the arrow is the library's drawing only).
 */
public class COUIJumpPreference extends COUIPreference {
    public COUIJumpPreference(Context context) {
        super(context);
    }

    public COUIJumpPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
