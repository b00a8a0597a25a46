package com.oplus.sdp.text2;

import com.google.android.material.internal.TextDrawableHelper;
import com.oplus.sdp.shape.OffsetCallback;

/**
 * Abstract base that is both an OffsetCallback and a text-drawable delegate.
 */
public abstract class TextDrawableBase extends OffsetCallback
        implements TextDrawableHelper.TextDrawableDelegate {
    public static final int MODE_NONE;

    static {
        MODE_NONE = 0;
    }
}
