/*
 * Posts the world's frame callback to the Choreographer, at most once while isScheduled stays
 * true; with no world attached it does nothing.
 */
package com.oplus.sdp.motion;

import android.util.Log;
import android.view.Choreographer;

import com.oplus.sdp.datatype.SdpUtils;

public final class FrameScheduler {
    public Choreographer choreographer;
    public World world;
    public Choreographer.FrameCallback frameCallback;
    public boolean isScheduled;

    public final void scheduleNextFrame() {
        if (!this.isScheduled && this.world != null) {
            this.choreographer.postFrameCallback(this.frameCallback);
            if (SdpUtils.initialized) {
                Log.d("PhysicsWorld-Frame", "scheduleNextFrame ----------------------- ");
            }
            // Set after posting so further calls do not queue a duplicate callback.
            this.isScheduled = true;
        }
    }

}
