/*
 * Opens the feedback screen from the connect-failed view after counting the tap in statistics,
 * then resets the connection through the view's callback. The callback is optional, but when set
 * it must be a DeviceConnectCallback, or the cast throws.
 */
package com.oplus.sdp.connectui;

import android.content.Context;
import android.view.View;

import com.oplus.padconnect.cast.ui.ConnectFailedView;
import com.oplus.sdp.clickable.ContextClickable;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.statistic.PadStatistics;

public final class ConnectFailedFeedbackListener extends ContextClickable {
    public final ConnectFailedView view;

    public ConnectFailedFeedbackListener(ConnectFailedView view, Context context) {
        super(context);
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        PadConnectLog.logDebug("ConnectFailedView", "initFeedbackTip click");
        PadStatistics.addEventCount(view.context, "CHR_PAD_CONNECT_ERROR_FEEDBACK_WITH_SETTINGS");
        PadFeedbackHelper.openFeedback2(view.context);
        ConnectFailedCallback callback = view.connectFailedCallback;
        // Without a callback the feedback screen still opens, but no reset happens.
        if (callback != null) {
            ((DeviceConnectCallback) callback).resetConnection();
        }
    }
}
