/*
 * A FrameLayout with no behavior of its own, offering only the constructor that takes a default
 * style attribute.
 */
package com.oplus.padconnect.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class FloatWindowMinimizeView extends FrameLayout {
    public FloatWindowMinimizeView(final Context context, final AttributeSet attributeSet, final int i) {
        super(context, attributeSet, i);
    }
}
