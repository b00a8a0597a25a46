/*
 * A RippleDrawable base with a transparent ripple color and no content or mask layer. It owns a
 * FocusStateController named after it and passes attach and detach on to it, while subclasses
 * implement the remaining host and control callbacks.
 */
package com.oplus.sdp.focusring;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;

public abstract class MaskRippleDrawable extends RippleDrawable implements FocusStateHost, FocusControl {
    public final FocusStateController controller = new FocusStateController("COUIMaskRippleDrawable", this);

    public MaskRippleDrawable() {
        super(ColorStateList.valueOf(0), null, null);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public final void onAttach() {
        controller.onAttach();
    }

    @Override
    public final void onDetach() {
        controller.onDetach();
    }
}
