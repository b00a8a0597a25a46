package com.oplus.sdp.socket;

/**
 * SocketServer 单例
 */
public abstract class SocketServerHolder {
    /** 单例 */
    public static final SocketServer server = new SocketServer();

}
