package com.oplus.graphics;

import android.graphics.Outline;
import android.graphics.Rect;

/**
 * Stand-in for the platform's smooth round-rect outline: sets a plain round rect on the outline;
 * the smoothness is not drawn.
 */
public class OplusOutline {
    private final Outline outline;

    public OplusOutline(Outline outline) {
        this.outline = outline;
    }

    public void setSmoothRoundRect(int left, int top, int right, int bottom, float radius, float smoothness) {
        outline.setRoundRect(left, top, right, bottom, radius);
    }

    public void setSmoothRoundRect(Rect rect, float radius, float smoothness) {
        outline.setRoundRect(rect, radius);
    }
}
