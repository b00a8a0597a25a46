package com.oplus.sdp.drawable;

/**
 * Stand-in for the UI library's state-effect drawable contract: a background that shows a hover
 * state for the given state attribute.
 */
public interface HoverStateHost {
    void setHoverState(boolean hovered, boolean enabled, int stateAttr, boolean animated);
}
