/*
 * Mutable holder for a screen region's origin and size, with a validity check that needs a
 * positive width and height.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import com.oplus.sdp.tracking.HashUtils;

public final class ScreenMetric {
    private int left;

    private int screenHeight;

    private int screenWidth;

    private int top;

    // Default-arguments constructor: bit 1 of mask defaults left, bit 2 defaults top.
    public ScreenMetric(int left, int top, int width, int height, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 yields ScreenMetric(0, 0, width, height) whatever left and top were
        // passed; width and height are always used as given.
        this((mask & 1) != 0 ? 0 : left, (mask & 2) != 0 ? 0 : top, width, height);
    }

    /**
     * The constructors store the size unchanged, so a negative width can be held; only set clamps
     * it.
     */
    public ScreenMetric(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.screenWidth = width;
        this.screenHeight = height;
    }

    public ScreenMetric(int width, int height) {
        this(0, 0, width, height);
    }

    public final int getHeight() {
        return this.screenHeight;
    }

    public final int getLeft() {
        return this.left;
    }

    public final int getTop() {
        return this.top;
    }

    public final int getWidth() {
        return this.screenWidth;
    }

    /**
     * After set(0, 0, -5, 100), width is clamped to 0, so this returns false.
     */
    public final boolean isValuableMetric() {
        return (this.screenWidth > 0 && this.screenHeight > 0);
    }

    public final void set(int width, int height) {
        set(0, 0, width, height);
    }

    public final void set(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        // Any non-positive width or height is stored as 0, which makes isValuableMetric false.
        this.screenWidth = (width > 0) ? width : 0;
        this.screenHeight = (height > 0) ? height : 0;
    }

    @Override
    public String toString() {
        int left = this.left;
        int top = this.top;
        int width = this.screenWidth;
        int height = this.screenHeight;
        return HashUtils.appendIntPair(new StringBuilder("ScreenMetric("), left, ",", top, ",")
                .append(width)
                .append(", ")
                .append(height)
                .append(")")
                .toString();
    }
}
