/*
 * Holds a target and up to three arguments and, in run, dispatches on kind. Kind 0 is a BaseSocket
 * static call, 1 a clipboard UI process, 2 a clipboard URI content transfer and 3 a connection
 * confirmation through the Panta SDK wrapper. Any other kind is a media event dispatch. Fields are
 * cast only in run, so each kind needs arguments of the matching types.
 */
package com.oplus.sdp.task5;

import kotlin.Lazy;
import android.content.DialogInterface;
import android.net.Uri;

import com.heytap.accessory.BaseAdapter;
import com.heytap.accessory.BaseSocket;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConfirmType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.pantaconnect.sdk.connectionservice.connection.PairAction;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.tbl.exoplayer2.source.MediaLoadData;
import com.oplus.tbl.exoplayer2.source.MediaSource;
import com.oplus.tbl.exoplayer2.source.MediaSourceEventListener;

import java.util.concurrent.CountDownLatch;

// Runs one of several deferred actions, chosen by kind
public final class DispatchRunnable implements Runnable {

    public final int kind;

    public final Object target;

    public final Object p1;

    public final Object p2;

    public final Object p3;

    /**
     * Shorthand for kind 2: the fields line up with doTransferUriContent's uri, latch and string
     * parameters.
     */
    public DispatchRunnable(ClipboardFileManager target, Uri p1, CountDownLatch p2, String p3) {
        this.kind = 2;
        this.target = target;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
    }

    /**
     * Parameter order is target, p1, p3, p2, so the third argument lands in p3 and the fourth in
     * p2; swapping them breaks the casts in run.
     */
    public DispatchRunnable(Object target, Object p1, Object p3, Object p2, int kind) {
        this.kind = kind;
        this.target = target;
        this.p1 = p1;
        this.p3 = p3;
        this.p2 = p2;
    }

    @Override
    public final void run() {
        Object p2 = this.p2;
        Object p3 = this.p3;
        Object p1 = this.p1;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // p3 is passed as the second argument and p2 as the third, the same mapping the
                // other kinds use.
                BaseSocket.a((BaseSocket) target, (BaseAdapter) p1, (String) p3, (PeerAgent) p2);
                return;
            case 1:
                ((ClipboardUiProcessor) target).runProcess((DialogInterface.OnClickListener) p1, (String) p3, (Uri) p2);
                return;
            case 2:
                ((ClipboardFileManager) target).doTransferUriContent((Uri) p1, (CountDownLatch) p2, (String) p3);
                return;
            case 3:
                PantaSdkWrapper pantaSdkWrapper = (PantaSdkWrapper) target;
                DisplayDevice displayDevice = (DisplayDevice) p1;
                PairAction pairAction = (PairAction) p3;
                ConfirmType confirmType = (ConfirmType) p2;
                Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                // These checks throw before confirmConnection is reached if any captured value is
                // null.
                Intrinsics.checkNotNull(pantaSdkWrapper, "this$0");
                Intrinsics.checkNotNull(displayDevice, "$displayDevice");
                Intrinsics.checkNotNull(pairAction, "$pairAction");
                Intrinsics.checkNotNull(confirmType, "$confirmType");
                pantaSdkWrapper.connectionService.confirmConnection(displayDevice, pairAction, confirmType);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) target, (MediaSourceEventListener) p1, (MediaSource.MediaPeriodId) p3, (MediaLoadData) p2);
                return;
        }
    }
}
