/*
 * Routes a click on the find-phone page to resetConnection on its page callback, which is cast to
 * DeviceConnectCallback; a null callback makes the click do nothing.
 */
package com.oplus.sdp.connectui;

import android.view.View;

import com.oplus.padconnect.cast.ui.FindPhoneView;

public final class FindPhoneClickListener implements View.OnClickListener {
    public final FindPhoneView findPhoneView;

    public FindPhoneClickListener(FindPhoneView findPhoneView2) {
        this.findPhoneView = findPhoneView2;
    }

    @Override
    public void onClick(View view) {
        ConnectActionTarget connectActionTarget = this.findPhoneView.findPageCallback;
        if (connectActionTarget != null) {
            ((DeviceConnectCallback) connectActionTarget).resetConnection();
        }
    }
}
