package com.oplus.sdp.notification;

import com.oplus.sdp.channel.BaseChannel;
import com.oplus.sdp.config2.SessionCallback;
import com.oplus.sdp.config2.SessionConfig;

/**
 * Adds nothing to BaseChannel. Both arguments go straight to its constructor.
 */
public final class HandlerChannel extends BaseChannel{
    public HandlerChannel(SessionConfig sessionConfig, SessionCallback sessionCallback){
        super(sessionConfig,sessionCallback);
    }
}
