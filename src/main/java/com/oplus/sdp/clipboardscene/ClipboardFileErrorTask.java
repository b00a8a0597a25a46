package com.oplus.sdp.clipboardscene;

import android.net.Uri;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.function.NoArgFunction;
import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.nh.UnitValue;

/**
 * When invoked, logs that the consumer manager is missing and reports the URI as failed to its
 * callback.
 */
public final class ClipboardFileErrorTask extends LambdaBase implements NoArgFunction {
    public ClipboardFileErrorTask(ClipboardFileManager.ClipboardFileTransferCallback clipboardFileTransferCallback, Uri uri) {
        super(0);
        this.callback = clipboardFileTransferCallback;
        this.uri = uri;
    }

    final ClipboardFileManager.ClipboardFileTransferCallback callback;

    final Uri uri;

    @Override
    public Object invoke() {
        // All side effects happen in invokeInternal; invoke only adds the unit result.
        invokeInternal();
        return UnitValue.INSTANCE;
    }

    public final void invokeInternal() {
        PadConnectLog.logWarning("ClipboardFileScene", "getUriContent: clipboardFileServiceConsumerManager is null, return");
        this.callback.onError(this.uri);
    }
}
