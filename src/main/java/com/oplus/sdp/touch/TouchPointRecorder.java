package com.oplus.sdp.touch;

import android.view.MotionEvent;
import android.view.View;

import com.oplus.sdp.popup.TouchPositionTracker;

/**
 * Records where the anchor was last pressed, in the anchor's own coordinates, so the popup can
 * open at the touch point. kind is kept for the caller; every kind records the same way.
 */
public final class TouchPointRecorder implements View.OnTouchListener {
    public final TouchPositionTracker tracker;
    public final int kind;

    public TouchPointRecorder(TouchPositionTracker tracker, int kind) {
        this.tracker = tracker;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float[] point = (float[]) tracker.touchPoint;
            point[0] = event.getX();
            point[1] = event.getY();
        }
        return false;
    }
}
