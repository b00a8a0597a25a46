/*
 * Adds a public gravity field to margin layout params, with constructors that mirror the
 * superclass ones.
 */
package com.oplus.sdp.handler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {

    public int gravity = Gravity.NO_GRAVITY;

    public GravityLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
    }

    public GravityLayoutParams(int width, int height) {
        super(width, height);
    }

    public GravityLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public GravityLayoutParams(GravityLayoutParams source) {
        super(source);
        // Only this constructor copies gravity. A GravityLayoutParams passed with the static type
        // ViewGroup.LayoutParams goes to the other constructor, so its gravity resets to
        // NO_GRAVITY.
        gravity = source.gravity;
    }
}
