package com.oplus.sdp.floatwindow;

import kotlin.jvm.internal.Lambda;
import com.oplus.sdp.functions.NoArgFunction;

/**
 * Stateless factory shared through INSTANCE. Each invoke() returns a new MaterialFlowController,
 * never a cached one.
 */
public final class ObjectFactory extends Lambda implements NoArgFunction {

    public final static ObjectFactory INSTANCE;
    public ObjectFactory() {
        super(0);
    }

    @Override
    public final MaterialFlowController invoke() {
        return new MaterialFlowController();
    }

    static {
        ObjectFactory objectFactory = new ObjectFactory();
        INSTANCE = objectFactory;
    }

}
