/*
 * Acts as a zero-argument function that fetches the input method scene from a scene manager each
 * time it is invoked.
 */
package com.oplus.sdp.scene.provider;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.scene.impl.InputMethodScene;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.function.Function0;

public final class InputMethodSceneProvider extends Lambda implements Function0 {
    final ICDFSceneManager sceneManager;

    @Override
    public final InputMethodScene invoke() {
        // Lookup uses the key "inputMethodScene" and the expected class, and nothing is cached
        // here.
        return sceneManager.getSceneProvider().get("inputMethodScene", InputMethodScene.class);
    }

    public InputMethodSceneProvider(ICDFSceneManager manager) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.sceneManager = manager;
    }
}
