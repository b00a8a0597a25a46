/*
 * Sets up the provider and consumer sides of clipboard file transfer and routes requests for a
 * URI's content to the consumer side. initClipboardFileScene must run first. It creates the
 * provider manager once, then creates or reuses the consumer manager and hands it the caller's
 * status listener. Until then, and again after onCleared, getUriContent has no consumer manager
 * and passes the request to ClipboardFileErrorTask instead.
 */
package com.oplus.padconnect.scene.impl;

import android.content.Context;
import android.net.Uri;

import com.oplus.padconnect.icdf.clipboard.ClipboardFileServiceProviderManager;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumerManager;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.clipboardscene.ClipboardFileErrorTask;
import kotlin.jvm.internal.Intrinsics;

public final class ClipboardFileScene extends Scene {

    private ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager = null;
    private ClipboardFileServiceProviderManager clipboardFileServiceProviderManager = null;
    private static final String TAG = "ClipboardFileScene";

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ClipboardFileScene(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, "context");
    }

    /**
     * Creates the consumer manager only when absent, then sets the status listener and calls
     * getInstance on every call, so a second init passes the newer listener.
     */
    private final void bindClipboardFileServiceConsumer(Context context, ClipboardFileServiceConsumer.StatusListener statusListener) {
        PadConnectLog.logDebug(TAG, "bindClipboardFileServiceConsumer");
        if (this.clipboardFileServiceConsumerManager == null) {
            this.clipboardFileServiceConsumerManager = new ClipboardFileServiceConsumerManager();
        }
        ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager = this.clipboardFileServiceConsumerManager;
        if (clipboardFileServiceConsumerManager != null) {
            clipboardFileServiceConsumerManager.setStatusListener(statusListener);
        }
        ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager2 = this.clipboardFileServiceConsumerManager;
        if (clipboardFileServiceConsumerManager2 != null) {
            clipboardFileServiceConsumerManager2.getInstance(context);
        }
    }

    /**
     * When no consumer manager exists, the same callback and uri go to a ClipboardFileErrorTask
     * that is invoked right away. The early return keeps the two paths from both running.
     */
    public final void getUriContent(Uri uri, ClipboardFileManager.ClipboardFileTransferCallback callback) {
        Intrinsics.checkNotNull(uri, "uri");
        Intrinsics.checkNotNull(callback, "callback");
        ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager = this.clipboardFileServiceConsumerManager;
        if (clipboardFileServiceConsumerManager != null) {
            clipboardFileServiceConsumerManager.getUriContent(uri, callback);
            return;
        }
        new ClipboardFileErrorTask(callback, uri).invoke();
    }

    public final void initClipboardFileScene(ClipboardFileServiceConsumer.StatusListener statusListener) {
        Intrinsics.checkNotNull(statusListener, "statusListener");
        PadConnectLog.logDebug(TAG, "initClipboardFileScene");
        // The provider manager is created and given the scene context only once. onCleared leaves
        // it in place, so a later init reuses it without calling getInstance again.
        if (clipboardFileServiceProviderManager == null) {
            clipboardFileServiceProviderManager = new ClipboardFileServiceProviderManager();
            ClipboardFileServiceProviderManager clipboardFileServiceProviderManager2 = clipboardFileServiceProviderManager;
            if (clipboardFileServiceProviderManager2 != null) {
                clipboardFileServiceProviderManager2.getInstance(getMContext());
            }
        }
        bindClipboardFileServiceConsumer(getMContext(), statusListener);
    }

    @Override
    public void onCleared() {
        // Only the consumer manager is destroyed and nulled. Later getUriContent calls fall to the
        // error task until initClipboardFileScene runs again.
        PadConnectLog.logWarning(TAG, "onCleared");
        ClipboardFileServiceConsumerManager clipboardFileServiceConsumerManager = this.clipboardFileServiceConsumerManager;
        if (clipboardFileServiceConsumerManager != null) {
            clipboardFileServiceConsumerManager.destroy();
        }
        this.clipboardFileServiceConsumerManager = null;
    }
}
