/*
 * Holds one curve segment as two control points and a vertex, and prints them for logging with two
 * decimals each.
 */
package com.oplus.sdp.text;

import android.graphics.PointF;

public final class CurveSegment {
    public CurveSegment() {
        controlPoint1 = new PointF();
        controlPoint2 = new PointF();
        vertex = new PointF();
    }

    /**
     * Constructor of `CurveSegment`
     *
     * @param cp1 Control point one.
     * @param cp2 Control point two.
     * @param v Vertex.
     */
    public CurveSegment(PointF cp1, PointF cp2, PointF v) {
        // The given points are stored without copying, so later changes the caller makes to them
        // show through.
        controlPoint1 = cp1;
        controlPoint2 = cp2;
        vertex = v;
    }

    public final PointF controlPoint1;
    public final PointF controlPoint2;
    public final PointF vertex;

    @Override
    public String toString() {
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format(
                "v=%.2f,%.2f cp1=%.2f,%.2f cp2=%.2f,%.2f",
                vertex.x,
                vertex.y,
                controlPoint1.x,
                controlPoint1.y,
                controlPoint2.x,
                controlPoint2.y);
    }
}
