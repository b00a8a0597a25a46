/*
 * Runnable that applies one session event to a ClientSession, chosen by action. Action 0 sends
 * info 508 to the sink, 1 only logs after a null check of the sink, 2 calls stop2 to release the
 * source, and 3 or any other value reports "start rtsp failed".
 */
package com.oplus.sdp.task;

import android.util.Log;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatingWindowSink;

public final class SinkStateTask implements Runnable {
    public final int action;

    public final ClientSession client;

    public SinkStateTask(ClientSession client, int action) {
        this.action = action;
        this.client = client;
    }

    @Override
    public final void run() {
        int i = this.action;
        ClientSession session = this.client;
        switch (i) {
            case 0:
                FloatingWindowSink infoSink = session.sinkConfig;
                infoSink.onInfo(508, null);
                break;
            case 1:
                int sessionType = session.sessionType;
                FloatingWindowSink stateSink = session.sinkConfig;
                stateSink.getClass();
                PadConnectLog.logDebug("FloatingWindowHelper", "sink onStateChanged");
                break;
            case 2:
                Log.i(ClientSession.tag, "Call stop to release source");
                session.stop2();
                break;
            case 3:
                FloatingWindowSink errorSink = session.sinkConfig;
                // Action 3 reports error -5 with the session's type.
                errorSink.onErrorNotify(session.sessionType, -5, "start rtsp failed");
                break;
            default:
                FloatingWindowSink failureSink = session.sinkConfig;
                // Every action outside 0 to 3 lands here and reports -9, so an unexpected code
                // still produces an error report.
                failureSink.onErrorNotify(session.sessionType, -9, "start rtsp failed");
                break;
        }
    }
}
