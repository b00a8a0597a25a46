/*
 * Applies a volume to whichever playback path the client uses: the TBL player when useOdmf is
 * false, otherwise the ODMF engine for the client's session. A missing helper, player or session
 * ends the task quietly; only a null engine is logged as an error.
 */
package com.oplus.sdp.sinktask;

import android.util.Log;

import com.oplus.sdp.odmf.OdmfSession;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.task.ClientSession;

public final class SetVolumeTask implements Runnable {
    public final int clientId;
    public final float volume;

    public SetVolumeTask(int clientId, float volume) {
        this.clientId = clientId;
        this.volume = volume;
    }

    @Override
    public void run() {
        ClientSession clientSession = (ClientSession) SinkManager.clients.getOrDefault(clientId, null);
        if (clientSession == null) {
            Log.e(SinkManager.TAG, "getVolume can not find client");
            return;
        }
        Log.d(ClientSession.tag, "setVolume");
        if (!clientSession.useOdmf) {
            if (clientSession.tblPlayerHelper != null) {
                TblPlayerHelper tblPlayerHelper = clientSession.tblPlayerHelper;
                if (tblPlayerHelper.player != null) {
                    tblPlayerHelper.player.setVolume(volume);
                }
            }
        } else if (clientSession.odmfSession != null) {
            OdmfSession odmfSession = clientSession.odmfSession;
            Log.d("OdmfManager", "setVolume: " + volume);

            if (odmfSession.engine == null) {
                Log.e("OdmfManager", "setVolume fail mOdmfEngine is null");
                return;
            }

            // Volume becomes a signed integer step: 1.0 gives 0, 0.5 gives -5, and 0.25 gives
            // -7.5, which the int cast truncates toward zero to -7.
            odmfSession.engine.adjustPlaybackVolume(odmfSession.sessionId,
                (int) ((volume - 1.0f) * 10.0f));
        }

    }
}
