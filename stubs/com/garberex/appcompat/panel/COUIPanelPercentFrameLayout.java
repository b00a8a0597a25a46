package com.garberex.appcompat.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the UI library's bottom panel frame: its top corners are rounded with radius m
 * (smoothness n, smooth when l); b() is the extra height its shadow needs, p the shadow offset.
 */
public class COUIPanelPercentFrameLayout extends FrameLayout {
    public static int p;
    public boolean l;
    public float m;
    public float n;

    public COUIPanelPercentFrameLayout(Context context) {
        super(context);
    }

    public COUIPanelPercentFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Brings the corner radius in line with the current size. */
    public void a() {
        m = Math.min(m, Math.min(getWidth(), getHeight()) / 2.0f);
    }

    public int b() {
        return p;
    }
}
