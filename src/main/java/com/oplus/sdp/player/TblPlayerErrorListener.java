/*
 * Logs each player error with its type, code and message. When the helper's callback has a
 * ClientSession delegate with a sink configuration, a callback handler and a live callback thread,
 * it also posts a MultiActionTask built from the error code to that handler.
 */
package com.oplus.sdp.player;

import android.util.Log;

import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.MultiActionTask;
import com.oplus.tblplayer.IMediaPlayer;

public final class TblPlayerErrorListener implements IMediaPlayer.OnErrorListener {
    public final TblPlayerHelper helper;

    public TblPlayerErrorListener(TblPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onError(IMediaPlayer mp, int errorType, int errorExtra, String errorMsg) {
        Log.w("TblPlayerHelper", "TBL player send error Type :" + errorType + ", Code :" + errorExtra + "extra info :" + errorMsg);
        AnimationCache c = this.helper.callback;
        if (c != null) {
            // The cast requires the callback's delegate to be a ClientSession; any other type
            // throws ClassCastException.
            ClientSession clientSession = (ClientSession) c.delegate;
            // If any of the three checks fails, the error is only logged.
            if (clientSession.sinkConfig != null && clientSession.callbackHandler != null && clientSession.callbackThread.isAlive()) {
                clientSession.callbackHandler.post(new MultiActionTask(errorExtra, 1, c));
            }
        }
        return false;
    }
}
