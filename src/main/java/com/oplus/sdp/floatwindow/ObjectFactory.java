/*
 * Zero-argument Kotlin lambda, held as the single INSTANCE, whose invoke builds a new
 * MaterialFlowController on every call.
 */
package com.oplus.sdp.floatwindow;

import kotlin.jvm.internal.Lambda;
import com.oplus.sdp.function.Function0;

public final class ObjectFactory extends Lambda implements Function0 {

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
