/*
 * Base for modal clipboard paste dialogs. Subclasses pass a style and fill getTag and the
 * beforeShow/afterShown hooks. show builds a new AlertDialog, titled with the peer device name, as
 * an overlay window. Component callbacks are registered on show and removed on dismiss, and a
 * uiMode change while the dialog is showing rebuilds it by dismissing and showing it again.
 */
package com.oplus.padconnect.icdf.clipboard.ui;

import androidx.appcompat.app.AlertDialog;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;
import android.view.WindowManager;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.dialog3.ConfigurationListener;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.StyleRes;

public abstract class ClipboardDialog {

    protected ContextThemeWrapper mContext;
    protected AlertDialog mDialog;
    protected AlertDialogBuilder mDialogBuilder;
    /**
     * Registered only while a dialog exists, so each show is paired with the unregister in
     * dismiss.
     */
    private ComponentCallbacks mComponentCallbacks = new ConfigurationListener(this, 2);
    private int mUiMode;

    public ClipboardDialog(Context context, DialogInterface.OnClickListener onCancelListener, int style) {
        mContext = new ContextThemeWrapper(context, StyleRes.AppNoTitleTheme);
        mDialogBuilder = new AlertDialogBuilder(mContext, style);
        mDialogBuilder.setNegativeButton(StringResources.cancel, onCancelListener);
    }

    private void onConfigurationChanged(Configuration newConfig) {
        // mUiMode starts at 0, so the first configuration change with a non-zero uiMode counts as
        // a change and rebuilds a showing dialog.
        if (mUiMode != newConfig.uiMode) {
            if (isShowing()) {
                dismiss();
                show();
            }
            mUiMode = newConfig.uiMode;
        }
    }

    public static void dispatchConfigurationChanged(ClipboardDialog dialog, Configuration newConfig) {
        dialog.onConfigurationChanged(newConfig);
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    public DialogInterface getDialog() {
        return mDialog;
    }

    public void show() {
        mContext.registerComponentCallbacks(mComponentCallbacks);
        String peerDeviceName = ClipboardFileManager.getInstance().getPeerDeviceName();
        String format = mContext.getString(StringResources.paste_load_dialog_title, peerDeviceName);
        mDialogBuilder.setTitle(format);
        mDialog = mDialogBuilder.create();
        // Back and outside touches cannot close the dialog; only the negative button set in the
        // constructor can.
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        beforeShow();
        mDialog.show();
        afterShown();
    }

    public void dismiss() {
        // A second dismiss does nothing, so the callbacks are never unregistered twice.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            mContext.unregisterComponentCallbacks(mComponentCallbacks);
        }
    }

    public void beforeShow() {

    }

    public void afterShown() {

    }

    public abstract String getTag();
}
