package com.oplus.sdp.popup;

/**
 * A rule that moves the menu bounds of a layout, once the limits are known.
 */
public interface LocateRule {
    void layout(MenuLayout layout);
}
