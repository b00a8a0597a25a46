package com.oplus.sdp.scene.provider;

import com.oplus.padconnect.scene.impl.FileTransferScene;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.sdp.function.Function0;
import com.oplus.sdp.lambda.LambdaBase;

public final class FileTransferSceneProvider extends LambdaBase implements Function0 {
    final ICDFSceneManager sceneManager;

    @Override
    public final FileTransferScene invoke() {
        // The lookup runs on every invoke, not at construction; the key must match the name the
        // scene was registered under.
        return sceneManager.getSceneProvider().get("fileTransferScene", FileTransferScene.class);
    }

    public FileTransferSceneProvider(ICDFSceneManager manager) {
        super(0);
        this.sceneManager = manager;
    }
}
