/*
 * Draws badges on a Canvas. The integer type passed to drawDot picks the badge: a plain dot, a
 * rounded badge labeled with a String or an Integer count, an inset dot, or a ringed badge; any
 * other type draws nothing. The constructor reads sizes and colors once and copies them into three
 * paints. backgroundPaint fills badges, ringPaint fills the outer ring, and textPaint draws labels
 * and ellipsis dots. drawDot draws the shape, then hands the label to drawText or drawCount. Both
 * switch to a three-dot ellipsis at the 1000 threshold, which getWidthForCount's width tiers
 * mirror.
 */
package com.oplus.sdp.reddot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.oplus.sdp.drawables.ColorRes;
import com.oplus.sdp.shape.RoundRectShapes;
import com.oplus.sdp.resources2.DimenIds;
import com.oplus.sdp.resources2.StyleableIds;

public final class RedDotDrawer {
    public int backgroundColor;
    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public int textColor;
    public int textSize;
    public int smallWidth;
    public int mediumWidth;
    public int largeWidth;
    public int height;
    public int cornerRadius;
    public int dotDiameter;
    public int ellipsisDiameter;
    public final int naviSmallWidth;
    public final int ellipsisSpacing;
    public final int strokeWidth;
    public final Paint ringPaint;

    /**
     * Any styled attribute that is not set defaults to 0. The TypedArray is recycled right after
     * the last read. The paints below copy textColor, textSize and backgroundColor at this point,
     * so assigning those public fields later does not change what is drawn.
     */
    public RedDotDrawer(Context context, AttributeSet attrs, int[] attrArray, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrArray, defStyleAttr, defStyleRes);
        this.backgroundColor = typedArray.getColor(StyleableIds.COUIHintRedDot_couiHintRedDotColor, 0);
        this.textColor = typedArray.getColor(StyleableIds.COUIHintRedDot_couiHintRedDotTextColor, 0);
        this.textSize = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiHintTextSize, 0);
        this.smallWidth = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiSmallWidth, 0);
        this.mediumWidth = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiMediumWidth, 0);
        this.largeWidth = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiLargeWidth, 0);
        this.height = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiHeight, 0);
        this.cornerRadius = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiCornerRadius, 0);
        this.dotDiameter = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiDotDiameter, 0);
        this.ellipsisDiameter = typedArray.getDimensionPixelSize(StyleableIds.COUIHintRedDot_couiEllipsisDiameter, 0);
        typedArray.recycle();

        context.getResources().getDimensionPixelSize(DimenIds.coui_hint_red_dot_rect_radius);
        this.naviSmallWidth = context.getResources().getDimensionPixelSize(DimenIds.coui_hint_red_dot_navi_small_width);
        this.ellipsisSpacing = context.getResources().getDimensionPixelSize(DimenIds.coui_hint_red_dot_ellipsis_spacing);
        this.strokeWidth = context.getResources().getDimensionPixelSize(DimenIds.coui_dot_stroke_width);
        int ringColor = context.getColor(ColorRes.coui_color_white);

        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        this.textPaint.setTextSize((float) this.textSize);
        this.textPaint.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(this.backgroundColor);
        this.backgroundPaint.setStyle(Paint.Style.FILL);

        this.ringPaint = new Paint();
        this.ringPaint.setAntiAlias(true);
        this.ringPaint.setColor(ringColor);
        this.ringPaint.setStyle(Paint.Style.FILL);
    }

    public final void drawDot(Canvas canvas, int type, Object number, RectF bounds) {
        RectF rect;
        float dotRadius;
        Paint paint = this.backgroundPaint;
        switch (type) {
            case 1:
                // The radius is half the height, and the circle hugs the left edge: bounds
                // (0,0,30,20) give a radius-10 circle centered at (10,10), and the rest of the
                // width stays empty.
                dotRadius = (bounds.bottom - bounds.top) / 2.0f;
                canvas.drawCircle(bounds.left + dotRadius, bounds.top + dotRadius, dotRadius, paint);
                break;
            case 2:
            case 3:
                // An empty String, or an Integer of zero or less, draws nothing, not even the
                // background. null or any other type throws IllegalArgumentException.
                if (number instanceof String) {
                    if (TextUtils.isEmpty((String) number)) {
                        return;
                    }
                } else if (number instanceof Integer) {
                    if (((Integer) number) <= 0) {
                        return;
                    }
                } else {
                    throw new IllegalArgumentException("params 'number' must be String or Integer!");
                }
                // bgWidth is the shorter side. For bounds 40x15 with cornerRadius 10, 15 < 20, so
                // the radius becomes (int)15 / 2 = 7, giving a capsule; otherwise cornerRadius is
                // used as is.
                float bgWidth = Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top);
                // Fall back to a pill shape when the corner radius does not fit the bounds
                Path path = (bgWidth < ((float) (this.cornerRadius * 2)) ? RoundRectShapes.shapes.createPath(bounds, (int) Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) / 2) : RoundRectShapes.shapes.createPath(bounds, this.cornerRadius));
                canvas.drawPath(path, paint);
                if (number instanceof String) {
                    drawText(canvas, (String) number, bounds);
                } else {
                    drawCount(canvas, ((Integer) number).intValue(), bounds);
                }
                break;
            case 4:
                dotRadius = (bounds.bottom - bounds.top) / 2.0f;
                // Like type 1 but shrunk by strokeWidth: height 20 and strokeWidth 2 give a
                // radius-8 circle, still centered at (left+10, top+10).
                canvas.drawCircle(bounds.left + dotRadius, bounds.top + dotRadius, dotRadius - this.strokeWidth, paint);
                break;
            case 5:
                if (number instanceof String) {
                    if (TextUtils.isEmpty((String) number)) {
                        return;
                    }
                } else if (number instanceof Integer) {
                    if (((Integer) number) <= 0) {
                        return;
                    }
                } else {
                    throw new IllegalArgumentException("params 'number' must be String or Integer!");
                }
                // Inner badge inset by the stroke width, drawn over an outer ring
                rect = new RectF();
                // The inner rect is built from bounds.right and bounds.bottom, so it lines up with
                // the outer shape when bounds start at (0,0). For example, bounds (0,0,40,20) with
                // strokeWidth 2 give (0,0,36,16), which the translate below moves to
                // (2,2)-(38,18).
                rect.left = 0.0f;
                rect.right = bounds.right - (this.strokeWidth * 2);
                rect.top = 0.0f;
                rect.bottom = bounds.bottom - (this.strokeWidth * 2);
                Path bgPathOuter = RoundRectShapes.shapes.createPath(bounds, this.cornerRadius);
                // ringRadius is the inner shorter side, so the inner shape is a capsule (16 / 2 =
                // 8 above). The outer shape keeps cornerRadius without the type 2 fallback.
                int ringRadius = (int) Math.min(rect.right - rect.left, rect.bottom - rect.top);
                canvas.drawPath(bgPathOuter, this.ringPaint);
                // save and restore limit the strokeWidth shift to the inner path, so the label is
                // drawn in the unshifted bounds.
                canvas.save();
                canvas.translate((float) this.strokeWidth, (float) this.strokeWidth);
                canvas.drawPath(RoundRectShapes.shapes.createPath(rect, ringRadius / 2), paint);
                canvas.restore();
                if (number instanceof String) {
                    drawText(canvas, (String) number, bounds);
                    break;
                } else {
                    drawCount(canvas, ((Integer) number).intValue(), bounds);
                    break;
                }
            default:
                break;
        }
    }

    public final void drawText(Canvas canvas, String text, RectF rect) {
        TextPaint paint = this.textPaint;
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // The clamp always yields 255, so labels are drawn fully opaque whatever alpha textPaint
        // had before.
        paint.setAlpha(Math.max(0, Math.min(255, 255)));
        float width = paint.measureText(text);
        // Text narrower than "1000" in this paint is drawn. Wider text falls through to the
        // ellipsis, in line with drawCount's cut-off.
        if (width < paint.measureText(String.valueOf(1000))) {
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Because ascent is negative, the baseline (top + bottom - ascent - descent) / 2
            // centers the glyph box vertically: top 0, bottom 20, ascent -15 and descent 4 give
            // 15.5.
            canvas.drawText(text, rect.left + ((rect.right - rect.left) - width) / 2.0f, ((rect.top + rect.bottom) - fontMetrics.ascent - fontMetrics.descent) / 2.0f, paint);
            return;
        }
        // Text too wide: draw three ellipsis dots instead
        float centerX = (rect.left + rect.right) / 2.0f;
        float centerY = (rect.top + rect.bottom) / 2.0f;
        for (int i = -1; i <= 1; i++) {
            // Dots sit at centerX - step, centerX and centerX + step, where step = ellipsisSpacing
            // + ellipsisDiameter. Spacing 2 and diameter 4 around x 20 give x 14, 20 and 26 with
            // radius 2, drawn in the text color.
            canvas.drawCircle((this.ellipsisSpacing + this.ellipsisDiameter) * i + centerX, centerY, this.ellipsisDiameter / 2.0f, paint);
        }
    }

    public final void drawCount(Canvas canvas, int count, RectF rect) {
        if (count <= 0) {
            return;
        }

        TextPaint paint = this.textPaint;
        paint.setAlpha(Math.max(0, Math.min(255, 255)));
        if (count < 1000) {
            String countStr = String.valueOf(count);
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            int width = (int) paint.measureText(countStr);
            canvas.drawText(countStr, rect.left + ((rect.right - rect.left) - width) / 2.0f, ((rect.top + rect.bottom) - fontMetrics.ascent - fontMetrics.descent) / 2.0f, paint);
            return;
        }
        // Counts of 1000 or more are shown as three ellipsis dots
        float centerX = (rect.left + rect.right) / 2.0f;
        float centerY = (rect.top + rect.bottom) / 2.0f;
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle((this.ellipsisSpacing + this.ellipsisDiameter) * i + centerX, centerY, this.ellipsisDiameter / 2.0f, paint);
        }
    }

    /**
     * The width tier follows the digit count and is never less than height: smallWidth 16 with
     * height 18 gives 18 for count 5. Counts of 1000 or more get mediumWidth, the tier for the
     * three-dot ellipsis. Zero and negative counts get the single-digit tier.
     */
    public final int getWidthForCount(int count) {
        if (count < 10) {
            return Math.max(this.smallWidth, this.height);
        } else if (count < 100) {
            return Math.max(this.mediumWidth, this.height);
        } else if (count < 1000) {
            return Math.max(this.largeWidth, this.height);
        } else {
            return Math.max(this.mediumWidth, this.height);
        }
    }
}
