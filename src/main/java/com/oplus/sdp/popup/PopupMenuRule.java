package com.oplus.sdp.popup;

import android.graphics.Rect;

/**
 * A rule that limits where a popup menu may go. Type 0 gives the area the menu must stay in,
 * type 1 the anchor the menu attaches to, type 2 a bar or cutout the menu must keep clear of on
 * the side getBarrierDirection names (0 left, 1 top, 2 right, 3 bottom; -1 none), and type 3 the
 * anchor of a sub menu. The outsets widen the frame.
 */
public interface PopupMenuRule {
    int getType();

    int getBarrierDirection();

    Rect getDisplayFrame();

    Rect getOutsets();

    boolean getPopupMenuRuleEnabled();
}
