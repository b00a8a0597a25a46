/*
 * Sends one key event over a session's back channel. The constructor captures the session and key
 * values. Run checks the connection, encodes the values as a JSON object with type 2, and posts a
 * PayloadTask carrying the JSON bytes to the session's handler. Nothing is sent if the session is
 * not in state 1 or if encoding fails; both cases only log.
 */
package com.oplus.sdp.uibc;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class KeyEventTask implements Runnable {
    public final UibcSession uibcSession;
    public final int action;
    public final int keyCode;
    public final int metaState;
    public final int deviceId;

    public KeyEventTask(UibcSession uibcSession, int action, int keyCode, int metaState, int deviceId) {
        this.uibcSession = uibcSession;
        this.action = action;
        this.keyCode = keyCode;
        this.metaState = metaState;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        int keyCode = this.keyCode;
        int metaState = this.metaState;
        int deviceId = this.deviceId;
        UibcSession uibcSession = this.uibcSession;
        // Only state 1 counts as connected; otherwise the event is dropped, not retried or queued.
        if (uibcSession.connectionState.get() != 1) {
            Log.e("UibcSession", "sendKeyEvent failed cause: uibc not connect");
            return;
        }
        Log.d("UibcSession", "sendKeyEvent");
        JSONObject json = new JSONObject();
        try {
            json.put("type", 2);
            json.put("action", action);
            json.put("keycode", keyCode);
            json.put("metaState", metaState);
            json.put("deviceId", deviceId);
            // Only the action goes to the debug log; keycode and metaState stay out of it.
            Log.d("UibcSession", "on key event: action=" + action);
            // The bytes come from the platform default charset; payload kind 3 is the same one the
            // touch and scroll tasks use.
            uibcSession.handler.post(new com.oplus.sdp.payload.PayloadTask(3, uibcSession, json.toString().getBytes()));
        } catch (JSONException e) {
            Log.e("UibcSession", "sendKeyEvent catch " + e);
        }
    }
}
