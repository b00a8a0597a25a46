/*
 * Cancel listener that finishes the given activity whenever the dialog is cancelled, so cancelling
 * the dialog also closes the screen behind it.
 */
package com.oplus.sdp.dialog;

import android.app.Activity;
import android.content.DialogInterface;

public final class CancelFinishListener implements DialogInterface.OnCancelListener {
    public final Activity activity;

    public CancelFinishListener(Activity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
