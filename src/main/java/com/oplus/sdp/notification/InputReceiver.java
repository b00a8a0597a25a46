package com.oplus.sdp.notification;

import com.oplus.sdp.channel.BaseChannel;
import com.oplus.sdp.config2.SessionCallback;
import com.oplus.sdp.config2.SessionConfig;

/**
 * Channel that only forwards its config and callback to BaseChannel.
 */
public final class InputReceiver extends BaseChannel {
    public InputReceiver(SessionConfig sessionConfig, SessionCallback sessionCallback) {
        super(sessionConfig, sessionCallback);
    }
}
