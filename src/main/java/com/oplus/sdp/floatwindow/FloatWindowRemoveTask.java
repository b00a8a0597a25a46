/*
 * Runnable with two jobs chosen by index. Index 0 tears down a floating window: it clears the
 * animation flag, drops the helper from FloatWindowManager.helpers, and removes the root layout
 * from the WindowManager if it is still attached. It also stops and deletes the sink client held
 * in ConnectPadState. Any other index enables or disables the collapse button in the top toolbar
 * according to visible.
 */
package com.oplus.sdp.floatwindow;

import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.sinktask.SinkManager;

import java.util.concurrent.ConcurrentHashMap;

public final class FloatWindowRemoveTask
        implements Runnable {
    public FloatWindowRemoveTask(FloatingWindowHelper floatingWindowHelper, boolean visible, int index) {
        this.index = index;
        this.helper = floatingWindowHelper;
        this.visible = visible;
    }

    /**
     * For index 0 this selects immediate or normal view removal; for other indices it sets the
     * collapse button's clickability and alpha.
     */
    public final boolean visible;

    public final FloatingWindowHelper helper;

    public final int index;

    public final void run() {
        switch (index) {
            case 0: {
                Intrinsics.checkNotNullParameter(helper, "this$0");
                FloatConfig config = helper.config;
                config.setAnim(false);
                ConcurrentHashMap helpers = FloatWindowManager.helpers;
                String floatTag = config.getFloatTag();
                // A null tag maps to the key "default", which also keeps null out of
                // ConcurrentHashMap.remove, since that would throw.
                helpers.remove(floatTag == null ? "default" : floatTag);
                WindowManager windowManager = helper.getWindowManager();
                View rootView = helper.rootLayout;
                // A null window token means the view is not attached to a window, and
                // WindowManager would reject removing it, so only a log is written.
                if (rootView != null && rootView.getWindowToken() != null) {
                    FrameLayout rootLayout = helper.rootLayout;
                    // visible: remove synchronously
                    if (visible) {
                        // removeViewImmediate detaches the view before returning, while removeView
                        // may complete later.
                        windowManager.removeViewImmediate(rootLayout);
                    } else {
                        windowManager.removeView(rootLayout);
                    }
                } else {
                    PadConnectLog.logDebug("FloatingWindowHelper", "Window view has removed");
                }
                // The client id comes from ConnectPadState, not from the helper. A value of 0 or
                // below means no client, and the id is reset to 0 after stop and delete, so a
                // second run skips this block.
                int clientId = ConnectPadState.clientId;
                if (clientId > 0) {
                    PadConnectLog.logDebug("FloatingWindowHelper", "destorySinkClient");
                    SinkManager.getInstance().stopClient(clientId);
                    SinkManager.getInstance().deleteClient(clientId);
                    ConnectPadState.setClientId(0);
                }
                ConnectPadState.setNormalFloatAnimCloseStatus(false);
                return;
            }
            default: {}
            Intrinsics.checkNotNullParameter(helper, "this$0");
            View topToolBar = helper.topToolBar;
            ImageView collapseButton;
            if (topToolBar != null) {
                // The same lookup repeats below for the alpha; both give null when the toolbar or
                // the button is missing, and the dependent step is then skipped.
                collapseButton = topToolBar.findViewById(ViewIds.iv_window_collapse);
            } else {
                collapseButton = null;
            }
            if (collapseButton != null) {
                collapseButton.setClickable(visible);
            }
            View toolBar = helper.topToolBar;
            ImageView collapseIcon = null;
            if (toolBar != null) {
                collapseIcon = toolBar.findViewById(ViewIds.iv_window_collapse);
            }
            float alpha;
            if (visible) {
                alpha = 1.0f;
            } else {
                // Disabled shows the icon at 30 percent opacity, enabled at full opacity.
                alpha = 0.3f;
            }
            if (collapseIcon != null) {
                collapseIcon.setAlpha(alpha);
            }
            return;
        }
    }
}
