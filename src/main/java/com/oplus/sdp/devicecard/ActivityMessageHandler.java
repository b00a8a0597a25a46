/*
 * Routes messages to one of two activities, picked by a mode value fixed at construction. Mode 0
 * treats the activity as a SendFileToPhoneActivity. On message 1 it keeps only the pending files
 * with a positive size, shows a toast and hands the rest to IcdfManager to send. Any other mode
 * treats the activity as a ShareFileActivity and shows a busy dialog on message 1. WeakHandler
 * calls handleWithTarget as the entry point, which passes every message on to processMessage
 * whatever the mode.
 */
package com.oplus.sdp.devicecard;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.ui.SendFileToPhoneActivity;
import com.oplus.padconnect.ui.ShareFileActivity;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.WeakHandler;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.StringResources;

import java.util.ArrayList;
import java.util.List;

public final class ActivityMessageHandler extends WeakHandler {

    /**
     * Cast to SendFileToPhoneActivity when mode is 0 and to ShareFileActivity otherwise, so the
     * caller must pass the matching activity. A mismatch throws ClassCastException from
     * processMessage, outside the try block.
     */
    public final Activity activity;
    /**
     * 0 selects the send-to-phone path; every other value selects the share path.
     */
    public final int mode;

    public ActivityMessageHandler(Activity activity, Context context, Looper looper, int mode) {
        super(context, looper);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void handleWithTarget(Message message, Object target) {
        Context context;
        // Both branches cast the target to Context before delegating, so a target that is not a
        // Context throws before the message is processed.
        switch (this.mode) {
            case 0:
                context = (Context) target;
                processMessage(message);
                return;
            default:
                context = (Context) target;
                processMessage(message);
                return;
        }
    }

    /**
     * Only message.what == 1 leads to any work in either branch; in mode 0 other codes are
     * ignored, and in other modes they are only logged.
     */
    public final void processMessage(Message message) {
        switch (this.mode) {
            case 0:
                if (message.what == 1) {
                    SendFileToPhoneActivity sendActivity = (SendFileToPhoneActivity) this.activity;
                    try {
                        List fileList = sendActivity.pendingFiles;
                        // A null or empty pending list gives an error toast instead of an empty
                        // send.
                        if (fileList != null && fileList.size() != 0) {
                            ArrayList<FileInfo> list = new ArrayList<>();
                            // The loop builds a filtered copy: pending files with sizes 0, 1024
                            // and -1 leave only the 1024-byte file in list.
                            for (int i = 0; i < sendActivity.pendingFiles.size(); i++) {
                                // empty files are skipped
                                if (((FileInfo) sendActivity.pendingFiles.get(i)).fileSize <= 0L) {
                                    PadConnectLog.logDebug(
                                            "SendFileToPhoneActivity", "share file size = 0 ");
                                } else {
                                    list.add((FileInfo) sendActivity.pendingFiles.get(i));
                                }
                            }
                            // If every file was filtered out, for example all sizes are 0, nothing
                            // is sent and the error toast is shown.
                            if (list.size() <= 0) {
                                Toast.makeText(
                                                sendActivity.getApplicationContext(),
                                                StringResources.transferring_file_error,
                                                Toast.LENGTH_SHORT)
                                        .show();
                                PadConnectLog.logError(
                                        "SendFileToPhoneActivity", "share filelist size = 0");
                            } else {
                                Toast.makeText(
                                                sendActivity.getApplicationContext(),
                                                sendActivity.getText(StringResources.send_start),
                                                Toast.LENGTH_SHORT)
                                        .show();
                                // The filtered copy is sent, so pendingFiles itself is not changed
                                // here.
                                IcdfManager.getInstance().sendFile(list, true);
                            }
                        } else {
                            PadConnectLog.logError("SendFileToPhoneActivity", "file is null");
                            Toast.makeText(
                                            sendActivity.getApplicationContext(),
                                            sendActivity.getText(
                                                    StringResources.transferring_file_error),
                                            Toast.LENGTH_SHORT)
                                    .show();
                        }
                    } catch (Exception e) {
                        // Any exception from reading the list, showing a toast or sending is
                        // logged and swallowed, so the handler keeps processing later messages.
                        PadConnectLog.logError(
                                "SendFileToPhoneActivity",
                                "sharefile exception\uff1a " + e.toString());
                    }
                }
                return;
            default:
                // Every message is logged with its what code before the code is checked.
                StringLogHelper.appendIntAndLog(
                        new StringBuilder("handleMessage = "), message.what, "ShareFileActivity");
                if (message.what == 1) {
                    DialogUtils.showBusyDialog(
                            ((ShareFileActivity) this.activity).getApplicationContext());
                }
                return;
        }
    }
}
