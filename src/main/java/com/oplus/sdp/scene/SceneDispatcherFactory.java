package com.oplus.sdp.scene;

import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.lambda.LambdaBase;

/**
 * Shared instance; each invoke builds a new SceneDispatcher, nothing is cached.
 */
public final class SceneDispatcherFactory extends LambdaBase implements Function0 {
    public static final SceneDispatcherFactory INSTANCE = new SceneDispatcherFactory();

    @Override
    public final SceneDispatcher invoke() {
        return new SceneDispatcher();
    }

    public SceneDispatcherFactory() {
        super(0);
    }
}
