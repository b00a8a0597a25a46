/*
 * Dismiss handler that clears one of the DialogUtils static dialog references when its dialog
 * closes, chosen by the type fixed at construction: 0 clears anyActionDialog, 1 reconfirmDialog, 2
 * strengthenDialog and any other value spareDialog. The reference stays null until something
 * assigns a new dialog.
 */
package com.oplus.sdp.dialog2;

import android.content.DialogInterface;

import com.oplus.padconnect.util.DialogUtils;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    public final int dismissType;

    public DialogDismissListener(int dismissType) {
        this.dismissType = dismissType;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        switch (dismissType) {
            case 0:
                DialogUtils.anyActionDialog = null;
                break;
            case 1:
                DialogUtils.reconfirmDialog = null;
                break;
            case 2:
                DialogUtils.strengthenDialog = null;
                break;
            default:
                DialogUtils.spareDialog = null;
                break;
        }
    }
}
