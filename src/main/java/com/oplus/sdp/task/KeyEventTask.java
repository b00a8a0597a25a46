/*
 * Runnable that dispatches on an action code to one of three uses: forwarding two ints to a
 * session's player-ready callback, updating a drag-file transfer view, or forwarding a key event
 * to a client's UIBC session. The KeyEvent constructor sets up the last case with value as the
 * client id and extra fixed at -1, and the general constructor covers the rest.
 */
package com.oplus.sdp.task;

import android.util.Log;
import android.view.KeyEvent;

import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.floatwindow.DragFileHelper;
import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.uibc.UibcSession;

public final class KeyEventTask implements Runnable {

    public final int action;

    public final Object target;

    public final int value;

    public final int extra;
    /**
     * Action 3 matches no case and falls through to the default branch, which treats target as a
     * KeyEvent.
     */
    public KeyEventTask(int value, KeyEvent keyEvent) {
        action = 3;
        this.value = value;
        this.target = keyEvent;
        extra = -1;
    }
    /**
     * Argument order is value, extra, action, target; extra reaches every branch as the second
     * int.
     */
    public KeyEventTask(int value, int extra, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
        this.extra = extra;
    }
    @Override
    public final void run() {
        // The action selects both the work to do and the type of the target.
        int i = this.action;
        int extraValue = this.extra;
        Object o = this.target;
        int firstValue = this.value;
        switch (i) {
            case 0:
                FloatingWindowSink sink = ((ClientSession) ((AnimationCache) o).delegate).sinkConfig;
                // Here value and extra are passed in that order to onPlayerReady on the sink of
                // the ClientSession behind the cache's delegate.
                sink.onPlayerReady(firstValue, extraValue);
                break;
            case 1:
                DragFileHelper copyHelper = (DragFileHelper) o;
                Intrinsics.checkNotNull(copyHelper, "this$0");
                // Actions 1 and 2 differ only in the state set, 3 or 7. Both then pass value and
                // extra to updateFileCount.
                copyHelper.view.handleTransferState(3);
                copyHelper.view.updateFileCount(firstValue, extraValue);
                break;
            case 2:
                DragFileHelper progressHelper = (DragFileHelper) o;
                Intrinsics.checkNotNull(progressHelper, "this$0");
                progressHelper.view.handleTransferState(7);
                progressHelper.view.updateFileCount(firstValue, extraValue);
                break;
            default:
                KeyEvent keyEvent = (KeyEvent) o;
                // value is the client id. A missing client, or a client without a UIBC session, is
                // only logged. Otherwise the key's action, code and meta state are copied out
                // together with extra and posted to the UIBC session's handler.
                ClientSession client = (ClientSession) SinkManager.clients.getOrDefault(firstValue, null);
                if (client == null) {
                    Log.e("SinkManager", "setSurface can not find client");
                } else if (client.uibcSession != null) {
                    Log.d(ClientSession.tag, "sendKeyEvent");
                    UibcSession uibcSession = client.uibcSession;
                    int action2 = keyEvent.getAction();
                    int keyCode = keyEvent.getKeyCode();
                    int metaState = keyEvent.getMetaState();
                    uibcSession.handler.post(new com.oplus.sdp.uibc.KeyEventTask(uibcSession, action2, keyCode, metaState, extraValue));
                } else {
                    Log.e(ClientSession.tag, "Send sendKeyEvent failed, cause no session");
                }
                break;
        }
    }
}
