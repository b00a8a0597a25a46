package com.oplus.sdp.popup;

/**
 * Kind of container a popup anchor sits in, as found by AnchorViewUtil.getAnchorType.
 */
public enum AnchorType {
    TOOLBAR,
    NAVIGATION,
    NORMAL
}
