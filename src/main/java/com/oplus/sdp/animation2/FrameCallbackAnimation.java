/*
 * Supplies frames through the platform Choreographer: each postFrame call posts the same
 * FrameCallbackTask, built from this object and 1.
 */
package com.oplus.sdp.animation2;

import android.view.Choreographer;

import com.oplus.sdp.animationcore.FrameCallbackTask;
import com.oplus.sdp.frame.BaseAnimation;
import com.oplus.sdp.dispatch.AnimationDispatcher;

public final class FrameCallbackAnimation extends BaseAnimation
{
    /**
     * getInstance returns the calling thread's Choreographer, so construct this object on a Looper
     * thread.
     */
    public final Choreographer choreographer = Choreographer.getInstance();
    public final FrameCallbackTask frameCallback = new FrameCallbackTask(this, 1);
    
    public FrameCallbackAnimation(AnimationDispatcher frameDispatcher) {
        super(frameDispatcher);
    }
    
    @Override
    public final void postFrame() {
        choreographer.postFrameCallback(frameCallback);
    }
}
