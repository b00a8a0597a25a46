package com.oplus.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** Stand-in (vendor OS widget): the platform's view pager; AndroidX's ViewPager. */
public class OplusViewPager extends ViewPager {
    public OplusViewPager(Context context) {
        super(context);
    }

    public OplusViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
