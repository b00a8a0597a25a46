package com.oplus.sdp.p6;

import android.view.View;

/**
 * Stand-in for a UI-library holder whose view d is faded in and out by an alpha animator.
 */
public class i {
    public View d;

    public i(View d) {
        this.d = d;
    }
}
