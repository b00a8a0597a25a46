/*
 * Holds the views and callback of the connected-success page. The host stores an
 * ActivityStateCallback through setConnectedSuccessPageCallback, and the view keeps it in a public
 * field. The success icon and action button fields are public and are not assigned in this code.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.connectui.ActivityStateCallback;

/**
 * class {@link ConnectedSuccessView}
 */
public class ConnectedSuccessView extends ConstraintLayout {
    public ImageView successIcon;
    public COUIButton actionButton;
    public ActivityStateCallback connectedSuccessCallback;

    public ConnectedSuccessView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    /**
     * Only forwards to the parent; being final, subclasses cannot add their own configuration
     * handling here.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
    /**
     * 设置回调
     *
     * @param connectedSuccessCallback ActivityStateCallback
     */
    public void setConnectedSuccessPageCallback(ActivityStateCallback connectedSuccessCallback) {
        this.connectedSuccessCallback = connectedSuccessCallback;
    }
}
