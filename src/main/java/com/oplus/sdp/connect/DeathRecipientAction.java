package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.padconnect.linkmanager.LinkManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.Function0;

public final class DeathRecipientAction extends Lambda implements Function0 {
    final PantaSdkWrapper wrapper;

    @Override // com.oplus.sdp.function.Function0
    public Object invoke() {
        onBinderDied();
        return Unit.INSTANCE;
    }

    /**
     * Logged as the death recipient. Closes the pending LinkManager when one is set; otherwise it
     * only logs.
     */
    public final void onBinderDied() {
        PadConnectLog.logDebug("PantaSdkWrapper", "deathRecipient ");
        LinkManager linkManager = this.wrapper.pendingLinkListener;
        if (linkManager != null) {
            linkManager.onClose();
        }
    }

    public DeathRecipientAction(PantaSdkWrapper pantaSdkWrapper) {
        super(0);
        this.wrapper = pantaSdkWrapper;
    }
}
