package com.oplus.sdp.payload;

import android.util.Log;

import com.oplus.sdp.uibc.UibcSession;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes one UIBC message (kind 3: a touch, key or scroll event as JSON bytes) to the session's
 * socket on the session's worker thread. Without a connected stream the message is dropped.
 */
public final class PayloadTask implements Runnable {
    public final int kind;
    public final UibcSession session;
    public final byte[] payload;

    public PayloadTask(int kind, UibcSession session, byte[] payload) {
        this.kind = kind;
        this.session = session;
        this.payload = payload;
    }

    @Override
    public void run() {
        OutputStream out = session.outputStream;
        if (out == null) {
            Log.e("UibcSession", "send failed cause: no output stream");
            return;
        }
        try {
            out.write(payload);
            out.flush();
        } catch (IOException e) {
            Log.e("UibcSession", "send catch " + e);
        }
    }
}
