/*
 * A FrameLayout that, once given a positive target aspect ratio, measures itself again to match
 * that ratio according to a resize mode. Both setters request a new layout only when the value
 * actually changes. onMeasure first lets the frame measure normally, and if the result is more
 * than one percent off the target, it computes a new width or height by mode and measures again
 * with both sides exact.
 */
package com.oplus.padconnect.widget;

import android.widget.FrameLayout;

import com.oplus.sdp.tags.AspectRatioListener;

public final class AspectRatioFrameLayout extends FrameLayout {
    public float aspectRatio;
    public int resizeMode;

    protected AspectRatioFrameLayout() {
        super(null);
    }

    public void setAspectRatio(float aspectRatio) {
        if (this.aspectRatio != aspectRatio) {
            this.aspectRatio = aspectRatio;
            requestLayout();
        }
    }

    public void setResizeMode(int resizeMode) {
        if (this.resizeMode != resizeMode) {
            this.resizeMode = resizeMode;
            requestLayout();
        }
    }

    public int getResizeMode() {
        return this.resizeMode;
    }

    public void setAspectRatioListener(AspectRatioListener aspectRatioListener) {
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A ratio of zero (the field's initial value) or below turns the adjustment off.
        if (this.aspectRatio <= 0.0f) {
            return;
        }
        float measuredRatio = (float) getMeasuredWidth() / getMeasuredHeight();
        // Within a 1% relative difference the first pass stands; for example, a target of 1.78
        // against a measured 1.77 differs by about 0.6% and is kept.
        if (Math.abs((this.aspectRatio / measuredRatio) - 1.0f) <= 0.01f) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // True when the target is wider than the measured box, for example 16/9 in a 1000x1000
        // frame.
        boolean wider = this.aspectRatio > measuredRatio;
        // The player's resize modes: 0 fit, 1 fixed width, 2 fixed height, 3 fill, 4 zoom.
        switch (this.resizeMode) {
            case 1:
                height = (int) (width / this.aspectRatio);
                break;
            case 2:
                width = (int) (height * this.aspectRatio);
                break;
            case 3:
                // Fill keeps the first-pass size, but the frame is still measured again with exact
                // specs.
                break;
            case 4:
                // Zoom grows a side instead: a target of 2.0 in a 1000x1000 frame makes the width
                // 2000.
                if (wider) {
                    width = (int) (height * this.aspectRatio);
                } else {
                    height = (int) (width / this.aspectRatio);
                }
                break;
            // Fit (mode 0 and any unknown mode) shrinks one side: a target of 2.0 in a 1000x1000
            // frame gives wider true and a height of 500, so 1000x500.
            default:
                if (wider) {
                    height = (int) (width / this.aspectRatio);
                } else {
                    width = (int) (height * this.aspectRatio);
                }
                break;
        }
        // The second pass with exact specs makes children lay out against the adjusted size; the
        // int casts truncate, so a side can end up a pixel short.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
