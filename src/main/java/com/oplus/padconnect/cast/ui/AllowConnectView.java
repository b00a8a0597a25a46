/*
 * Shows a prompt asking whether to allow a connection from a peer device, with the peer's display
 * name filled into a tip text. The host binds a ViewCallback and the device's DeviceInfoWrapper
 * through the two setters, and the view keeps both in public fields. setDeviceInfoWrapper reads
 * the context and tipText fields, so both must already be non-null when it is called.
 */
package com.oplus.padconnect.cast.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.connectui.ViewCallback;

/**
 * class {@link AllowConnectView}
 */
public class AllowConnectView extends ConstraintLayout {
    public Context context;
    public ImageView icon;
    public TextView tipText;
    public COUIButton allowButton;
    public COUIButton rejectButton;
    public ViewCallback callback;
    public DeviceInfoWrapper deviceInfoWrapper;

    public AllowConnectView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 绑定回调
     *
     * @param callback
     */
    public void setAllowPageCallback(ViewCallback callback) {
        this.callback = callback;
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
     * 绑定设备信息
     *
     * @param deviceInfoWrapper
     */
    public void setDeviceInfoWrapper(DeviceInfoWrapper deviceInfoWrapper) {
        // A null wrapper returns early, keeping the previously bound wrapper and the tip text
        // unchanged.
        if (deviceInfoWrapper == null) {
            return;
        }
        this.deviceInfoWrapper = deviceInfoWrapper;
        // Fallback text: when the display name is null, the tip shows the literal word "null"
        // instead of a name.
        String peerDeviceName = "null";
        if (deviceInfoWrapper.getDisplayDeviceDevice().getDisplayName() !=
            null) {
            peerDeviceName = this.deviceInfoWrapper.getDisplayDeviceDevice().getDisplayName();
        }
        StringLogHelper.logConcatTwo("peerDeviceName : ", peerDeviceName, "AllowConnectView");
        // The peer name is the format argument of allow_connect_tip, so the resource string must
        // contain a placeholder for it.
        String sourceString = context.getResources().getString(StringResources.allow_connect_tip, peerDeviceName);
        tipText.setText(sourceString);
    }
}
