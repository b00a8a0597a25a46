/*
 * Runs one of several unrelated background jobs picked by the number given at construction, so a
 * single Runnable type can be posted for many call sites. The jobs cover the normal float window
 * (hiding it), closing the socket server, refreshing the material flow capsule, starting or
 * switching a cast, refreshing nearby devices, posting a dialog to the main thread, starting
 * feedback, and tidying the trace proxy's binding and pending records. Each run does one case and
 * keeps no state between runs.
 */
package com.oplus.sdp.floatwindow;

import android.util.Log;

import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.ui.DeviceCardPanelActivity;
import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil;
import com.oplus.sdp.state.CardState;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectFlag;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.flowctrl.TraceRecord;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.socket.SocketServer;
import com.oplus.sdp.socket.SocketServerHolder;
import kotlin.collections.CollectionsKt;
import com.oplus.sdp.viewcompat.DialogTask;
import com.oplus.utrace.sdk.UTraceApp;
import com.oplus.utrace.sdk.internal.TraceProxy;

import java.util.ArrayList;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the job in run(); values 0 to 11 have their own case, and every other value falls to
     * the default, which only unbinds the trace service.
     */
    public final int execCount;

    public ActionRunnable(int execCount) {
        this.execCount = execCount;
    }

    @Override
    public final void run() {
        switch (this.execCount) {
            case 0:
                PadConnectLog.logInfo("FloatingWindowHelper", "OplusAppSwitchHelper hide");
                // Acts only if a helper is registered under "float_window_normal" and its config
                // says it is shown; otherwise the case does nothing.
                FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                if (helper != null && helper.config.isShow()) {
                    helper.onMenuClick(1);
                    return;
                }
                return;
            case 1:
                SocketServer server = SocketServerHolder.server;
                // The channel is closed first and the socket after it.
                server.closeSocketChannel();
                server.closeSocket();
                break;
            case 2:
                MaterialFlowCapsuleUtil.checkActivityList();
                MaterialFlowCapsuleUtil.updateMaterialFlowCapsule();
                break;
            case 3:
                CardState cardState = DeviceCardPanelActivity.cardState;
                // With a cast stop pending, the relay is closed and mirroring started; otherwise
                // P2P is checked and a cast started with false. Case 4 runs the same branch.
                if (SynergyService.isPendingCastStop) {
                    CommonUtils.closeRelayAndStartMirror();
                    break;
                } else {
                        CommonUtils.checkP2PAndStartCast(false);
                    }
                break;
            case 4:
                int fragmentFlag = DeviceCardPreferenceFragment.CLASS_INIT;
                if (SynergyService.isPendingCastStop) {
                    CommonUtils.closeRelayAndStartMirror();
                    break;
                } else {
                        CommonUtils.checkP2PAndStartCast(false);
                    }
                break;
            case 5:
                ConnectUtil.refreshNearByDevice();
                break;
            case 6:
                ConnectUtil.refreshNearByDevice();
                break;
            case 7:
                // Posting to the main looper makes the dialog task run on the UI thread whatever
                // thread this runnable is on.
                new android.os.Handler(android.os.Looper.getMainLooper()).post(new DialogTask(17));
                break;
            case 8:
                PadFeedbackHelper.startExecutor(new ConnectFlag());
                break;
            case 9:
                UTraceApp.getContext$utrace_sdk_release();
                // Reached when the trace service binding returned null: a warning with the process
                // name is logged, the failure time recorded, the service unbound and pending
                // records dropped.
                String stringBuilder = "onNullBinding() 因异常或云控开关关闭逻辑导致UTraceService返回null (proc=" + DeviceUtil.getProcessName() + ")";
                if (stringBuilder == null) {
                    stringBuilder = "";
                }
                Log.w("UTrace.Sdk.Manager", stringBuilder);
                TraceProxy.recordExceptionTime();
                TraceProxy.unbindTraceService();
                // Clearing here means records queued before the failed binding are never sent.
                TraceProxy.pendingRecords.clear();
                break;
            case 10:
                TraceProxy.unbindTraceService();
                break;
            case 11:
                // Logs the result of the proxy add-trace attempt, then the trace ids still
                // pending, before they are discarded.
                Preconditions.concat(TraceProxy.proxyAddTraces(), "MSG_ADDTRACE_LIST tryProxyAddTrace2 returns ");
                Iterable iterable = TraceProxy.pendingRecords;
                // The list is sized to the collection's size, or 10 when the iterable does not
                // report one.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (TraceRecord record : (Iterable<TraceRecord>) iterable) {
                    list.add(record.traceId);
                }
                Preconditions.concat(list, "MSG_ADDTRACE_LIST clear mPendingRecords=");
                // Pending records are cleared whatever proxyAddTraces returned.
                TraceProxy.pendingRecords.clear();
                break;
            default:
                TraceProxy.unbindTraceService();
                break;
        }
    }
}
