package com.oplus.sdp.accessibility.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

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
import com.oplus.sdp.indicator.IndicatorTarget;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.mirror.MirrorController;
import com.oplus.sdp.player.TblPlayerHelper;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task.ClientSession;
import com.oplus.tblplayer.IMediaPlayer;

/**
 * One adapter for many callback interfaces. Each method casts target to the type that the
 * interface needs, so the target's runtime type must match the interface it is registered under.
 * Where a method switches on kind, kind picks the cast. A mismatch throws ClassCastException.
 */
public final class CallbackAdapter
        implements IMediaPlayer.OnVideoSizeChangedListener, DialogCallback, Callback, IndicatorTarget {
    public final Object target;
    public final int kind;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void handlePermissionResult(boolean granted) {
        PadTileService service = (PadTileService) this.target;
        // A denial is ignored while the state is 2. It then falls through to the stored permission
        // status.
        if (ConnectPadState.connectState != 2 && !granted) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(service, 14));
        } else if (ContentSettings.getInt(service.getContentResolver(), "phonePermissionStatus", 0) == 1) {
            // The state is set to connecting before the connection starts.
            ConnectPadState.setConnecting(true);
            ConnectionStarter.startConnection(service.context);
        } else {
            MirrorController.requestPhonePermission(false);
        }
    }

    @Override
    public final void onAccepted() {
        // Kinds 9, 13 and 14 have their own cases. Every other kind treats target as a
        // DeviceCardImagePreference.
        switch (this.kind) {
            case 9: {
                DeviceConnectActivity activity = (DeviceConnectActivity) target;
                activity.mainHandler.post(new ActivityTaskRunnable(activity, 2));
                return;
            }
            case 13: {
                DeviceCardPanelFragment fragment = (DeviceCardPanelFragment) target;
                PadConnectLog.logError("DeviceCardPanelFragment", "panel dismiss");
                Context context = PadConnectApplication.context;
                // The event is tracked before the panel is dismissed.
                PadStatistics.addEventCount(context, "remove_device");
                fragment.dismissParentDialog();
                return;
            }
            case 14: {
                DialogCallback dialogCallback = (DialogCallback) target;
                // A null target makes acceptance a no-op.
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
    public final void onVideoSizeChanged(IMediaPlayer iMediaPlayer, int i, int i2, int i3, float f) {
        TblPlayerHelper tblPlayerHelper = (TblPlayerHelper) this.target;
        // Only width and height are used. The third size argument and the float are ignored.
        Log.i("TblPlayerHelper", "onVideoSizeChanged w " + i + " h " + i2);
        AnimationCache sizeCallback = tblPlayerHelper.callback;
        if (sizeCallback != null) {
            ClientSession session = (ClientSession) sizeCallback.delegate;
            // The size change is dropped unless the sink and handler exist and the callback thread
            // is still alive. Posting keeps the work on the session's callback thread.
            if (session.sinkConfig != null && session.callbackHandler != null && session.callbackThread.isAlive()) {
                session.callbackHandler.post(() -> session.sinkConfig.onPlayerReady(i, i2));
            }
        }
    }
}
