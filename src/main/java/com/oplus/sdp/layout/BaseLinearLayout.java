/*
 * Abstract LinearLayout base whose constructor passes a null Context to LinearLayout.
 */
package com.oplus.sdp.layout;

import android.widget.LinearLayout;

public abstract class BaseLinearLayout extends LinearLayout {
    public static final int DEFAULT_STATE = 0;

    protected BaseLinearLayout() {
        super(null);
    }
}
