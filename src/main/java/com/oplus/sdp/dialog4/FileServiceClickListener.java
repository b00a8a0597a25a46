/*
 * Dialog button listener that passes every click, together with the button id it was built with,
 * to FileServiceUtils.onShareAcceptClick.
 */
package com.oplus.sdp.dialog4;

import android.content.DialogInterface;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;

public final class FileServiceClickListener implements DialogInterface.OnClickListener {
    /**
     * The id is set by the caller and passed on unchanged as the first argument.
     */
    public final int buttonId;

    public FileServiceClickListener(int buttonId) {
        this.buttonId = buttonId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FileServiceUtils.onShareAcceptClick(this.buttonId, dialog, which);
    }
}
