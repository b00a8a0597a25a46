/*
 * Adapts many listener and callback interfaces onto one class by forwarding each call to the
 * object held in target, cast to whatever type that callback needs. Most methods ignore kind.
 * onAccepted, get and releaseOutputBuffer read kind to choose among several possible targets. Both
 * fields are fixed at construction, so each instance serves one target and one branch for its
 * whole life. If target and kind do not match, the cast inside the invoked method throws
 * ClassCastException.
 */
package com.oplus.sdp.accessibility.helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;

import com.customer.feedback.sdk.FeedbackHelper;
import com.customer.feedback.sdk.log.CustomerLogCallback;
import com.customer.feedback.sdk.util.H5Callback;
import com.oplus.epona.Call;
import com.oplus.epona.ITransferCallback;
import com.oplus.epona.Response;
import com.oplus.epona.ipc.local.RemoteTransfer;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.cast.ui.DeviceConnectActivity;
import com.oplus.padconnect.service.PadTileService;
import com.oplus.padconnect.ui.widgets.DeviceCardImagePreference;
import com.oplus.sdp.callback.Callback;
import com.oplus.sdp.connectui.ActivityTaskRunnable;
import com.oplus.sdp.devicecard.DeviceCardPanelFragment;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.ConnectionStarter;
import com.oplus.sdp.event.EventCallback;
import com.oplus.sdp.indicator.IndicatorTarget;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.logging.Logger2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.state.StateCallback;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.ClientSession;
import com.oplus.statistics.OplusTrack;
import com.oplus.statistics.data.PeriodDataBean;
import com.oplus.statistics.data.SettingKeyDataBean;
import com.oplus.statistics.util.ApkInfoUtil;
import com.oplus.statistics.util.Supplier;
import com.oplus.statistics.util.VersionUtil;
import com.oplus.tbl.exoplayer2.decoder.OutputBuffer;
import com.oplus.tbl.exoplayer2.ext.av1.Gav1Decoder;
import com.oplus.tbl.exoplayer2.extractor.BinarySearchSeeker;
import com.oplus.tbl.exoplayer2.extractor.FlacStreamMetadata;
import com.oplus.tbl.exoplayer2.text.SimpleSubtitleDecoder;
import com.oplus.tbl.exoplayer2.text.SubtitleOutputBuffer;
import com.oplus.tbl.exoplayer2.trackselection.ExoTrackSelection;
import com.oplus.tbl.exoplayer2.trackselection.RandomTrackSelection;
import com.oplus.tbl.exoplayer2.trackselection.TrackSelectionUtil;
import com.oplus.tbl.exoplayer2.upstream.cache.CacheWriter;
import com.oplus.tbl.exoplayer2.video.VideoDecoderOutputBuffer;
import com.oplus.tblplayer.IMediaPlayer;
import com.oplus.tblplayer.cache.impl.CacheTaskImpl;

import org.json.JSONException;

