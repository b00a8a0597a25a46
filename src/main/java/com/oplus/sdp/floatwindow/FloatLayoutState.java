/*
 * Mutable holder for a floating window's start and target positions, size, offsets, alpha, scale
 * and touch-down coordinates, tied to one Context and one FloatConfig.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.graphics.Rect;

import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;

public final class FloatLayoutState {
    public final Context context;
    public final FloatConfig config;
    public int startX;
    public int startY;
    public int targetX;
    public int targetY;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public float alphaY;
    public float scaleX;
    public final int[] location;
    public float downRawX;
    public float downRawY;

    public FloatLayoutState(final Context context, final FloatConfig config) {
        // Both arguments are checked here, so a null context or config throws at construction
        // rather than at a later use.
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(config, "config");
        this.context = context;
        this.config = config;
        new Rect();
        // Allocated once with two slots and never replaced, because the field is final.
        this.location = new int[2];
    }
}
