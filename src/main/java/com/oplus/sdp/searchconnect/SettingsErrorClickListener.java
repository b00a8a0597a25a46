/*
 * Click handler on the failed view. It counts a feedback event, opens the feedback screen and then
 * closes the searching activity's dialog.
 */
package com.oplus.sdp.searchconnect;

import android.content.Context;
import android.view.View;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.padconnect.cast.secondeditionui.ConnectFromSearchingFailedView;
import com.oplus.sdp.animation.AnimationDispatcher;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.clickable.ContextClickable;

public final class SettingsErrorClickListener extends ContextClickable {
    public final ConnectFromSearchingFailedView failedView;

    public SettingsErrorClickListener(ConnectFromSearchingFailedView connectFromSearchingFailedView, Context context) {
        super(context);
        this.failedView = connectFromSearchingFailedView;
    }

    @Override
    public void onClick(View view) {
        // Counting and opening feedback use the view's context and run even when no failure
        // callback is set; only the dialog close depends on the callback.
        PadStatistics.addEventCount(this.failedView.context, "CHR_PAD_CONNECT_ERROR_FEEDBACK_WITH_SETTINGS");
        PadFeedbackHelper.openFeedback2(this.failedView.context);
        FailedTarget failedTarget = this.failedView.failPageCallback;
        // The callback must be an AnimationDispatcher whose host is the
        // ConnectDeviceFromSearchingActivity.
        if (failedTarget != null) {
            ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) ((AnimationDispatcher) failedTarget).host);
        }
    }
}
