/*
 * Decides whether the scroll view's touches are consumed, based on its measured height against its
 * max height.
 */
package com.oplus.sdp.dialog3;

import android.view.MotionEvent;
import android.view.View;

import com.garberex.appcompat.statement.COUIMaxHeightScrollView;

public final class MaxHeightTouchListener implements View.OnTouchListener {
    public final COUIMaxHeightScrollView scrollView;

    public MaxHeightTouchListener(COUIMaxHeightScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes touches while the view is shorter than its max height. For example, height 300
        // with max 400 returns true, and at 400 it returns false so normal handling proceeds.
        return this.scrollView.getHeight() < this.scrollView.getMaxHeight();
    }
}
