/*
 * Click handler on ConnectFromSearchingFailedView; it only closes the searching activity's dialog,
 * reached through the failure callback.
 */
package com.oplus.sdp.searchconnect;

import android.view.View;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectFromSearchingFailedView;
import com.oplus.sdp.animation.AnimationDispatcher;

public final class RetryClickListener implements View.OnClickListener {
    public final ConnectFromSearchingFailedView failedView;

    public RetryClickListener(ConnectFromSearchingFailedView connectFromSearchingFailedView) {
        this.failedView = connectFromSearchingFailedView;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Read at click time, and a null callback means the click is ignored. It must be an
        // AnimationDispatcher whose host is the ConnectDeviceFromSearchingActivity.
        FailedTarget failedTarget = this.failedView.failPageCallback;
        if (failedTarget != null) {
            ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) ((AnimationDispatcher) failedTarget).host);
        }
    }
}
