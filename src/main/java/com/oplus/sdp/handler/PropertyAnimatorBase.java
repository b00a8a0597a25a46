package com.oplus.sdp.handler;

import android.os.HandlerThread;

/**
 * Base of the work-handler factories: each kind says which thread its handler runs on. target is
 * what the factory was built for, or null.
 */
public abstract class PropertyAnimatorBase {
    public final Object target;

    public PropertyAnimatorBase(Object target) {
        this.target = target;
    }

    public abstract HandlerThread createHandlerThread();
}
