package com.oplus.sdp.popup;

import android.graphics.Rect;

/**
 * The bounds a menu is placed at, with the anchor it is placed against. anchorX and anchorY are
 * the offset last applied to the bounds.
 */
public final class MenuLayout {
    public final Rect bounds = new Rect();
    public final Rect anchor = new Rect();
    public int anchorX;
    public int anchorY;

    public void getAnchorBounds(Rect out) {
        out.set(anchor);
    }
}
