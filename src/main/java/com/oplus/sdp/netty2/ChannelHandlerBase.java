package com.oplus.sdp.netty2;

/**
 * Empty abstract base type with no members or behaviour.
 */
public abstract class ChannelHandlerBase {
}
