/*
 * Shared no-argument function that creates a new SceneStore on every invoke call, for places that
 * expect a factory function.
 */
package com.oplus.sdp.scene2;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.scene.provider.SceneStore;
import com.oplus.sdp.function.Function0;

public final class SceneStoreFactory extends Lambda implements Function0 {
    public static final SceneStoreFactory INSTANCE = new SceneStoreFactory();

    public SceneStoreFactory() {
        super(0);
    }

    @Override // com.oplus.sdp.function.Function0
    public final SceneStore invoke() {
        return new SceneStore();
    }
}
