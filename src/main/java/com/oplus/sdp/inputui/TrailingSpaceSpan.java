/*
 * Replacement span that draws its text unchanged but reports a width one space wider, leaving
 * blank room after the covered text.
 */
package com.oplus.sdp.inputui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public final class TrailingSpaceSpan extends ReplacementSpan {
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top,
                     int y, int bottom, Paint paint) {
        canvas.drawText(text, start, end, x, y, paint);
    }   // 绘制文本。

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // Adds the width of " " with the same paint, then truncates: 40.6 + 4.2 gives 44.
        return (int) (paint.measureText(text, start, end) + paint.measureText(" "));
    }   // 获取文本的宽度
}
