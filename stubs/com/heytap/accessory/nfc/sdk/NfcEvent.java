package com.heytap.accessory.nfc.sdk;

import android.content.Context;

import com.heytap.accessory.nfc.sdk.ipc.data.NfcEventParcelize;

/**
 * Stand-in (HeyTap accessory NFC SDK): an NFC event an app registers for, by its type code.
 */
public final class NfcEvent {
    public final int type;

    public NfcEvent(int type) {
        this.type = type;
    }

    /** The event as sent to the accessory service, on behalf of this app. */
    public NfcEventParcelize toInternal(Context context) {
        return new NfcEventParcelize(context.getPackageName(), type);
    }
}
