package com.garberex.appcompat.couiswitch;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SwitchCompat;

/** Stand-in (COUI UI library): the library's styled switch; behaves as AndroidX's SwitchCompat. */
public class COUISwitch extends SwitchCompat {
    public COUISwitch(Context context) {
        super(context);
    }

    public COUISwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
