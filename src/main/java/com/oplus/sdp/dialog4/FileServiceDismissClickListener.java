/*
 * Dialog button listener that closes the clicked dialog and then clears the no-space dialog kept
 * by FileServiceUtils.
 */
package com.oplus.sdp.dialog4;

import android.content.DialogInterface;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;

public final class FileServiceDismissClickListener implements DialogInterface.OnClickListener {
    public final int buttonId;

    public FileServiceDismissClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both branches run the same steps, so any buttonId, including 0, dismisses first and
        // clears second.
        switch (this.buttonId) {
            case 0:
                dialog.dismiss();
                FileServiceUtils.clearNoSpaceDialog();
                break;
            default:
                dialog.dismiss();
                FileServiceUtils.clearNoSpaceDialog();
                break;
        }
    }
}
