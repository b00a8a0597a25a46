/*
 * Holds shared animation state: a static ThreadLocal slot, a callback registry and list, a
 * dispatcher built with this handler, the last frame time, a running flag and a frame provider.
 */
package com.oplus.sdp.animation2;

import com.oplus.sdp.dispatch.AnimationDispatcher;
import com.oplus.sdp.registry.CallbackRegistry;

import java.util.ArrayList;

public final class AnimationHandler {
    public static final ThreadLocal threadHandler = new ThreadLocal();

    public final CallbackRegistry callbackRegistry = new CallbackRegistry();
    public final ArrayList callbacks = new ArrayList();
    public final AnimationDispatcher frameDispatcher = new AnimationDispatcher(this);
    public long lastFrameTime = 0;
    public boolean running = false;

    public FrameCallbackAnimation frameProvider;
}
