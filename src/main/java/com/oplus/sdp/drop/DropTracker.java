package com.oplus.sdp.drop;

import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;

/**
 * State of a drop on the mirror window that would send files to the phone.
 */
public final class DropTracker {
    private DropTracker() {
    }

    /** The drop was abandoned: nothing is being sent to the phone any more. */
    public static void endDrag() {
        SendFileToPhoneManager.getInstance().setSendingStateToPhone(false);
    }
}
