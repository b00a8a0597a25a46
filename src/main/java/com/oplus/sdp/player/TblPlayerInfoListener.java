/*
 * Turns three player info codes into callback events. 20003 is logged and dispatched with an empty
 * Bundle. 20011 and 20012 each read a StreamingStuckResult from the first extra and dispatch four
 * of its fields as longs under the same code. Every path returns false, including unhandled codes.
 */
package com.oplus.sdp.player;

import android.os.Bundle;
import android.util.Log;

import com.oplus.sdp.network.AnimationCache;
import com.oplus.tbl.exoplayer2.StreamingStuckResult;
import com.oplus.tblplayer.IMediaPlayer;

public final class TblPlayerInfoListener implements IMediaPlayer.OnInfoListener {
    public final TblPlayerHelper helper;

    public TblPlayerInfoListener(TblPlayerHelper helper) {
        this.helper = helper;
    }

    @Override
    public final boolean onInfo(IMediaPlayer mp, int what, Object... extra) {
        if (what == 20003) {
            Log.i("TblPlayerHelper", "TBL get first frame " + what);
            AnimationCache callback = this.helper.callback;
            // The first-frame event is dropped when no callback is set.
            if (callback != null) {
                callback.dispatchEvent(what, new Bundle());
            }
        } else {
            if (what == 20011) {
                // extra[0] must be a StreamingStuckResult; any other type throws
                // ClassCastException, and an empty extra throws ArrayIndexOutOfBoundsException.
                StreamingStuckResult stuckResult = (StreamingStuckResult) extra[0];
                Log.i("TblPlayerHelper", "TBL STREAMING_STUCK" + what + stuckResult.toString());
                Bundle bundle = new Bundle();
                // These Bundle key names are what receivers of the 20011 event read; renaming them
                // changes the event contract.
                bundle.putLong("stuckType", stuckResult.stuckType);
                bundle.putLong("stuckTimeMs", stuckResult.stuckTimeMs);
                bundle.putLong("stuckDurationMs", stuckResult.stuckDurationMs);
                bundle.putLong("presentationTimeUs", stuckResult.presentationTimeUs);
                // Unlike the 20003 branch, this dispatch does not check callback for null first.
                this.helper.callback.dispatchEvent(what, bundle);
            } else if (what != 20012) {
                return false;
            } else {
                StreamingStuckResult stuckResult2 = (StreamingStuckResult) extra[0];
                Log.i("TblPlayerHelper", "TBL STREAMING_NORMAL_REPORT" + what + stuckResult2.toString());
                Bundle bundle2 = new Bundle();
                // The 20012 bundle carries frame-rate averages and counts instead of stuck
                // details, under its own key names.
                bundle2.putLong("receiveFrameAverageTimeMs", stuckResult2.receiveFrameAverageTimeMs);
                bundle2.putLong("renderFrameAverageTimeMs", stuckResult2.renderFrameAverageTimeMs);
                bundle2.putLong("receiveFrameCountLastTime", stuckResult2.receiveFrameCountLastTime);
                bundle2.putLong("renderFrameCountLastTime", stuckResult2.renderFrameCountLastTime);
                this.helper.callback.dispatchEvent(what, bundle2);
            }
        }
        return false;
    }
}
