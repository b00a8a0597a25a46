/*
 * Kotlin zero-argument Lambda whose invoke() builds a new SceneDispatcher on every call. The
 * shared INSTANCE is the one factory object, and super(0) declares the arity.
 */
package com.oplus.sdp.scene;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.sdp.function.Function0;

public final class SceneDispatcherFactory extends Lambda implements Function0 {
    public static final SceneDispatcherFactory INSTANCE = new SceneDispatcherFactory();

    @Override
    public final SceneDispatcher invoke() {
        return new SceneDispatcher();
    }

    public SceneDispatcherFactory() {
        super(0);
    }
}
