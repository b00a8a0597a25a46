package com.oplus.sdp.feedback;

import android.view.View;

/**
 * Stand-in for the UI library's press-feedback helper: scales the view down while pressed and
 * back when released.
 */
public class PressFeedback {
    private static final float PRESSED_SCALE = 0.92f;
    private static final long DURATION_MS = 200L;
    public final View view;

    public PressFeedback(View view) {
        this.view = view;
    }

    public void setPressed(boolean pressed) {
        float scale = pressed ? PRESSED_SCALE : 1.0f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION_MS).start();
    }
}
