/*
 * Replacement span that draws two strings stacked in the space of one, each with its own paint,
 * with the narrower string centred against the wider one. The caller sets the texts, widths, gap,
 * paints and direction as public fields. getSize reports the wider width and draw places both
 * lines around the baseline.
 */
package com.oplus.sdp.outline;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

public final class DualTextSpan extends ReplacementSpan {
    public int gap;
    public String primaryText;
    public int primaryWidth;
    public String secondaryText;
    public int secondaryWidth;
    /**
     * Both paints start null and must be set before draw, which reads their font metrics without a
     * check.
     */
    public TextPaint primaryPaint = null;
    public TextPaint secondaryPaint = null;
    public boolean rtl = false;

    public static String ellipsize(String text, int width, TextPaint textPaint) {
        // Returns "" for null or empty text or a negative width; otherwise it lays the text out on
        // one line of that width with END ellipsizing and returns the resulting text.
        return (TextUtils.isEmpty(text) || width < 0) ? "" : StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, width).setMaxLines(1).setEllipsize(TextUtils.TruncateAt.END).build().getText().toString();
    }

    @Override // android.text.style.ReplacementSpan
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Paint.FontMetricsInt secondaryMetrics = this.secondaryPaint.getFontMetricsInt();
        TextPaint textPaint = this.primaryPaint;
        Paint.FontMetricsInt primaryMetrics = textPaint.getFontMetricsInt();
        // The primary line sits above the baseline, the secondary line below it, centred on the other when narrower.
        int primaryBaseline = y - ((((secondaryMetrics.descent - secondaryMetrics.ascent) + secondaryMetrics.leading) + this.gap) / 2);
        int primaryBottom = primaryMetrics.bottom + primaryBaseline + secondaryMetrics.leading;
        int secondaryBaseline = Math.abs(secondaryMetrics.ascent) + primaryBottom + this.gap;
        int halfSpace = (int) textPaint.measureText(" ") / 2;
        // Widths 100 and 60 give offset 20, so the narrower line starts 20 pixels right of where
        // the wider one starts.
        int offset = Math.abs(this.primaryWidth - this.secondaryWidth) / 2;
        // Shifts the start left by half a space in left-to-right text, and right by half a space
        // when rtl is set.
        float startX = x - (this.rtl ? -halfSpace : halfSpace);
        if (this.primaryWidth > this.secondaryWidth) {
            canvas.drawText(this.primaryText, startX, primaryBaseline, textPaint);
            canvas.drawText(this.secondaryText, startX + offset, secondaryBaseline, this.secondaryPaint);
        } else {
            canvas.drawText(this.primaryText, startX + offset, primaryBaseline, textPaint);
            canvas.drawText(this.secondaryText, startX, secondaryBaseline, this.secondaryPaint);
        }
    }

    @Override // android.text.style.ReplacementSpan
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width is zero when either text is empty; fontMetricsInt is never adjusted.
        if (!TextUtils.isEmpty(this.secondaryText) && !TextUtils.isEmpty(this.primaryText)) {
            return Math.max(this.secondaryWidth, this.primaryWidth);
        }
        return 0;
    }
}
