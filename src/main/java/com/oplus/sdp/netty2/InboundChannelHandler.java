package com.oplus.sdp.netty2;

import io.netty.channel.ChannelInboundHandler;

/**
 * Adds nothing to Netty's ChannelInboundHandler; it only gives that type another name.
 */
public interface InboundChannelHandler extends ChannelInboundHandler {
}
