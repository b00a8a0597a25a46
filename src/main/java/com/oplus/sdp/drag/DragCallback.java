package com.oplus.sdp.drag;

/**
 * Callback that the in-window drag helper notifies when files are dropped on the mirror window;
 * the service's holder implements it, and the drag listener reaches the service through it.
 */
public interface DragCallback {
}
