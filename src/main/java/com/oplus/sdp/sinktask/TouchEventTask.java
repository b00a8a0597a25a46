/*
 * Carries a multi-pointer touch for a client. When run, it rotates every pointer into the UIBC
 * session's orientation and then posts a uibc TouchEventTask with the same arrays to the session's
 * handler. The pointerIds, xs and ys arrays are stored as given and rewritten in place, so the
 * caller's arrays end up holding the rotated coordinates.
 */
package com.oplus.sdp.sinktask;

import android.os.Handler;
import android.util.Log;

import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.uibc.UibcSession;

public final class TouchEventTask implements Runnable {
    public final int clientId;
    public final int action;
    public final int count;
    public final int[] pointerIds;
    public final int[] xs;
    public final int[] ys;
    public final int flags;
    public final int height;
    public final int width;

    public TouchEventTask(int clientId, int action, int width, int height, int count, int[]
            pointerIds, int[] xs, int[] ys, int flags) {
        this.clientId = clientId;
        this.action = action;
        this.width = width;
        this.height = height;
        this.count = count;
        this.pointerIds = pointerIds;
        this.xs = xs;
        this.ys = ys;
        this.flags = flags;
    }

    @Override
    public void run() {
        ClientSession clientSession = (ClientSession) SinkManager.clients.getOrDefault(clientId, null);
        if (clientSession == null) {
            Log.e(SinkManager.TAG, "sendTouchEvent can not find client");
            return;
        }
        if (clientSession.uibcSession != null) {
            StringBuilder builder = new StringBuilder("SendTouchEvent: width: ")
                .append(width).append(" height: ");
            StringLogHelper.appendIntAndLog(builder, height, ClientSession.tag);
            UibcSession uibcSession = clientSession.uibcSession;
            int widthTemp = this.width;
            int heightTemp = this.height;
            // 旋转
            int tempXY;
            // Only the first count entries are transformed. count must not exceed the length of xs
            // or ys, or the loop throws ArrayIndexOutOfBoundsException.
            switch (uibcSession.rotation) {
                case 0:
                    Log.d("UibcSession", "rotation 0 don't need transform");
                    break;
                // tempXY keeps the old x because xs[i] is overwritten before ys[i] needs it. With
                // width 1080, height 1920 and a point at 100, 200, rotation 1 gives 200, 1820 and
                // rotation 3 gives 880, 100.
                case 1: // 90
                    for (int i = 0; i < count; i++) {
                        tempXY = xs[i];
                        xs[i] = ys[i];
                        ys[i] = heightTemp - tempXY;
                    }
                    break;
                case 2: // 180
                    for (int i = 0; i < count; i++) {
                        xs[i] = widthTemp - xs[i];
                        ys[i] = heightTemp - ys[i];
                    }
                    break;
                case 3: // 270
                    for (int i = 0; i < count; i++) {
                        tempXY = xs[i];
                        xs[i] = widthTemp - ys[i];
                        ys[i] = tempXY;
                    }
                    break;
                // An unknown rotation is logged and the points are still posted untransformed.
                default:
                    Log.e("UibcSession", "invalid rotation");
                    break;
            }

            // Width and height are forwarded unchanged, even when the rotation swaps the axes.
            final Handler handler = uibcSession.handler;

            handler.post(new com.oplus.sdp.uibc.TouchEventTask(uibcSession, pointerIds, count,
                xs, ys, action, widthTemp, heightTemp, flags));
        } else {
            Log.e(ClientSession.tag, "Send touch event failed, cause no session");
        }
    }
}
