package com.oplus.sdp.scene.provider;

import com.oplus.padconnect.scene.impl.ClipboardFileScene;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.lambda.LambdaBase;

public final class ClipboardFileSceneProvider extends LambdaBase implements Function0 {
    final ICDFSceneManager sceneManager;

    @Override
    public final ClipboardFileScene invoke() {
        // The lookup runs on every invoke, not at construction; the key must match the name the
        // scene was registered under.
        return sceneManager.getSceneProvider().get("clipboardFileScene", ClipboardFileScene.class);
    }

    public ClipboardFileSceneProvider(ICDFSceneManager manager) {
        super(0);
        this.sceneManager = manager;
    }
}
