package com.oplus.sdp.netty2;

import io.netty.channel.ChannelOutboundHandler;

/**
 * Adds nothing to Netty's ChannelOutboundHandler; it only gives that type another name.
 */
public interface OutboundChannelHandler extends ChannelOutboundHandler {
}
