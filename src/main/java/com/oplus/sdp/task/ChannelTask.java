package com.oplus.sdp.task;

/**
 * Holds the channel a deferred clean-up task works on.
 */
public final class ChannelTask {
    public final Object channel;

    public ChannelTask(Object channel) {
        this.channel = channel;
    }
}
