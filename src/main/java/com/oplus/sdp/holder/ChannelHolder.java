package com.oplus.sdp.holder;

/**
 * A value with a payload beside it: a link transport with what its frames belong to, or a popup's
 * owner with its helper.
 */
public final class ChannelHolder {
    public Object value;
    public Object payload;

    public ChannelHolder(Object value, Object payload) {
        this.value = value;
        this.payload = payload;
    }
}
