package com.oplus.graphics;

import android.graphics.Outline;
import android.graphics.Rect;

/**
 * Stand-in for the platform's outline adapter of a given feature level: sets a plain round rect
 * on the outline.
 */
public class OplusOutlineAdapter {
    private final Outline outline;
    public final int level;

    public OplusOutlineAdapter(Outline outline, int level) {
        this.outline = outline;
        this.level = level;
    }

    public void setSmoothRoundRect(Rect rect, float radius) {
        outline.setRoundRect(rect, radius);
    }
}
