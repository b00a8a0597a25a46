/*
 * Holds the state for one player instance: context, event callback, player and data-channel
 * references, source URL, timing fields, a configured flag and a frame-ready flag. It also owns
 * the error and buffering listeners, which it creates with a reference to itself.
 */
package com.oplus.sdp.player;

import android.content.Context;
import android.util.Log;

import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.tblplayer.IMediaPlayer;
import com.oplus.tblplayer.upstream.IDataChannel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TblPlayerHelper {

    public final Context context;
    public final AnimationCache callback;

    public IMediaPlayer player = null;

    public IDataChannel dataChannel = null;

    public String url = null;

    public long lastFrameTime;

    public long startTime;

    public boolean configured;

    public final TblPlayerErrorListener errorListener;

    public final CallbackAdapter bufferingListener;

    /**
     * Starts false and is an AtomicBoolean, so it can be set and read from different threads.
     */
    public final AtomicBoolean frameReady = new AtomicBoolean(false);

    public TblPlayerHelper(Context context, AnimationCache callback) {
        this.context = context;
        this.callback = callback;
        this.lastFrameTime = 0L;
        this.startTime = 0L;
        this.configured = false;
        // The listener keeps this helper and reads its callback field when an error arrives, so
        // callback must be assigned before then.
        errorListener = new TblPlayerErrorListener(this);
        bufferingListener = new CallbackAdapter(this, 1);
    }

    public final void reconfigureVideo(final int width, final int height) {
        // Nothing happens until both url and dataChannel are set; in that case configured also
        // stays unchanged.
        if (this.url == null || this.dataChannel == null) {
            return;
        }
        Log.i("TblPlayerHelper", "reConfig video by player api");
        // Passes the requested width and height with the fixed value 60.0f and a null last
        // argument.
        dataChannel.configureVideo(url, 60.0f, width, height, null);
        this.configured = true;
    }
}
