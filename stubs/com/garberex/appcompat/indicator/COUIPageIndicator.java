package com.garberex.appcompat.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.oplus.sdp.indicator.IndicatorTarget;

/**
 * Stand-in (COUI UI library): the page indicator under a pager; draws one dot per page, the
 * current one solid, and follows the pager's scrolling.
 */
public class COUIPageIndicator extends View {
    /** Whether the indicator's dots log their geometry. */
    public static final boolean q = Log.isLoggable("COUIPageIndicator", Log.DEBUG);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dotsCount;
    private int currentPosition;
    private float scrollOffset;
    private IndicatorTarget dotClickListener;

    public COUIPageIndicator(Context context) {
        super(context);
    }

    public COUIPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDotsCount(int count) {
        dotsCount = count;
        invalidate();
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
        scrollOffset = 0f;
        invalidate();
    }

    public void setOnDotClickListener(IndicatorTarget listener) {
        dotClickListener = listener;
    }

    /** The pager scrolled: position is the page on the left, offset how far the next one shows. */
    public void onPageScrolled(int position, float offset) {
        currentPosition = position;
        scrollOffset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dotsCount <= 0) {
            return;
        }
        float radius = getHeight() / 4f;
        float step = radius * 4f;
        float start = (getWidth() - step * (dotsCount - 1)) / 2f;
        for (int i = 0; i < dotsCount; i++) {
            float weight = i == currentPosition ? 1f - scrollOffset : i == currentPosition + 1 ? scrollOffset : 0f;
            paint.setAlpha(Math.round(80 + 175 * weight));
            canvas.drawCircle(start + i * step, getHeight() / 2f, radius, paint);
        }
    }
}
