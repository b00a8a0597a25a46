/*
 * Paint subclass that clamps alpha into 0..255 and ignores text locale changes. It can be built
 * with anti-aliasing plus a Porter-Duff transfer mode.
 */
package com.oplus.sdp.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;


public final class XfermodePaint extends Paint {
    public XfermodePaint() {
    }

    @Override
    public final void setAlpha(int alpha) {
        // Example: 300 becomes 255 and -5 becomes 0 before reaching Paint.
        super.setAlpha(Math.max(0, Math.min(255, alpha)));
    }

    @Override
    public final void setTextLocales(LocaleList locales) {
    }

    public XfermodePaint(PorterDuff.Mode mode) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    public XfermodePaint(int flags) {
        super(flags);
    }
}
