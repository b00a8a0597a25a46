/*
 * Bundles an object with an integer mode so that one Runnable class can carry many unrelated
 * deferred actions. run() reads the mode, casts the target to the single type that mode expects
 * and performs a short action on it, mostly reading or updating the target's fields or calling its
 * helpers. A target of the wrong type for its mode is not caught at construction and fails with a
 * ClassCastException only when run() executes. The two final fields are the only state of the
 * object itself. Exceptions escape run() except where mode 9 catches any Exception and mode 22
 * catches IOException around socket calls.
 */
package com.oplus.sdp.task4;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.recyclerview.widget.RecyclerView;

import com.customer.feedback.sdk.util.LogUtil;
import com.oplus.channel.client.ClientProxy;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.consumer.FileServiceConsumerImpl;
import com.oplus.padconnect.icdf.fileservice.consumer.FileTransferObserver;
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectProfileManager;
import com.oplus.padconnect.icdf.fileservice.thirdapp.utils.IntentUtil;
import com.oplus.padconnect.linkmanager.ConnectUtil;
import com.oplus.padconnect.service.PadTileService;
import com.oplus.padconnect.ui.CheckPermissionActivity;
import com.oplus.padconnect.ui.SendFileToPhoneActivity;
import com.oplus.padconnect.ui.widgets.CarouselViewPager;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.padconnect.ui.widgets.SenselessConnectionGuidePreference;
import com.oplus.pantanal.seedling.SeedlingCardWidgetProvider;
import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connectui.ConnectStateReceiver;
import com.oplus.sdp.connectui.DeviceConnectCallback;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectFlag;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.NetworkCallbackImpl;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.feedbackui.FeedbackDialogWrapper;
import com.oplus.sdp.feedbackui.FeedbackDialogListener;
import com.oplus.sdp.floatwindow.DragFileInWindowHelper;
import com.oplus.sdp.floatwindow.DragHelper;
import com.oplus.sdp.floatwindow.NavigationBarHelper;
import com.oplus.sdp.adapter.HighlightableAdapter;
import com.oplus.sdp.motion.AttachmentBehavior;
import com.oplus.sdp.settings2.BasePreferenceFragment;
import com.oplus.sdp.socket.RestartCloseListener;
import com.oplus.sdp.socket.SocketServer;
import com.oplus.sdp.uibc.UibcSession;
import com.oplus.tbl.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.oplus.tblplayer.managers.SlowMotionManager;
import com.oplus.utrace.lib.IUTraceInterface;
import com.oplus.utrace.sdk.internal.TraceProxy;
import com.oplus.widget.OplusViewPager;

import io.netty.channel.ChannelFuture;

import java.io.IOException;

/** Runs one of several deferred actions on its target, selected by {@code mode}. */
public final class DispatchRunnable implements Runnable {

    /**
     * Selects the action in run(), one action per value, and cannot change after construction.
     */
    public final int mode;

    /**
     * The object the selected action works on; it is typed as Object because each mode performs
     * its own cast.
     */
    public final Object target;

