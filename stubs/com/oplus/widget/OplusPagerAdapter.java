package com.oplus.widget;

import androidx.viewpager.widget.PagerAdapter;

/** Stand-in for the vendor OS widget library's pager adapter: the AndroidX pager adapter. */
public abstract class OplusPagerAdapter extends PagerAdapter {
}
