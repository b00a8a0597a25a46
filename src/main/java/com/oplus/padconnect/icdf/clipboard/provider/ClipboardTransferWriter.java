/*
 * Writes chunks received for clipboard uris into local files, keeping one File and one
 * FileOutputStream per uri in the manager's maps. onNext creates the file and stream on the first
 * chunk, then appends each chunk and reports progress. onCompeted closes the request stream and
 * the file, while onError closes the file and deletes it. Both end callbacks count down the uri's
 * transfer, send a notification and clear the transferring flag that onNext sets for each chunk
 * past its cancel check.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.oplus.padconnect.Clipboard;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ClipboardTransferWriter
        implements ClipboardFileManager.ClipboardFileTransferCallback {
    public final ClipboardFileManager fileManager;
    public ClipboardTransferWriter(ClipboardFileManager fileManager) {
        this.fileManager = fileManager;
    }

    /**
     * 接收文件内容
     */
    @Override
    public final void onNext(Clipboard.UriContent value, @NonNull Uri uri) {
        // A cancelled manager drops the chunk and cancels its requests rather than taking the
        // onError path, so nothing is created or written.
        if (ClipboardFileManager.isCancelled(fileManager)) {
            PadConnectLog.logWarning("ClipboardFileManager", "ClipboardFileTransferCallback: "
                    + "onNext -> cancel, " + uri);
            ClipboardFileManager.cancelRequests(fileManager);
            return;
        }
        ClipboardFileManager.setTransferring(fileManager, true);
        // putIfAbsent keeps an entry that another caller stored first; an empty name stores
        // nothing, and the null check below then drops the chunk.
        boolean sync = ClipboardFileManager.getFileMap(fileManager).containsKey(uri);
        if (!sync) {
            String fileName = fileManager.getUriFileName(uri);
            if (!fileName.isEmpty()) {
                ClipboardFileManager.getFileMap(fileManager).putIfAbsent(uri, new File(fileName));
            }
        }
        File file = (File) ClipboardFileManager.getFileMap(fileManager).get(uri);
        if (file == null) {
            PadConnectLog.logWarning("ClipboardFileManager", "ClipboardFileTransferCallback: "
                    + "onNext -> " + uri + ", file is null, return");
            return;
        } else if (!file.exists()) {
            try {
                // A false return, meaning the file appeared in the meantime, is ignored and
                // writing goes ahead.
                file.createNewFile();
                PadConnectLog.logInfo("ClipboardFileManager",
                        "ClipboardFileTransferCallback: onNext -> " + uri + ", " +
                                "createNewFile success, file=" + file);
            } catch (IOException e) {
                PadConnectLog.logError("ClipboardFileManager",
                        "ClipboardFileTransferCallback: onNext -> " + uri + ", " +
                                "createNewFile IOException=" + e.getMessage());
                return;
            }
        }

        // The stream opens on the first chunk of a uri and truncates any existing content, since
        // it is not opened in append mode.
        boolean isOut = ClipboardFileManager.getFileOutputStreamMap(fileManager).containsKey(uri);
        if (!isOut) {
            try {
                ClipboardFileManager.getFileOutputStreamMap(fileManager)
                        .putIfAbsent(uri, new FileOutputStream(file));
            } catch (FileNotFoundException e) {
                PadConnectLog.logError("ClipboardFileManager",
                        "ClipboardFileTransferCallback: onNext -> " + uri + ", " +
                                "FileNotFoundException=" + e.getMessage());
                return;
            }
        }

        // Chunks are appended through the same stream in the order they arrive. A failed write
        // cancels this URI's request and ends its transfer as an error.
        FileOutputStream fos = (FileOutputStream) ClipboardFileManager.getFileOutputStreamMap(fileManager).get(uri);
        if (fos == null) {
            PadConnectLog.logWarning("ClipboardFileManager", "ClipboardFileTransferCallback: "
                    + "onNext -> " + uri + ", fos is null, return");
            return;
        } else {
            try {
                fos.write(value.getBuffer().toByteArray());
                fos.flush();
                // Progress is reported only after the chunk has been written and flushed.
                ClipboardFileManager.notifyFileTransferProgressFor(fileManager, uri, value);
            } catch (IOException e) {
                PadConnectLog.logError("ClipboardFileManager", "ClipboardFileTransferCallback: "
                        + "onNext -> " + uri + ", write IOException=" + e.getMessage());
                // Only this uri's request is cancelled before the error path closes and deletes
                // the partial file.
                ClipboardFileManager.cancelRequestFor(fileManager, uri);
                onError(uri);
            }
        }
    }

    @Override
    public final void onCompeted(Uri uri) {
        PadConnectLog.logInfo("ClipboardFileManager",
                "ClipboardFileTransferCallback: onCompeted -> " + uri);
        // The file is closed before the count-down and the completion notice, so anything reacting
        // to them finds it already closed.
        ClipboardFileManager.closeRequestStreamFor(fileManager, uri);

        ClipboardFileManager.closeFileFor(fileManager, uri);

        ClipboardFileManager.countDownTransferFor(fileManager, uri);

        ClipboardFileManager.notifyFileTransferCompletedFor(fileManager, uri);
        ClipboardFileManager.setTransferring(fileManager, false);
    }

    @Override
    public final void onError(Uri uri) {
        PadConnectLog.logError("ClipboardFileManager",
                "ClipboardFileTransferCallback: onError -> " + uri);
        // The error path deletes the partial file instead of only closing it as completion does.
        ClipboardFileManager.closeFileWithDeleteFileFor(fileManager, uri);

        ClipboardFileManager.countDownTransferFor(fileManager, uri);

        ClipboardFileManager.notifyFileTransferErrorFor(fileManager, uri);
        ClipboardFileManager.setTransferring(fileManager, false);
    }
}
