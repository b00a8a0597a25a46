package com.oplus.sdp.popup;

import android.view.View;
import android.view.ViewGroup;

import com.oplus.sdp.config2.MultiHolder;

/**
 * The base abstract class of all the pop-up components.
 */
public abstract class PopupComponent {

    public View anchorView;

    public MultiHolder transition = null;

    public View contentView;

    public MenuLayout positionHelper;

    /**
     * Show the pop-up component
     */
    public abstract void show();

    public abstract void refresh();

    /**
     * Dismiss the pop-up component
     */
    public abstract void dismiss();

    public abstract void reset();

    /**
     * attachTo and detachFrom take the parent container the component is added to or removed from.
     */
    public abstract void attachTo(ViewGroup parent);

    public abstract void detachFrom(ViewGroup parent);

    /**
     * isEnable false turns off the component's response to input.
     */
    public abstract void setInteractive(boolean isEnable);
}
