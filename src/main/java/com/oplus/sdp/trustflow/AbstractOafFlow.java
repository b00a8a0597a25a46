/*
 * Base for flows that run over the shared OAF link: it keeps the context and the result listener
 * and implements the link callbacks. An error or a status change unregisters this flow from the
 * link manager, while messages and connection are only logged. Subclasses override these callbacks
 * to drive their own steps, and supply the name used as the log tag.
 */
package com.oplus.sdp.trustflow;

import android.content.Context;

import com.oplus.padconnect.nfc.unlock.oaf.OAFMsg;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.oaflink.OAFListener;
import com.oplus.sdp.oaflink.OAFManagerHolder;
import com.oplus.sdp.util2.StringUtils;

public abstract class AbstractOafFlow implements OAFListener {
    public final Context context;

    public final FlowListener listener;

    public AbstractOafFlow(Context context, FlowListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onError() {
        PadConnectLog.logInfo(getFlowName(), "on oaf Error");
        OAFManagerHolder.manager.unregisterListener(this);
    }

    @Override
    public void onStatusChanged(int reason) {
        StringUtils.logDebugIntConcat("onDisconnected, reason = ",
                reason, getFlowName());
        OAFManagerHolder.manager.unregisterListener(this);
    }

    @Override
    public void onMessage(OAFMsg msg) {
        PadConnectLog.logInfo(getFlowName(), "on receive = " + msg);
    }

    @Override
    public void onConnected() {
        PadConnectLog.logInfo(getFlowName(), "onConnected");
    }

    public abstract String getFlowName();
}
