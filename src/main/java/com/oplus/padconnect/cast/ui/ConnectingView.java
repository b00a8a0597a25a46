/*
 * Builds the connecting page by inflating connecting_page and wiring its background-connect button
 * to a ConnectingBackgroundListener that is given this view. The DeviceCallback is stored
 * separately through setConnectingPageCallback and stays null until that setter is called.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.connectui.ConnectingBackgroundListener;
import com.oplus.sdp.connectui.DeviceCallback;

/**
 * class {@link ConnectingView}
 */
public class ConnectingView extends ConstraintLayout {
    public final COUIButton backgroundConnectButton;
    public DeviceCallback connectingPageCallback;

    public ConnectingView(Context context) {
        super(context, null, 0, 0);
        LayoutInflater.from(context).inflate(LayoutResources.connecting_page, this);
        backgroundConnectButton = findViewById(ViewIds.background_connect_btn);
        // The listener receives this view rather than the callback, so a callback set later is
        // still visible through the public connectingPageCallback field.
        backgroundConnectButton.setOnClickListener(new ConnectingBackgroundListener(this));
        if (backgroundConnectButton != null) {
            backgroundConnectButton.e();
        }
    }

    /**
     * 设置回调
     *
     * @param connectingPageCallback DeviceCallback
     */
    public void setConnectingPageCallback(DeviceCallback connectingPageCallback) {
        this.connectingPageCallback = connectingPageCallback;
    }
}
