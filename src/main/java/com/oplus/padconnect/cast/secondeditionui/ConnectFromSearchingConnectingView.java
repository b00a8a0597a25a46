/*
 * Holds the connecting page. The activity inflates its layout into this view, fills the image and
 * hide button fields, and stores the page callback; configuration changes go straight to
 * ConstraintLayout.
 */
package com.oplus.padconnect.cast.secondeditionui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.searchconnect.ConnectActionHolder;

/**
 * Class for the connecting interface before the connection is established
 * from the searching interface
 *
 */
public class ConnectFromSearchingConnectingView extends ConstraintLayout {
    public ImageView phoneImage;

    public COUIButton hideButton;

    /**
     * Set once by the activity through setConnectingPageCallback when the page is first built.
     */
    public ConnectActionHolder connectingPageCallback;

    public ConnectFromSearchingConnectingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setConnectingPageCallback(ConnectActionHolder connectingPageCallback) {
        this.connectingPageCallback = connectingPageCallback;
    }
}
