/*
 * Holds the allow-connection page. The activity inflates the layout into this view, fills the
 * public button, tip and image fields, and stores a callback; configuration changes go straight to
 * ConstraintLayout.
 */
package com.oplus.padconnect.cast.secondeditionui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.garberex.appcompat.button.COUIButton;
import com.oplus.sdp.searchconnect.ConnectTarget;

/**
 * Class for authorizing the connection interface of
 * the searching interface
 *
 */
public class ConnectFromSearchingAllowView extends ConstraintLayout {
    public COUIButton cancelButton;

    public TextView tipText;

    public ImageView phoneImage;

    /**
     * Set once by the activity through setAllowPageCallback when the page is first built.
     */
    public ConnectTarget allowPageCallback;

    public ConnectFromSearchingAllowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public void setAllowPageCallback(ConnectTarget allowPageCallback) {
        this.allowPageCallback = allowPageCallback;
    }
}
