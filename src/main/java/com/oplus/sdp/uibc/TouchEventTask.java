/*
 * Sends one multi-point touch event over a session's back channel. Run checks that the session is
 * in state 1 and that the three point arrays each hold exactly count entries. It then flattens the
 * points into a JSON object with type 1 and posts a PayloadTask holding its bytes to the session's
 * handler. Either failed check drops the event with an error log.
 */
package com.oplus.sdp.uibc;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public final class TouchEventTask implements Runnable {
    public final UibcSession uibcSession;
    public final int[] trackIds;
    public final int count;
    public final int[] xCoords;
    public final int[] yCoords;
    public final int action;
    public final int width;
    public final int height;
    public final int deviceId;

    public TouchEventTask(UibcSession uibcSession, int[] trackIds, int count, int[] xCoords, int[] yCoords, int action, int width, int height, int deviceId) {
        this.uibcSession = uibcSession;
        // The caller's arrays are kept without copying, so they must not be changed before run
        // executes.
        this.trackIds = trackIds;
        this.count = count;
        this.xCoords = xCoords;
        this.yCoords = yCoords;
        this.action = action;
        this.width = width;
        this.height = height;
        this.deviceId = deviceId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        int width = this.width;
        int height = this.height;
        int deviceId = this.deviceId;
        UibcSession uibcSession = this.uibcSession;
        if (uibcSession.connectionState.get() != 1) {
            Log.e("UibcSession", "sendTouchEvent failed cause: uibc not connect");
            return;
        }
        int[] trackIds = this.trackIds;
        int length = trackIds.length;
        int count = this.count;
        // All three lengths must equal count; with count 2 and an xCoords of length 3, the whole
        // event is dropped rather than trimmed.
        if (length != count || this.xCoords.length != count || this.yCoords.length != count) {
            Log.e("UibcSession", "sendTouchEvent failed: count error!");
            return;
        }
        Log.d("UibcSession", "sendTouchEvent");
        JSONObject json = new JSONObject();
        try {
            json.put("type", 1);
            json.put("action", action);
            json.put("width", width);
            json.put("height", height);
            json.put("count", count);
            json.put("deviceId", deviceId);
            // Points become indexed keys, so count 2 yields trackID0, x0, y0, trackID1, x1 and y1;
            // with count 0 only the header fields are sent.
            for (int index = 0; index < count; index++) {
                int trackId = trackIds[index];
                json.put("trackID" + index, trackId);
                json.put("x" + index, this.xCoords[index]);
                json.put("y" + index, this.yCoords[index]);
            }
            uibcSession.handler.post(new com.oplus.sdp.payload.PayloadTask(3, uibcSession, json.toString().getBytes()));
        } catch (JSONException e) {
            Log.e("UibcSession", "sendTouchEvent catch " + e);
        }
    }
}