public final class CallbackAdapter
        implements IMediaPlayer.OnVideoSizeChangedListener, CustomerLogCallback, H5Callback, StateCallback, Call.Callback,
        DialogCallback, EventCallback, Callback, IndicatorTarget, Supplier, OutputBuffer.Owner, BinarySearchSeeker.SeekTimestampConverter,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory, CacheWriter.ProgressListener,
        com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener {
    /**
     * Object that every callback forwards to or passes along. Its runtime type must match the cast
     * in whichever method gets invoked.
     */
    public final Object target;
    /**
     * Branch selector read only by onAccepted, get and releaseOutputBuffer. For example, kind 24
     * sends releaseOutputBuffer to the AV1 decoder, and any other value sends it to the subtitle
     * decoder.
     */
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Picks one of three paths after a permission request. If the connect state is not 2 and
     * permission was denied, it schedules the denial handling. Otherwise it starts a connection
     * when the stored phonePermissionStatus is 1, and falls back to the P2P cast check when it is
     * not. Example: granted is false, connectState is 2 and the status is 0, so the first test
     * fails and checkP2PAndStartCast(false) runs.
     */
    public final void handlePermissionResult(boolean granted) {
        PadTileService service = (PadTileService) this.target;
        if (ConnectPadState.connectState != 2 && !granted) {
            // Posting to the main looper runs the DispatchRunnable with code 14 on the UI thread,
            // whichever thread delivered the permission result.
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(service, 14));
        } else if (ContentSettings.getInt(service.getContentResolver(), "phonePermissionStatus", 0) == 1) {
            // The state is set to connecting before the connection starts.
            ConnectPadState.setConnecting(true);
            ConnectionStarter.startConnection(service.context);
        } else {
            // This path also runs when the phonePermissionStatus setting is absent, because
            // ContentSettings.getInt defaults it to 0.
            CommonUtils.checkP2PAndStartCast(false);
        }
    }

    @Override
    public final boolean onNavigationItemSelected(android.view.MenuItem item) {
        // The boolean is returned unchanged, and NavigationBarView uses it to decide whether the
        // tapped item is shown as selected.
        return ((com.oplus.sdp.floatwindow.NavigationBarHelper) this.target).onItemSelected(item);
    }

    @Override
    public final void callback(int code, String key, String value) {
        ((FeedbackHelper.Companion) null).a((H5Callback) this.target, code, key, value);
    }

    @Override
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override
    public final void onAccepted() {
        // Any kind other than 9, 13 or 14 falls through to the default branch, which treats target
        // as a DeviceCardImagePreference.
        switch (this.kind) {
            case 9: {
                DeviceConnectActivity activity = (DeviceConnectActivity) target;
                // The runnable is posted to the activity's own mainHandler rather than run inline,
                // so it executes on that handler's thread after this callback returns.
                activity.mainHandler.post(new ActivityTaskRunnable(activity, 2));
                return;
            }
            case 13: {
                DeviceCardPanelFragment fragment = (DeviceCardPanelFragment) target;
                PadConnectLog.logError("DeviceCardPanelFragment", "panel dismiss");
                Context context = PadConnectApplication.context;
                // The remove_device event is counted with the application-wide context before the
                // parent dialog is dismissed.
                PadStatistics.addEventCount(context, "remove_device");
                fragment.dismissParentDialog();
                return;
            }
            case 14: {
                DialogCallback dialogCallback = (DialogCallback) target;
                // Only this branch tolerates a null target; in the other branches a null target
                // fails with NullPointerException when it is used.
                if (dialogCallback != null) {
                    dialogCallback.onAccepted();
                }
                return;
            }
            default:
                DeviceCardImagePreference preference = (DeviceCardImagePreference) target;
                preference.notifyChangedHandler();
        }
    }

    @Override
    public final Object get() {
        // Kinds 19 to 22 each pick a target type, and every other value treats target as a
        // PackageManager.NameNotFoundException.
        switch (this.kind) {
            case 19:
                PeriodDataBean periodDataBean = (PeriodDataBean) target;
                return OplusTrack.q(periodDataBean);
            case 20:
                SettingKeyDataBean settingKeyDataBean = (SettingKeyDataBean) target;
                return OplusTrack.B(settingKeyDataBean);
            case 21:
                // For kind 21 the supplied value is simply the exception's string form.
                return ((JSONException) target).toString();
            case 22:
                return ApkInfoUtil.b((PackageInfo) target);
            default:
                return VersionUtil.a((PackageManager.NameNotFoundException) target);
        }
    }

    @Override
    public final void onProgress(long requestLength, long bytesCached, long newBytesCached) {
        // The three byte counts from CacheWriter are passed through unchanged, in the same order.
        CacheTaskImpl.a((CacheTaskImpl) this.target, requestLength, bytesCached, newBytesCached);
    }

    @Override
    public final void onReceive(Response response) {
        ITransferCallback iTransferCallback = (ITransferCallback) this.target;
        RemoteTransfer remoteTransfer = RemoteTransfer.b_3;
        // Catching RemoteException here means a failed cross-process delivery is only logged and
        // does not propagate to whoever called onReceive.
        try {
            iTransferCallback.onReceive(response);
        } catch (RemoteException e) {
            Logger2.error("Epona->RemoteTransfer", "failed to asyncCall and exception is %s",
                    e.toString());
        }
    }

    @Override
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int width, int height, int i3, float f) {
        TblPlayerHelper tblPlayerHelper = (TblPlayerHelper) this.target;
        Log.i("TblPlayerHelper", "onVideoSizeChanged w " + width + " h " + height);
        AnimationCache sizeCallback = tblPlayerHelper.callback;
        // When no callback is registered, the size change is only logged.
        if (sizeCallback != null) {
            ClientSession session = (ClientSession) sizeCallback.delegate;
            // The size change is dropped unless the sink and handler exist and the callback thread
            // is still alive. Posting keeps the work on the session's callback thread.
            if (session.sinkConfig != null && session.callbackHandler != null && session.callbackThread.isAlive()) {
                // Only width and height reach onPlayerReady; the remaining two listener arguments
                // are not forwarded.
                session.callbackHandler.post(() -> session.sinkConfig.onPlayerReady(width, height));
            }
        }
    }
    @Override
    public final void releaseOutputBuffer(OutputBuffer outputBuffer) {
        switch (this.kind) {
            case 24:
                ((Gav1Decoder) this.target).releaseOutputBuffer((VideoDecoderOutputBuffer) outputBuffer);
                return;
            default:
                ((SimpleSubtitleDecoder) this.target).releaseOutputBuffer((SubtitleOutputBuffer) outputBuffer);
                return;
        }
    }

    @Override
    public final void startUploadCustomerLog() {
        ((FeedbackHelper.Companion) null).b((FeedbackHelper.CustomerLogCallback) this.target);
    }

    @Override
    public final long timeUsToTargetTime(long timeUs) {
        // Binary-search seeking compares sample numbers, so the microsecond timestamp is converted
        // to the FLAC sample index before it is used as a search target.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
