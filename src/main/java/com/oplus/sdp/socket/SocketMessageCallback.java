package com.oplus.sdp.socket;

/**
 * socket 消息的回调
 */
public interface SocketMessageCallback {

}
