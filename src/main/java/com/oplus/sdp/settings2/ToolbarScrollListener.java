package com.oplus.sdp.settings2;

import android.view.View;

import com.oplus.padconnect.ui.base.SecondToolbarBehavior;

/**
 * On every scroll of the view it is attached to, asks the toolbar behaviour to update its layout.
 * The scroll offsets are ignored.
 */
public final class ToolbarScrollListener implements View.OnScrollChangeListener {
    public final SecondToolbarBehavior toolbarBehavior;

    public ToolbarScrollListener(SecondToolbarBehavior secondToolbarBehavior) {
        this.toolbarBehavior = secondToolbarBehavior;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        this.toolbarBehavior.updateLayout();
    }
}
