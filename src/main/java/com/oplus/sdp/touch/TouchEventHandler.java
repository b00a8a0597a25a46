package com.oplus.sdp.touch;

import android.view.MotionEvent;

/**
 * Handles the touches a float window's root layout receives; true when the event was used.
 */
public interface TouchEventHandler {
    boolean handleTouch(MotionEvent event);
}
