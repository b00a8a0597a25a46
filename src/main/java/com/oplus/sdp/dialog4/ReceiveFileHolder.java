/*
 * Holds one shared ReceiveFileFromPhoneManager, built with argument 0 when this class is first
 * initialized.
 */
package com.oplus.sdp.dialog4;

import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;

public abstract class ReceiveFileHolder {
    public static final ReceiveFileFromPhoneManager receiveFileManager = new ReceiveFileFromPhoneManager(0);
}
