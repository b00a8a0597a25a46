/*
 * Holds one shared ClipboardDialogInfoManager, built with argument 0 when the class is
 * initialized.
 */
package com.oplus.sdp.clipboard3;

import com.oplus.padconnect.icdf.clipboard.data.ClipboardDialogInfoManager;

public abstract class ClipboardDialogHolder {
    public static final ClipboardDialogInfoManager dialogInfoManager = new ClipboardDialogInfoManager(0);
}
