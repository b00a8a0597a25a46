/*
 * Operations an owner uses to recolor, reset or stop a focus drawable from animating.
 */
package com.oplus.sdp.focusring;

import android.content.Context;

public interface FocusControl {
    void refreshColor(Context context);

    void reset();
    void setAnimated(boolean animated);
}
