/*
 * Starts a sink connection for a client that is in state 3. On the TBL path it first readies the
 * player, then asks the native sink to connect with port 7236 and timeout 360. On the ODMF path it
 * creates and starts an OdmfSession instead. A non-empty key is recorded in
 * ClientSession.sessions, stored as sinkKey (which SetDisplayTask later sends parameters with),
 * and moves the client to state 0. Failures are reported as SinkStateTask posts on the client's
 * callback handler.
 */
package com.oplus.sdp.sinktask;

import android.util.Log;

import com.oplus.sdp.odmf.OdmfSession;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.SinkStateTask;
import com.oplus.sink.SinkNative;
import com.oplus.tblplayer.streaming.DefaultDataChannelFactory;

import java.io.IOException;

public final class StartConnectTask implements Runnable {
    public final String ip;
    public final int port;
    public final int clientId;
    public final int width;
    public final int height;
    public final int timeout;

    public StartConnectTask(String ip, int clientId, int width, int height) {
        this.clientId = clientId;
        this.ip = ip;
        this.port = 7236;
        this.width = width;
        this.height = height;
        this.timeout = 360;
    }

    @Override
    public void run() {
        int timeout = this.timeout;
        final ClientSession clientSession = (ClientSession) SinkManager.clients.getOrDefault(clientId, null);
        if (clientSession == null) {
            Log.e(SinkManager.TAG, "connectServer can not find client");
            return;
        }
        // Any other state ends the task without logging.
        if (clientSession.getState() == 3) {
            boolean useOdmf;
            useOdmf = clientSession.useOdmf;
            if (!useOdmf) {
                TblPlayerHelper tblPlayerHelper = clientSession.tblPlayerHelper;
                Log.i("TblPlayerHelper", "startTBLPlayer");
                // The else branch runs both when the player is null and when it is already
                // playing; in the playing case the player is left untouched.
                if (tblPlayerHelper.player != null &&
                    !tblPlayerHelper.player.isPlaying()) {
                    try {
                        // reset player and attach a new data channel on first start
                        if (tblPlayerHelper.dataChannel == null) {
                            tblPlayerHelper.player.reset();
                            DefaultDataChannelFactory mChannelFactory =
                                new DefaultDataChannelFactory(3);
                            tblPlayerHelper.dataChannel = mChannelFactory
                                .createDataChannel();
                            tblPlayerHelper.player.setDataSource(tblPlayerHelper
                                .dataChannel);
                        }
                        // prepareAsync and start run on every start, while reset and the data
                        // channel are set up only once per helper, because dataChannel stays
                        // non-null afterwards.
                        tblPlayerHelper.player.prepareAsync();
                        tblPlayerHelper.player.start();
                        tblPlayerHelper.frameReady.set(true);
                        Log.i("TblPlayerHelper", "startTBLPlayer done");
                    } catch (IOException e) {
                        Log.e("TblPlayerHelper",
                            "startTBLPlayer error " + e);
                    }
                } else {
                    Log.e("TblPlayerHelper", "tbl player is null");
                }
            }
            Log.i(ClientSession.tag,
                "connect source w :" + width + "| h :" + height);
            String key = "";
            try {
                if (!useOdmf) {
                    key = SinkNative.getInstance().start(ip, port, width, height, timeout);
                } else {
                    // The ODMF key is never empty, so the empty-key branch below can only be
                    // reached through the native start call.
                    key = "1234567890" + port;
                    clientSession.odmfSession = new OdmfSession();
                    clientSession.odmfSession.context = clientSession.context.getApplicationContext();
                    clientSession.odmfSession.eventListener = clientSession.eventListener;
                    clientSession.odmfSession.start(width, height, ip);
                }
                // create rtsp server connection
                Log.w(ClientSession.tag, "start connect rtsp server");
            } catch (Exception e) {
                Log.e(ClientSession.tag, "start failed " + e.getMessage());
                if (clientSession.callbackHandler != null && clientSession.callbackThread.isAlive()) {
                    clientSession.callbackHandler.post(new SinkStateTask(clientSession, 4));
                }
                return;
            }
            if (!key.isEmpty()) {
                ClientSession.sessions.put(key, clientSession.sessionType);
                clientSession.sinkKey = key;
                clientSession.setState(0);
            } else {
                if (clientSession.sinkConfig != null) {
                    if (clientSession.callbackHandler != null && clientSession.callbackThread.isAlive()) {
                        clientSession.callbackHandler.post(new SinkStateTask(clientSession, 3));
                    }
                }
            }
        }
    }
}
