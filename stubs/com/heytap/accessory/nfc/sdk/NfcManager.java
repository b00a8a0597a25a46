package com.heytap.accessory.nfc.sdk;

import android.content.Context;

import com.heytap.accessory.nfc.sdk.impl.NfcManagerImpl;

/**
 * Stand-in (HeyTap accessory NFC SDK): the app's access to the accessory service's NFC touch
 * events and keyboard state; made by {@link #create}, carried out by the tree's NfcManagerImpl.
 */
public interface NfcManager {
    static NfcManager create(Context context) {
        return new NfcManagerImpl(context);
    }

    void notifyActionExecuting(NfcAction action, String localDeviceId, String remoteDeviceId);

    void notifyActionCompleted(NfcAction action);

    void registerEvent(NfcEvent event, INfcEventCallback callback);

    void unRegisterEvent();

    void registerKeyboardConnectStateCallback(IKeyboardConnectStateCallback callback);

    void unregisterKeyboardConnectStateCallback();

    boolean checkKeyboardConnectState();
}
