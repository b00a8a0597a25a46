package com.oplus.sdp.touch;

import android.view.MotionEvent;
import android.view.View;

import com.oplus.sdp.feedback.PressFeedback;

/**
 * Touch listener that plays the press feedback of a card: pressed on down, released on up or
 * cancel. The event is not consumed, so the view's click still fires.
 */
public final class PressTouchListener implements View.OnTouchListener {
    public final PressFeedback pressFeedback;
    public final int kind;

    public PressTouchListener(PressFeedback pressFeedback, int kind) {
        this.pressFeedback = pressFeedback;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressFeedback.setPressed(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressFeedback.setPressed(false);
                break;
            default:
                break;
        }
        return false;
    }
}
