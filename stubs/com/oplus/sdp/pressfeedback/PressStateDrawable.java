package com.oplus.sdp.pressfeedback;

/**
 * Stand-in for the UI library's press-feedback drawable contract: a background told when its view
 * is pressed and released.
 */
public interface PressStateDrawable {
    void press();

    void release();
}
