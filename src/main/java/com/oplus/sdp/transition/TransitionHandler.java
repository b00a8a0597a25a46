package com.oplus.sdp.transition;

/**
 * Told when a view transition it waits for is cancelled (a TransportAdapter in its cancel-listener
 * role clears the view's animation first).
 */
public interface TransitionHandler {
    void onCancelled();
}
