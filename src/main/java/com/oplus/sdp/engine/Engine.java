package com.oplus.sdp.engine;

/**
 * The engine ConnectPadUtil.createEngine hands out.
 */
public interface Engine {
}
