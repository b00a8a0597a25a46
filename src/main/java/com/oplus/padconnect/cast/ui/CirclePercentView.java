/*
 * Draws a circular progress ring: a full background circle plus an arc in the progress color,
 * sweeping clockwise from twelve o'clock. onMeasure forces the view to be square and derives the
 * radius, stroke width and arc bounds. onDraw then uses those values, so it depends on a measure
 * pass having run first. setPercentage stores the value and calls invalidate to redraw.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * class {@link CirclePercentView}
 */
public final class CirclePercentView extends View {
    public final Paint paint = new Paint();
    public final int backgroundColor;
    public final int progressColor;
    /**
     * Stroke width is the radius divided by this value, using integer division.
     */
    public final int strokeDivisor;
    /**
     * Expected on a 0–100 scale: each unit sweeps 3.6 degrees, so 100 draws a full 360-degree
     * ring.
     */
    public float percentage;
    public int radius;
    public int strokeWidth;
    public RectF arcRect;

    /**
     * 构造方法
     *
     * @param context  Context
     * @param attrs    AttributeSet
     */
    public CirclePercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setAntiAlias(true);
        backgroundColor = context.getColor(ColorIds.circle_percent_bg);
        progressColor = context.getColor(ColorIds.circle_percent);
        strokeDivisor = 8;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        PadConnectLog.logInfo("circlePercentView", "circlePercentView onDraw");
        // Zero or negative progress draws nothing at all, including the background ring.
        if (percentage <= 0) {
            return;
        }
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(backgroundColor);
        // 绘制背景圆环
        canvas.drawCircle(radius, radius, radius - (strokeWidth / 2), paint);

        paint.setColor(progressColor);
        // 绘制进度圆弧，从顶部开始
        Intrinsics.checkNotNull(arcRect);
        canvas.drawArc(arcRect, -90, 3.6f * percentage, false, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both dimensions, so the view is always square and the height
        // spec is ignored.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        radius = getMeasuredWidth() / 2;
        strokeWidth = radius / strokeDivisor;  // 1/8
        // Insets the arc by half the stroke, using integer division. With stroke 12 the box runs
        // from 6 to 194 for a 200-pixel view, matching the background circle.
        arcRect = new RectF(strokeWidth / 2, strokeWidth / 2, radius * 2 - strokeWidth / 2,
            radius * 2 - strokeWidth / 2);
    }

    /**
     * 设置更新比例
     *
     * @param percent float
     */
    public final void setPercentage(float percent) {
        this.percentage = percent;
        PadConnectLog.logDebug("circlePercentView", "progressPercent = " + percent);
        invalidate();
    }
}
