package com.oplus.sdp.text2;

import com.google.android.material.internal.TextDrawableHelper;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Abstract base that is both a MaterialShapeDrawable and a text-drawable delegate.
 */
public abstract class TextDrawableBase extends MaterialShapeDrawable
        implements TextDrawableHelper.TextDrawableDelegate {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }

    // The delegate's state callback is public, the drawable's protected.
    @Override
    public boolean onStateChange(int[] state) {
        return super.onStateChange(state);
    }
}
