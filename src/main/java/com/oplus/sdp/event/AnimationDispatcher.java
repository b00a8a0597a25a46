package com.oplus.sdp.event;

import com.oplus.sdp.odmf.OdmfSession;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.MultiActionTask;

/**
 * Event listener of a ClientSession's ODMF session: each reported state is handed to the
 * session's callback thread as a MultiActionTask (action 0, "onStateChanged").
 */
public final class AnimationDispatcher implements OdmfSession.EventListener {
    public final ClientSession target;

    public AnimationDispatcher(ClientSession target) {
        this.target = target;
    }

    @Override
    public void onStateChanged(int state) {
        // Dropped once the callback thread has quit, like the other session reports.
        if (target.callbackHandler != null && target.callbackThread != null
                && target.callbackThread.isAlive()) {
            target.callbackHandler.post(new MultiActionTask(state, 0, this));
        }
    }
}
