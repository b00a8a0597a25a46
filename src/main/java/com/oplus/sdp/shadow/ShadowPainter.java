/*
 * Holds several Paint objects, a Path and three colors used together for drawing. The constructor
 * stores a_2.f() results for black with 68, 20 and 0, and gives ambientPaint the first of them.
 */
package com.oplus.sdp.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.oplus.sdp.l0.a_2;

public final class ShadowPainter {
    public final Paint clearPaint;
    public final Paint ambientPaint;

    /**
     * Static and shared by every instance. The color arrays start as zeros and pair index by index
     * with their position arrays.
     */
    public static final int[] ambientColors = new int[3];
    public static final float[] ambientPositions = new float[]{0f, .5f, 1f};

    public static final int[] spotColors = new int[4];
    public static final float[] spotPositions = new float[]{0, 0, .5f, 1f};

    public final Paint fillPaint;
    public final Paint outlinePaint;
    public int startAlpha;
    public int middleAlpha;
    public int endAlpha;
    public final Path path;

    public ShadowPainter() {
        path = new Path();
        clearPaint = new Paint();
        ambientPaint = new Paint();
        this.startAlpha = a_2.f(Color.BLACK, 68);
        this.middleAlpha = a_2.f(Color.BLACK, 20);
        this.endAlpha = a_2.f(Color.BLACK, 0);
        this.ambientPaint.setColor(this.startAlpha);
        this.clearPaint.setColor(0);
        this.fillPaint = new Paint(4);
        this.fillPaint.setStyle(Paint.Style.FILL);
        // Built from fillPaint after its style is set, so it starts with the same flags and FILL
        // style.
        this.outlinePaint = new Paint(this.fillPaint);
    }
}
