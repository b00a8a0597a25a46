/*
 * Sends one scroll event over a session's back channel. The constructor captures the session,
 * surface size, scroll amounts, position and device id. Run turns these into a JSON object with
 * type 3 and posts a PayloadTask holding its bytes to the session's handler. The connection-state
 * check comes first, so a disconnected session drops the event with only an error log.
 */
package com.oplus.sdp.uibc;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScrollEventTask implements Runnable {
    public final UibcSession uibcSession;
    public final int width;
    public final int height;
    public final int hScroll;
    public final int vScroll;
    public final int scrollX;
    public final int scrollY;
    public final int deviceId;

    public ScrollEventTask(UibcSession uibcSession, int width, int height, int hScroll, int vScroll, int scrollX, int scrollY, int deviceId) {
        this.uibcSession = uibcSession;
        this.width = width;
        this.height = height;
        this.hScroll = hScroll;
        this.vScroll = vScroll;
        this.scrollX = scrollX;
        this.scrollY = scrollY;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int width = this.width;
        int height = this.height;
        int hScroll = this.hScroll;
        int vScroll = this.vScroll;
        int scrollX = this.scrollX;
        int scrollY = this.scrollY;
        int deviceId = this.deviceId;
        UibcSession uibcSession = this.uibcSession;
        // Only state 1 counts as connected; the event is not kept for a later retry.
        if (uibcSession.connectionState.get() != 1) {
            Log.e("UibcSession", "sendScrollEvent failed cause: uibc not connect");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            // Type 3 sets scroll messages apart from touch (1) and key (2) messages that share the
            // same payload kind.
            json.put("type", 3);
            json.put("width", width);
            json.put("height", height);
            json.put("hScroll", hScroll);
            json.put("vScroll", vScroll);
            json.put("scrollX", scrollX);
            json.put("scrollY", scrollY);
            json.put("deviceId", deviceId);
            // Unlike the key task, this logs the whole JSON with every value at debug level.
            Log.d("UibcSession", "on sendScrollEvent: " + json);
            // Posting hands the send to the session's worker thread; run itself only builds the
            // JSON and does no I/O.
            uibcSession.handler.post(new com.oplus.sdp.payload.PayloadTask(3, uibcSession, json.toString().getBytes()));
        } catch (JSONException e) {
            Log.e("UibcSession", "sendKeyEvent catch " + e);
        }
    }
}
