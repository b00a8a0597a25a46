/*
 * Keeps one indicator dot's center, radius and horizontal offset, and derives its bounding square
 * from them; bounds must be assigned before updateBounds is called.
 */
package com.oplus.sdp.indicator;

import android.graphics.RectF;

import com.garberex.appcompat.indicator.COUIPageIndicator;
import com.oplus.sdp.log.CouiLogger;

public final class IndicatorDot {
    public int dotId;
    public int index;
    public RectF bounds;
    public float centerX;
    public float centerY;
    public float offsetX;
    public float radius;

    public final void printInfo() {
        CouiLogger.debugPageIndicator("id = " + this.dotId + " dot = (" + this.centerX + ", " + this.centerY + ", " + this.radius + ") bounds = " + this.bounds + " offsetX = " + this.offsetX, COUIPageIndicator.q);
    }

    public final void updateBounds() {
        // The square spans radius on each side of the shifted center: centerX 20, offsetX 5,
        // centerY 10 and radius 4 give (21, 6, 29, 14).
        this.bounds.set((this.centerX + this.offsetX) - this.radius, this.centerY - this.radius, this.centerX + this.offsetX + this.radius, this.centerY + this.radius);
    }
}
