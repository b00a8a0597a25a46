/*
 * Handles messages for a ClipboardUiProcessor that WeakHandler reaches through a weak reference. A
 * message with what equal to 1 triggers a transfer-speed check using the remaining count it
 * carries; any other message is only logged.
 */
package com.oplus.sdp.padconnect;

import android.os.Looper;
import android.os.Message;

import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.WeakHandler;

public final class ClipboardHandler extends WeakHandler {
    public ClipboardHandler(Object target, Looper looper) {
        super(target, looper);
    }

    @Override
    public final void handleWithTarget(Message msg, Object weakReference) {
        ClipboardUiProcessor processor = (ClipboardUiProcessor) weakReference;
        if (msg.what != 1) {
            PadConnectLog.logDebug("ClipboardUiProcessor", "handleMessage: default");
        } else {
            PadConnectLog.logInfo("ClipboardUiProcessor", "handleMessage: msg=" + msg);
            // remain_count defaults to 0 when the message data lacks the key.
            ClipboardUiProcessor.checkTransferSpeed(processor,
                    msg.getData().getLong("remain_count", 0L));
        }
    }
}
