package com.oplus.padconnect.icdf.clipboard.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.garberex.appcompat.progressbar.COUIHorizontalProgressBar;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.dialogres.IdRes;

/**
 * Clipboard dialog in the progress cancelable style. It keeps the last progress value so that a
 * dialog rebuilt after a uiMode change shows it again.
 */
public class ProgressClipboardDialog extends ClipboardDialog {
    private static final String TAG = "ProgressClipboardDialog";
    private COUIHorizontalProgressBar mProgressBar;
    private int mProgress = 0;

    public ProgressClipboardDialog(Context context, DialogInterface.OnClickListener onCancelClickListener) {
        super(context, onCancelClickListener,
                DialogStyleIds.COUIAlertDialog_Progress_Cancelable);
    }

    @Override
    public void afterShown() {
        super.afterShown();
        // The builder's views are updated before the bar is looked up, and only then is the stored
        // value applied.
        mDialogBuilder.updateViewAfterShown();
        mProgressBar = mDialog.findViewById(IdRes.progress);
        if (mProgressBar != null) {
            mProgressBar.setProgress(mProgress);
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }

    public void update(int progress) {
        // Before the first show there is no bar, so a value passed here is neither displayed nor
        // stored; afterShown then restores the last stored value, initially 0.
        if (mProgressBar != null) {
            mProgressBar.setProgress(progress);
            mProgress = progress;
        }
    }
}
