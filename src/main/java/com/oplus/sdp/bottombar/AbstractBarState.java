package com.oplus.sdp.bottombar;

import com.oplus.sdp.qrcode.QrEncoder;

/**
 * Passes 0 to QrEncoder, and Cloneable lets subclasses use Object.clone.
 */
public abstract class AbstractBarState extends QrEncoder implements Cloneable {
    protected AbstractBarState() {
        super(0);
    }
}
