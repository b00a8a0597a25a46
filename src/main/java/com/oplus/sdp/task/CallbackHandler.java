package com.oplus.sdp.task;

/**
 * The sink's cast event listener, registered with SinkNative by SinkManager; native video, audio
 * and state events are handled only while one is registered.
 */
public interface CallbackHandler {
}
