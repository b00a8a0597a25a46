/*
 * Mutable bundle of text drawing settings. hashCode mixes font family, label, text size,
 * alignment, max lines, line spacing and color, and leaves out letter spacing, bold, rotation,
 * alpha, anchor and origin. fontFamily and alignment must be non-null for hashCode to work.
 */
package com.oplus.sdp.text;

import android.graphics.PointF;

import com.oplus.sdp.tracking.HashUtils;

public final class TextStyle {
    public String fontFamily;   // 字体
    public float textSize;   // 字号
    public float letterSpacing; // 字间距
    public float lineSpacing;   // 行间距
    public int maxLines;        // 最大行数
    public boolean bold;        // 是否加粗
    public float rotation;
    public int color;
    public String label;
    public int alpha;

    public TextAlignment alignment;
    public PointF anchor;
    public PointF origin;

    @Override
    public int hashCode() {
        int h = fontFamily.hashCode() * 31;
        // The float sum is truncated by the int cast, so the fractional part of textSize is lost.
        h = (int) (HashUtils.combineHash(label, h, 31) + textSize) * 31;
        h = (alignment.ordinal() + h) * 31 + maxLines;
        long bits = Float.floatToRawIntBits(lineSpacing);
        return (h * 31 + (int) (bits ^ bits >>> 32)) * 31 + color;
    }
}
