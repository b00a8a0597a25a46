/*
 * Holds one shared SendFileToPhoneManager, created with argument 0 on first class initialization.
 */
package com.oplus.sdp.dialog4;

import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;

public abstract class SendFileHolder {
    public static final SendFileToPhoneManager sendFileManager = new SendFileToPhoneManager(0);
}
