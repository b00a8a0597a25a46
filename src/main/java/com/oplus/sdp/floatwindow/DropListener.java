/*
 * Handles content dropped onto the float window's texture view by passing the clip to the helper's
 * file drop handler, which sends files to the phone. Under the androidx receive-content contract,
 * returning null means the drop was consumed, and returning the payload means it was left for
 * default handling. Only the connected, not-yet-accepted branch consumes it.
 */
package com.oplus.sdp.floatwindow;

import android.content.ClipData;
import android.view.View;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.util.DialogUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.task.SwitchTask;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class DropListener implements OnReceiveContentListener {
    public final FloatingWindowHelper helper;

    public DropListener(FloatingWindowHelper floatingWindowHelper) {
        this.helper = floatingWindowHelper;
    }

    @Override
    public final ContentInfoCompat onReceiveContent(View textureView, ContentInfoCompat payload) {
        FloatingWindowHelper floatingWindowHelper = this.helper;
        Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
        Intrinsics.checkParameterIsNotNull(textureView, "textureView");
        Intrinsics.checkParameterIsNotNull(payload, "payload");
        PadConnectLog.logDebug("FloatingWindowHelper", "onDrag event OnReceiveContentListener");
        ClipData it = payload.getClip();
        // The drop handler is owned by the helper and holds the state checked below, dropAccepted
        // and the context used for the busy dialog.
        CopyToPhoneDropListener fileDropHandler = floatingWindowHelper.fileDropHandler;
        fileDropHandler.getClass();
        // In this state the drop is refused and the payload is returned unchanged.
        if (FileServiceUtils.isAbnormalOrUnRemoteCtrol()) {
            PadConnectLog.logError("PadConnectDropListener", "privacy mask Or lock screen");
        } else if (ConnectPadState.fileConsumerConnected && !fileDropHandler.dropAccepted) {
            if (FileServiceUtils.isFileTransferring()) {
                PadConnectLog.logError("PadConnectDropListener", "Transferring when drop");
                DialogUtils.showBusyDialog(fileDropHandler.context);
            } else {
                // While a transfer is running the user gets a busy dialog instead; otherwise
                // SwitchTask 16 is posted to the shared handler thread with the clip.
                HandlerThreadManager.getInstance().post(new SwitchTask(16, fileDropHandler, it));
            }
            // the drop is consumed here
            payload = null;
        } else {
            PadConnectLog.logError("PadConnectDropListener", "disConnect with mobile");
        }
        return payload;
    }
}
