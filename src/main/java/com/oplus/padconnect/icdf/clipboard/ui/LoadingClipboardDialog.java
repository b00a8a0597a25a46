package com.oplus.padconnect.icdf.clipboard.ui;

import android.content.Context;
import android.content.DialogInterface;

import com.oplus.anim.EffectiveAnimationView;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.dialogres.IdRes;

/**
 * Clipboard dialog in the rotating cancelable style. It looks up its progress view once the dialog
 * is shown, because the view exists only then, and calls e on it after showing and b on it after
 * dismissing.
 */
public class LoadingClipboardDialog extends ClipboardDialog {
    private static final String TAG = "LoadingClipboardDialog";
    private EffectiveAnimationView mRotatingView;

    public LoadingClipboardDialog(Context context, DialogInterface.OnClickListener onCancelListener) {
        super(context, onCancelListener,
                DialogStyleIds.COUIAlertDialog_Rotating_Cancelable);
    }

    @Override
    public void afterShown() {
        super.afterShown();
        // The lookup may return null when the layout has no such view, so both uses are guarded.
        mRotatingView = mDialog.findViewById(IdRes.progress);
        if (mRotatingView != null) {
            mRotatingView.e();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The reference is kept after dismiss, so b runs on the view from the last show.
        if (mRotatingView != null) {
            mRotatingView.b();
        }
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
