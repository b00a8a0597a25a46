/*
 * When run, shows the component's popup window at a stored anchor view and offsets, unless the
 * helper was disabled by then.
 */
package com.oplus.sdp.popup;

import android.view.View;

import com.oplus.sdp.holder.ChannelHolder;

public final class DeferredPopupAction implements Runnable {

    public final ChannelHolder component;

    public final View anchorView;

    public final int offsetX;

    public final int offsetY;

    public DeferredPopupAction(
            ChannelHolder component,
            View anchorView,
            int offsetX,
            int offsetY
    ) {
        this.component = component;
        this.anchorView = anchorView;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public void run() {
        // component.payload must be an InputMethodPopupHelper, or the cast throws
        // ClassCastException.
        InputMethodPopupHelper payload = (InputMethodPopupHelper) component.payload;
        // enabled is read at run time, so disabling the helper before this runs cancels the show.
        if (payload.enabled) {
            payload.popupWindow.showAtAnchor(anchorView, offsetX, offsetY);
        }
    }
}
