/*
 * Holds one fixed reference to a BottomSheetDialog and has no behaviour of its own.
 */
package com.oplus.sdp.animation;

public final class PanelOwner {
    public final BottomSheetDialog panel;

    public PanelOwner(BottomSheetDialog panel) {
        this.panel = panel;
    }
}
