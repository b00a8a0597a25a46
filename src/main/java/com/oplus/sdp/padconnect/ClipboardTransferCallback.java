/*
 * Receives file-transfer events for a clipboard dialog and keeps its processor in step. onNext
 * lowers the dialog's remaining count by each chunk's size and refreshes the UI, onCompleted
 * closes the dialog once the transfer reports complete, and onError closes it right away.
 */
package com.oplus.sdp.padconnect;

import android.net.Uri;

import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class ClipboardTransferCallback implements ClipboardFileManager.ClipboardFileTransferCallback {
    public final ClipboardUiProcessor processor;

    public ClipboardTransferCallback(ClipboardUiProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void onCompeted(Uri uri) {
        PadConnectLog.logInfo("ClipboardUiProcessor", "onCompeted -> uri=" + uri);
        // Dismisses only when isTransferCompleted reports true; otherwise the dialog stays open.
        if (ClipboardUiProcessor.isTransferCompleted(processor)) {
            ClipboardUiProcessor.dismissDialog(processor);
        }
    }

    @Override
    public void onError(Uri uri) {
        // Unlike completion, an error closes the dialog without any check.
        PadConnectLog.logError("ClipboardUiProcessor", "onError -> uri=" + uri);
        ClipboardUiProcessor.dismissDialog(processor);
    }

    @Override
    public void onNext(Clipboard.UriContent uriContent, Uri uri) {
        // With no dialog showing, the chunk is ignored and nothing is counted.
        if (ClipboardUiProcessor.getCurrentDialogInfo(processor) != null) {
            // The remaining count drops by the byte length of this chunk's buffer.
            long remaining = ClipboardUiProcessor.getCurrentDialogInfo(processor).getRemainCont()
                    - ((long)
                            uriContent
                                    .getBuffer()
                                    .toByteArray()
                                    .length);
            // Example: remaining 1000 and a chunk of 1500 bytes gives -500, which is stored as 0
            // so the count never goes negative.
            if (remaining < 0) {
                remaining = 0;
            }
            ClipboardUiProcessor.getCurrentDialogInfo(processor).setRemainCont(remaining);
            // The dialog info is fetched again here, so the UI receives whatever object holds the
            // count that was just stored.
            ClipboardUiProcessor.updateUi(processor,
                    ClipboardUiProcessor.getCurrentDialogInfo(processor));
        }
    }
}
