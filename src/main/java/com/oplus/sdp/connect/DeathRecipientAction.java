/*
 * Zero-argument action run when the remote binder dies; it logs the death and closes the wrapper's
 * pending LinkManager if one is set.
 */
package com.oplus.sdp.connect;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.oplus.padconnect.linkmanager.LinkManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.functions.Function0;

public final class DeathRecipientAction extends Lambda<Unit> implements Function0<Unit> {
    final PantaSdkWrapper wrapper;

    @Override
    public Unit invoke() {
        onBinderDied();
        return Unit.INSTANCE;
    }

    public final void onBinderDied() {
        PadConnectLog.logDebug("PantaSdkWrapper", "deathRecipient ");
        // pendingLinkListener is read at call time, not at construction, so a listener set after
        // this action was made is still closed; null means there is nothing to close.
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
