/*
 * Connects a drawable to a FocusStateController, which is created with the given name and this
 * drawable as its host. Attach and detach are passed on to the controller. onStateChange sends the
 * controller the enabled, focused, hovered, selected and pressed attributes in that fixed order,
 * then returns Drawable's own result. Subclasses supply the FocusStateHost and FocusControl
 * callbacks.
 */
package com.oplus.sdp.focusring;

import android.graphics.drawable.Drawable;

public abstract class BaseFocusDrawable extends Drawable implements FocusStateHost, FocusControl {
    public final FocusStateController controller;

    public BaseFocusDrawable(String name) {
        controller = new FocusStateController(name, this);
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    @Override
    public void onAttach() {
        controller.onAttach();
    }

    @Override
    public void onDetach() {
        controller.onDetach();
    }

    @Override
    public final boolean onStateChange(int[] stateSet) {
        FocusStateController controller = this.controller;
        controller.updateState(android.R.attr.state_enabled, stateSet);
        controller.updateState(android.R.attr.state_focused, stateSet);
        controller.updateState(android.R.attr.state_hovered, stateSet);
        controller.updateState(android.R.attr.state_selected, stateSet);
        controller.updateState(android.R.attr.state_pressed, stateSet);
        return super.onStateChange(stateSet);
    }

    public final void showFocus() {
        controller.showFocus();
    }

    public final void hideFocus() {
        controller.hideFocus();
    }
}
