/*
 * A Runnable carrying one of two deferred UI jobs, chosen by the constructor that built it and
 * recorded in type. Type 0, built from a PeerPermissionCallback and the version it gathered,
 * builds a permission-agreement alert from the callback's builder, picks the message by version
 * and shows it as an application overlay. Type 1, built from a context and an IP string,
 * configures and shows the normal floating window from shared ConnectPadState values and, when the
 * IP is non-empty, starts the sink client on that window's helper. The two Object fields hold
 * different types per job and are cast back in run.
 */
package com.oplus.padconnect.util;

import androidx.appcompat.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.WindowManager;

import com.oplus.padconnect.data.FloatConfig;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog4.DialogClickListener;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.notification.FloatWindowManager;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;

import java.util.concurrent.atomic.AtomicInteger;

public final class DeferredUiTask implements Runnable{
    /**
     * 0 is the peer-permission dialog and 1 the floating window; any other value makes run do
     * nothing.
     */
    public final int type ;
    public final Object firstArg ;
    public final Object secondArg ;

    /**
     * Opens the floating window; an empty or null p2pIp shows the window without starting the sink
     * client.
     */
    public DeferredUiTask(Context context, String p2pIp) {
        this.type = 1 ;
        this.firstArg = context ;
        this.secondArg = p2pIp ;
    }

    /**
     * The callback goes into secondArg and the version into firstArg, the reverse of how the other
     * constructor fills the slots; the casts in run depend on this.
     */
    public DeferredUiTask(PeerPermissionCallback callback, AtomicInteger version) {
        this.type = 0 ;
        this.secondArg = callback ;
        this.firstArg = version ;
    }

    @Override
    public final  void run() {
        switch (this.type) {
            case 0:
                final PeerPermissionCallback callback = (PeerPermissionCallback) this.secondArg;
                int titleId = StringResources.dialog_agree_peer_permission_title;
                // The builder comes from the callback that gathered the version, so it is reused
                // here rather than created.
                AlertDialogBuilder builder = callback.dialog;
                builder.setTitle(titleId);
                final AtomicInteger version = (AtomicInteger) this.firstArg;
                PadConnectLog.logInfo("DialogUtils", "peer device version:" + version.get());
                // The callback's default version equals this threshold, so a peer that reported
                // nothing fails the less-than test and gets the second message.
                if (version.get() < 160000000) {
                    builder.setMessage(StringResources.dialog_agree_peer_permission_msg);
                } else {
                    builder.setMessage(StringResources.dialog_agree_peer_permission_msg_os16);
                }
                builder.setPositiveButton(StringResources.dialog_agree_peer_user_notic_button, new DialogClickListener(16));
                builder.prepare();
                AlertDialog alertDialog = builder.create();
                // The overlay window type lets the dialog appear without an activity window; it is
                // set before show so it applies when the window is added.
                alertDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                alertDialog.show();
                // Called only after show, once the dialog's views exist.
                builder.updateViewAfterShown();
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
                return;
            case 1:
                // The device name, the navigation flag and the aspect ratio (taken from
                // animationProgress) are read from shared static state when the task runs, not
                // when it is built, so they reflect the values current on the main thread at that
                // moment.
                String zigbeeName = ConnectPadState.deviceName;
                Context context = (Context) this.firstArg;
                FloatWindowManager manager = new FloatWindowManager(context);
                FloatConfig config = manager.getConfig();
                // This tag is the key used to look up the helper below and in
                // ParentFrameLayoutOfNormal; all of them must stay identical.
                config.setFloatTag("float_window_normal");
                config.setNavigationEnable(ConnectPadState.navigationBarEnabled);
                config.setAspectRatio(ConnectPadState.animationProgress);
                config.setOrientation(context.getResources().getConfiguration().orientation);
                config.setDeviceName(zigbeeName);
                config.setImmersionStatusBar(false);
                String p2pIp = (String) this.secondArg;
                config.setP2pIP(p2pIp);
                config.setLayoutId(LayoutResources.float_window_view);
                config.setInvokeView(null);
                // The window is shown before the helper lookup; if no helper is registered under
                // the tag at that point, the sink client is not started and nothing retries it.
                manager.showFloatWindow();
                if (!TextUtils.isEmpty(p2pIp)) {
                    FloatingWindowHelper instance = com.oplus.sdp.floatwindow.FloatWindowManager.getHelper("float_window_normal");
                    if (instance != null) {
                        instance.startSinkClient();
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
