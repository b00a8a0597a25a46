/*
 * Carries one scroll pointer position for a client. When run, it looks the client up in
 * SinkManager.clients, rotates the point to match the UIBC session's rotation, and posts a uibc
 * ScrollEventTask to that session's handler. All fields are fixed at construction, and flags is
 * always -1. The transform changes only x and y; width and height are forwarded unchanged, so the
 * receiver sees the original frame size.
 */
package com.oplus.sdp.sinktask;

import android.os.Handler;
import android.util.Log;

import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.uibc.UibcSession;

public final class ScrollEventTask implements Runnable {
    public final int clientId;
    public final int pointerId;
    public final int action;
    public final int x;
    public final int y;
    public final int flags;
    public final int height;
    public final int width;

    public ScrollEventTask(int clientId, int x, int y, int width, int
            height, int pointerId, int action) {
        this.clientId = clientId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.pointerId = pointerId;
        this.action = action;
        this.flags = -1;
    }

    @Override
    public void run() {
        ClientSession clientSession = (ClientSession) SinkManager.clients.getOrDefault(clientId, null);
        if (clientSession == null) {
            Log.e(SinkManager.TAG, "sendScrollEvent can not find client");
            return;
        }
        if (clientSession.uibcSession != null) {
            Log.d(ClientSession.tag, "sendScrollEvent");
            // 旋转
            UibcSession uibcSession = clientSession.uibcSession;
            int xTemp = this.x;
            int yTemp = this.y;
            int widthTemp = this.width;
            int heightTemp = this.height;
            // rotation is in quarter turns. The transform reads the original x and
            // y, not the partly updated values.
            switch (uibcSession.rotation) {
                case 0:
                    Log.d("UibcSession", "rotation 0 don't need transform");
                    break;
                // Example with width 1080, height 1920, x 100 and y 200: rotation 1 gives x 200
                // and y 1920 - 100 = 1820, rotation 2 gives x 980 and y 1720, and rotation 3 gives
                // x 880 and y 100.
                case 1: // 90
                    xTemp = y;
                    yTemp = heightTemp - x;
                    break;
                case 2: // 180
                    xTemp = widthTemp - x;
                    yTemp = heightTemp - y;
                    break;
                case 3: // 270
                    xTemp = widthTemp - y;
                    yTemp = x;
                    break;
                // Any other rotation value is logged and the untransformed point is still posted
                // below.
                default:
                    Log.e("UibcSession", "invalid rotation");
                    break;
            }

            final Handler handler = uibcSession.handler;

            handler.post(new com.oplus.sdp.uibc.ScrollEventTask(uibcSession, widthTemp,
                heightTemp, pointerId, action, xTemp, yTemp, flags));
        } else {
            Log.e(ClientSession.tag, "Send touch event failed, cause no session");
        }
    }
}
