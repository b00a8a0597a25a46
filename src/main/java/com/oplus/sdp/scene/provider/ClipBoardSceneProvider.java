/*
 * Acts as a zero-argument function that fetches the clipboard scene from a scene manager each time
 * it is invoked.
 */
package com.oplus.sdp.scene.provider;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.scene.impl.ClipBoardScene;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.function.Function0;

public final class ClipBoardSceneProvider extends Lambda implements Function0 {
    final ICDFSceneManager sceneManager;

    @Override
    public final ClipBoardScene invoke() {
        // Lookup uses the key "clipBoardScene" and the expected class, and nothing is cached here.
        return sceneManager.getSceneProvider().get("clipBoardScene", ClipBoardScene.class);
    }

    public ClipBoardSceneProvider(ICDFSceneManager manager) {
        // Arity 0 matches the no-argument invoke.
        super(0);
        this.sceneManager = manager;
    }
}
