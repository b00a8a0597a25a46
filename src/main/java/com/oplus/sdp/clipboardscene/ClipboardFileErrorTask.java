/*
 * A no-argument task that logs a warning and reports the given URI as failed through the transfer
 * callback. invoke returns Unit so the task fits Kotlin's Function0.
 */
package com.oplus.sdp.clipboardscene;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.net.Uri;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipboardFileErrorTask extends Lambda implements Function0 {
    public ClipboardFileErrorTask(ClipboardFileManager.ClipboardFileTransferCallback clipboardFileTransferCallback, Uri uri) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.callback = clipboardFileTransferCallback;
        this.uri = uri;
    }

    final ClipboardFileManager.ClipboardFileTransferCallback callback;

    final Uri uri;

    @Override
    public Object invoke() {
        invokeInternal();
        return Unit.INSTANCE;
    }

    public final void invokeInternal() {
        PadConnectLog.logWarning("ClipboardFileScene", "getUriContent: clipboardFileServiceConsumerManager is null, return");
        // Each invocation reports the same uri, so running the task twice calls onError twice.
        this.callback.onError(this.uri);
    }
}
