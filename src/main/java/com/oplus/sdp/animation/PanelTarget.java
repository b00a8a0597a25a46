/*
 * Pairs a BottomSheetDialog with an integer kind, both held as fixed fields, and defines no
 * behaviour.
 */
package com.oplus.sdp.animation;

public final class PanelTarget {
    public final BottomSheetDialog panel;
    public final int kind;

    public PanelTarget(BottomSheetDialog panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }
}