    /**
     * No checks are made here, so a mismatched pair of target and mode is only detected by the
     * cast inside run().
     */
    public DispatchRunnable(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        // Each case handles exactly one target type. Cases 24, 25 and the default (any mode outside
        // 0 to 25) are kept in DispatchRunnableLibraryRoles; here they do nothing.
        switch (mode) {
            case 0:
                // Mode 0 hands the target straight to ClientProxy.c and does nothing else.
                ClientProxy.c((ClientProxy) target);
                return;
            case 1:
                PadConnectApplication application = (PadConnectApplication) target;
                Context context = PadConnectApplication.appContext;
                application.getClass();
                // The earlier getClass() call dereferences the target, so a null target throws
                // before the remote configuration is loaded through the profile manager for this
                // application object.
                PadConnectProfileManager.getInstance(application).loadRemoteConfigFromServer();
                return;
            case 2:
                DeviceConnectActivity deviceConnectActivity = ((ConnectStateReceiver) target).activity;
                // Each waiting flag is cleared before its action, so a later run does not repeat
                // it; the two flags are checked independently, so both actions can happen in one
                // run.
                if (deviceConnectActivity.waitingBtReady) {
                    deviceConnectActivity.waitingBtReady = false;
                    LinkManagerHolder.linkManagerInstance.fetchModelIdAndAdvertise();
                }
                if (deviceConnectActivity.waitingBtReadyForQr) {
                    deviceConnectActivity.waitingBtReadyForQr = false;
                    ConnectUtil.getQrMessage(new DeviceConnectCallback(deviceConnectActivity, 7));
                    return;
                }
                return;
            case 3:
                NavigationBarHelper navigationBarHelper = (NavigationBarHelper) target;
                // checkNotNullParameter throws if the helper itself is null, so the null checks
                // below concern only its views.
                Intrinsics.checkNotNullParameter(navigationBarHelper, "this$0");
                PadConnectLog.logDebug("BarViewHelper", "toggleRunnable");
                // Each of the three views is hidden only if it exists; a null view is skipped
                // without affecting the others.
                View barLayout = navigationBarHelper.barLayout;
                if (barLayout != null) {
                    barLayout.setVisibility(View.GONE);
                }
                View bottomNav = navigationBarHelper.bottomNav;
                if (bottomNav != null) {
                    bottomNav.setVisibility(View.GONE);
                }
                View secondaryLayout = navigationBarHelper.secondaryLayout;
                if (secondaryLayout != null) {
                    secondaryLayout.setVisibility(View.GONE);
                    return;
                }
                return;
            case 4:
                DragFileInWindowHelper dragFileInWindowHelper = (DragFileInWindowHelper) target;
                Intrinsics.checkNotNullParameter(dragFileInWindowHelper, "this$0");
                // Drag mode is left only when no drag is in progress; while dragging is true this
                // run does nothing.
                if (!dragFileInWindowHelper.dragging) {
                    dragFileInWindowHelper.exitDragMode();
                    return;
                }
                return;
            case 5:
                DragHelper dragHelper = (DragHelper) target;
                Intrinsics.checkNotNullParameter(dragHelper, "this$0");
                // When attachment is null, throwUninitializedProperty throws an exception naming
                // the property, and the following throw null is never reached but ends the branch
                // for the compiler.
                AttachmentBehavior attachmentBehavior = dragHelper.attachment;
                if (attachmentBehavior != null) {
                    attachmentBehavior.start();
                    return;
                } else {
                    Intrinsics.throwUninitializedProperty("attachmentBehavior");
                    throw null;
                }
            case 6:
                ClipboardUiProcessor.dismissDialog((ClipboardUiProcessor) target);
                return;
            case 7:
                // The no-space dialog is shown with the context of the observer's owner, so a null
                // owner makes this throw.
                FileServiceUtils.showNoSpaceDialog(1, ((FileTransferObserver) target).owner.mContext);
                return;
            case 8:
                ((FileServiceConsumerImpl) target).doShowNoSpace();
                return;
            case 9:
                SocketServer socketServer = (SocketServer) target;
                socketServer.getClass();
                try {
                    // The client channel is closed first; then, if a server future exists, its
                    // channel is closed asynchronously and RestartCloseListener is registered on
                    // that close, and this run returns without starting anything itself.
                    socketServer.closeSocketChannel();
                    ChannelFuture channelFuture = socketServer.serverFuture;
                    if (channelFuture != null) {
                        channelFuture.channel().close().addListener(new RestartCloseListener(socketServer));
                        return;
                    }
                    // With no server future there is no server channel to close, so starting is
                    // cleared and startServer is called directly in this run.
                    socketServer.starting = false;
                    socketServer.startServer();
                    return;
                } catch (Exception e) {
                    // An exception from either path is logged and swallowed, so run() still
                    // returns normally after a failed restart.
                    PadConnectLog.logError("SocketServer", "restartServer exception: " + e.getMessage());
                    return;
                }
            case 10:
                PadTileService padTileService = (PadTileService) target;
                padTileService.getClass();
                PadConnectLog.logDebug("com.oplus.padconnect.service.PadTileService", "getMDeviceListActivityStatus()" + ConnectPadState.deviceListActivityStatus);
                PadConnectLog.logDebug("com.oplus.padconnect.service.PadTileService", "getMCastStates()" + ConnectPadState.castStates);
                boolean docking = ConnectPadState.isCasting();
                PadConnectLog.logDebug("com.oplus.padconnect.service.PadTileService", "updateTileState state = " + docking + " thread " + Thread.currentThread().getName());
                // The tile reference is refreshed from getQsTile before updateTileState is called,
                // and the value passed is whether ConnectPadState reports casting at this moment.
                padTileService.tile = padTileService.getQsTile();
                padTileService.updateTileState(docking);
                return;
            case 11:
                CheckPermissionActivity checkPermissionActivity = (CheckPermissionActivity) target;
                int requestCode = CheckPermissionActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(checkPermissionActivity, "this$0");
                checkPermissionActivity.finish();
                return;
            case 12:
                SendFileToPhoneActivity sendFileActivity = (SendFileToPhoneActivity) target;
                int defaultFlags = SendFileToPhoneActivity.DEFAULT_FLAGS;
                Intent intent = sendFileActivity.getIntent();
                PadConnectLog.logDebug("SendFileToPhoneActivity", "process Intent data");
                // pendingFiles is assigned from the launching intent's data before message 1 is
                // sent to fileShareHelper, so the files are in place by the time that message is
                // queued.
                sendFileActivity.pendingFiles = IntentUtil.getDataFromIntent(intent, sendFileActivity.getApplicationContext());
                sendFileActivity.fileShareHelper.sendEmptyMessage(1);
                return;
            case 13:
                BasePreferenceFragment basePreferenceFragment = (BasePreferenceFragment) target;
                HighlightableAdapter highlightableAdapter = basePreferenceFragment.highlightAdapter;
                RecyclerView recyclerView = basePreferenceFragment.recyclerView;
                // Nothing happens unless an adapter and a RecyclerView exist, the adapter has not
                // already highlighted an item and a non-empty highlight key is set.
                if (highlightableAdapter == null || highlightableAdapter.highlighted || recyclerView == null) {
                    return;
                }
                String highlightKey = highlightableAdapter.highlightKey;
                if (TextUtils.isEmpty(highlightKey)) {
                    return;
                }
                // Linear search for the first visible preference whose key equals highlightKey;
                // for keys [general, wifi, about] and highlightKey "wifi" it stops at position 1,
                // while a key not in the list leaves position at -1 and only the log line runs.
                int itemCount = highlightableAdapter.visiblePreferences.size();
                int position = 0;
                while (true) {
                    if (position >= itemCount) {
                        position = -1;
                        break;
                    } else if (TextUtils.equals(highlightKey, ((Preference) highlightableAdapter.visiblePreferences.get(position)).getKey())) {
                        break;
                    } else {
                        position++;
                    }
                }
                PadConnectLog.logDebug("HighlightableAdapter", "requestHighlight  position= " + position + ", mHighlightKey =" + highlightKey);
                if (position >= 0) {
                    Preference preference = highlightableAdapter.getItem(position);
                    // A category found past the first row makes the list scroll to the row before
                    // it and return without setting highlighted, so a later run repeats the
                    // search; a category at position 0 falls through and is highlighted like any
                    // other item.
                    if (preference != null && (preference instanceof PreferenceCategory) && position > 0) {
                        recyclerView.scrollToPosition(position - 1);
                        return;
                    }
                    recyclerView.scrollToPosition(position);
                    // Setting highlighted makes later runs stop at the guard above, and
                    // notifyItemChanged rebinds only the row at the stored position.
                    highlightableAdapter.highlighted = true;
                    highlightableAdapter.highlightPosition = position;
                    highlightableAdapter.notifyItemChanged(position);
                    return;
                }
                return;
            case 14:
                ((CarouselViewPager) target).gestureDecided = false;
                return;
            case 15:
                DeviceCardImagePreference deviceCardImagePreference = (DeviceCardImagePreference) target;
                Handler handler = DeviceCardImagePreference.mainHandler;
                Intrinsics.checkNotNullParameter(deviceCardImagePreference, "this$0");
                // The help image is made visible only if it exists, while
                // updateLoadingAnimation(false) runs either way.
                ImageView imageView = deviceCardImagePreference.helpView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                }
                deviceCardImagePreference.updateLoadingAnimation(false);
                return;
            case 16:
                SenselessConnectionGuidePreference guidePreference = (SenselessConnectionGuidePreference) target;
                // Indicator and pager are both moved to currentPosition; viewPager is cast to
                // OplusViewPager, so a pager of another type throws here.
                guidePreference.pageIndicator.setCurrentPosition(guidePreference.currentPosition);
                ((OplusViewPager) guidePreference.viewPager).setCurrentItem(guidePreference.currentPosition);
                return;
            case 17:
                NetworkCallbackImpl networkCallback = (NetworkCallbackImpl) target;
                int callbackId = NetworkCallbackImpl.defaultCallbackId;
                networkCallback.getClass();
                // Starts a feedback executor task with a ConnectFlag built from 0; the callback
                // object is only dereferenced through getClass() and otherwise not used.
                PadFeedbackHelper.startExecutor(new ConnectFlag(0));
                return;
            case 18:
                // Modes 18 to 20 each pass the target to a static method of its own class and do
                // nothing more.
                SeedlingCardWidgetProvider.a((SeedlingCardWidgetProvider) target);
                return;
            case 19:
                SsMediaSource.a((SsMediaSource) target);
                return;
            case 20:
                SlowMotionManager.a((SlowMotionManager) target);
                return;
            case 21:
                IUTraceInterface traceInterface = (IUTraceInterface) target;
                IUTraceInterface previousInterface = TraceProxy.traceService;
                // The connected interface is stored in TraceProxy first, before the flags and
                // handler messages are changed and proxyAddTraces is called.
                TraceProxy.traceService = traceInterface;
                TraceProxy.INSTANCE.setBindPending(false);
                TraceProxy.INSTANCE.setAddTraceMode(Integer.MAX_VALUE);
                // Removing message 4097 before sending it again leaves a single pending 4097, due
                // 10000 ms after this run, even if this mode runs several times.
                TraceProxy.INSTANCE.getHandler().removeMessages(4097);
                TraceProxy.INSTANCE.getHandler().sendEmptyMessageDelayed(4097, 10000L);
                TraceProxy.resetExceptionTime();
                // proxyAddTraces is called only after the new service, the flags and the exception
                // time reset are in place, and its result is joined to the message text through
                // Preconditions.concat.
                Preconditions.concat(TraceProxy.proxyAddTraces(), "onServiceConnected() tryProxyAddTrace2 returns ");
                // The pending records are cleared only after the reset and the flush have run, and
                // any pending 4098 message is dropped.
                TraceProxy.pendingRecords.clear();
                TraceProxy.INSTANCE.getHandler().removeMessages(4098);
                return;
            case 22:
                UibcSession uibcSession = (UibcSession) target;
                // Only state 1 leads to a stop; any other state logs a warning, and on every path
                // socket is set to null at the end.
                int state = uibcSession.connectionState.get();
                if (state == 1) {
                    // When enabled is true the socket is left untouched, yet the state still moves
                    // to 3 below.
                    if (uibcSession.enabled) {
                        Log.d("UibcSession", "do nothing while use odmf");
                    } else if (uibcSession.socket != null) {
                        // Input is shut down, then output, then the socket is closed. An
                        // IOException during shutdown skips the remaining shutdown step, but the
                        // socket is still closed and the state is still set to 3.
                        try {
                            Log.i("UibcSession", "stopping socket");
                            uibcSession.socket.shutdownInput();
                            uibcSession.socket.shutdownOutput();
                        } catch (IOException ioException) {
                            Log.e("UibcSession", "stop catch " + ioException);
                        }
                        try {
                            uibcSession.socket.close();
                        } catch (IOException ioException) {
                            Log.e("UibcSession", "stop catch " + ioException);
                        }
                    }
                    // The state is written to 3 while holding the monitor of connectionState
                    // itself, on both the odmf path and the socket path.
                    synchronized (uibcSession.connectionState) {
                        uibcSession.connectionState.set(3);
                    }
                    Log.i("UibcSession", "uibc stoped");
                } else {
                    Log.w("UibcSession", "uibc stop, but socket is not connected");
                }
                // socket is cleared on every path, including the odmf path where it was never
                // closed.
                uibcSession.socket = null;
                return;
            case 23:
                FeedbackDialogWrapper feedbackDialog = (FeedbackDialogWrapper) target;
                // The listener is logged before use, so a null listener is visible in the log even
                // though the back event is then dropped.
                LogUtil.d("FeedbackDialog", "backEvent: listener=" + feedbackDialog.listener);
                FeedbackDialogListener listener = feedbackDialog.listener;
                if (listener != null) {
                    listener.onBackEvent();
                    return;
                }
                return;
        }
    }
}
