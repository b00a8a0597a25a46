/*
 * Serves every clickable control of the float window, with actionType choosing the behaviour on
 * the shared helper. The cases restore from maximized (0), disconnect (1, 3), minimize (2, 4) and
 * maximize (5, 6 and default). Most cases branch on whether the helper uses the new Heycast
 * protocol, on the platform tier, and on ConnectPadState.isSenselessAllowed(), which picks the old
 * or new command helpers. Disconnect and maximize both record a statistics event through the
 * helper's application context.
 */
package com.oplus.sdp.floatwindow;

import android.content.Context;
import android.view.View;

import com.oplus.padconnect.core.CmdManagerUtils;
import com.oplus.padconnect.core.OldCmdManagerUtils;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PlatformTier;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.statistic.PadStatistics;

public final class FloatWindowClickListener implements View.OnClickListener {
    public final int actionType;
    public final FloatingWindowHelper helper;

    public FloatWindowClickListener(FloatingWindowHelper helper, int actionType) {
        this.actionType = actionType;
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        int i4 = this.actionType;
        FloatingWindowHelper floatingWindowHelper = this.helper;
        switch (i4) {
            case 0:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                // The window is collapsed first in every branch. On the old protocol with no cast
                // relay active, the sink display is set back to the high-resolution height on
                // middle-tier and higher platforms, and fullScreen is cleared locally. Otherwise
                // an exit-maximize command goes to the peer, and fullScreen is not changed here.
                floatingWindowHelper.collapseWindow();
                if (!floatingWindowHelper.isHeycastNewVersion && !SynergyService.isCastRelayActive) {
                    if (floatingWindowHelper.platformLevel.compareTo(PlatformTier.MIDDLE_END_PLATFORM) >= 0) {
                        SinkManager.getInstance().setDisplay(floatingWindowHelper.clientId, floatingWindowHelper.highResolutionHeight);
                    }
                    floatingWindowHelper.fullScreen = false;
                    floatingWindowHelper.calculateDisplaySize();
                } else if (ConnectPadState.isSenselessAllowed()) {
                    OldCmdManagerUtils.exitMaxWindowCmd();
                } else {
                    CmdManagerUtils.exitMaxWindowCmd();
                }
                return;
            case 1:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                PadConnectLog.logDebug("FloatingWindowHelper", "close window");
                // Where senseless connection is allowed, the user confirms through a dialog.
                // Otherwise casting stops at once and connect and mirror status are set to 0. This
                // case also publishes linker status "0", which case 3 does not.
                if (ConnectPadState.isSenselessAllowed()) {
                    DialogUtils.showDisconnectDialog();
                } else {
                    CommonUtils.sendStopCastBroadcast(floatingWindowHelper.context);
                    ConnectPadUtil.setConnectStatus(floatingWindowHelper.context, 0);
                    ConnectPadUtil.setMirrorStatus(floatingWindowHelper.context, 0);
                    DbsPublisherManager.getInstance().publishLinkerStatus("0");
                }
                int i5 = PadStatistics.transferType;
                Context applicationContext = floatingWindowHelper.context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext, "getApplicationContext(...)");
                PadStatistics.addEventCount(applicationContext, "CHR_PAD_DISCONNECT_WITH_FLOATWINDOW");
                return;
            case 2:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                PadConnectLog.logInfo("FloatingWindowHelper", "click normal float");
                BallFloatingWindowHelper ballFloatingWindowHelper = floatingWindowHelper.ballFloatingWindowHelper;
                ballFloatingWindowHelper.getClass();
                // A click during a ball animation is ignored, so minimize cannot start over an
                // animation already running. Case 4 behaves the same way.
                if (!BallFloatingWindowHelper.isAnimationIdle()) {
                    PadConnectLog.logInfo("FloatingWindowHelper", "animation was running");
                    return;
                }
                floatingWindowHelper.minimizeWindow();
                return;
            case 3:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                PadConnectLog.logDebug("FloatingWindowHelper", "close window");
                if (ConnectPadState.isSenselessAllowed()) {
                    DialogUtils.showDisconnectDialog();
                } else {
                    CommonUtils.sendStopCastBroadcast(floatingWindowHelper.context);
                    ConnectPadUtil.setConnectStatus(floatingWindowHelper.context, 0);
                    ConnectPadUtil.setMirrorStatus(floatingWindowHelper.context, 0);
                }
                int i7 = PadStatistics.transferType;
                Context applicationContext2 = floatingWindowHelper.context.getApplicationContext();
                Intrinsics.checkExpressionValueIsNotNull(applicationContext2, "getApplicationContext(...)");
                PadStatistics.addEventCount(applicationContext2, "CHR_PAD_DISCONNECT_WITH_FLOATWINDOW");
                return;
            case 4:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                PadConnectLog.logInfo("FloatingWindowHelper", "click normal float");
                BallFloatingWindowHelper ballFloatingWindowHelper2 = floatingWindowHelper.ballFloatingWindowHelper;
                ballFloatingWindowHelper2.getClass();
                if (!BallFloatingWindowHelper.isAnimationIdle()) {
                    PadConnectLog.logInfo("FloatingWindowHelper", "animation was running");
                    return;
                }
                floatingWindowHelper.minimizeWindow();
                return;
            case 5:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                StringLogHelper.logBoolMessage("fullscree: ", floatingWindowHelper.fullScreen, "FloatingWindowHelper");
                // Does nothing when already full screen. The position is saved before collapsing
                // so it can be restored later. Note that fullScreen is not set to true in this
                // method.
                if (!floatingWindowHelper.fullScreen) {
                    floatingWindowHelper.saveWindowPosition();
                    floatingWindowHelper.collapseWindow();
                    // New protocol: a maximize command is sent to the peer. Old protocol: on
                    // middle-tier or higher platforms the sink display is set to 1080, while lower
                    // tiers only collapse.
                    if (floatingWindowHelper.isHeycastNewVersion) {
                        if (ConnectPadState.isSenselessAllowed()) {
                            OldCmdManagerUtils.maxWindowCmd();
                        } else {
                            CmdManagerUtils.maxWindowCmd(floatingWindowHelper.context);
                        }
                    } else if (floatingWindowHelper.platformLevel.compareTo(PlatformTier.MIDDLE_END_PLATFORM) >= 0) {
                        SinkManager.getInstance().setDisplay(floatingWindowHelper.clientId, 1080);
                    }
                    int i8 = PadStatistics.transferType;
                    Context applicationContext3 = floatingWindowHelper.context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext3, "getApplicationContext(...)");
                    PadStatistics.addEventCount(applicationContext3, "CHR_PAD_USE_FOR_MAXIMIZE");
                    PadConnectLog.logDebug("FloatingWindowHelper", "updateFloatWindowState fullScreen");
                    return;
                }
                return;
            case 6:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                if (!floatingWindowHelper.fullScreen) {
                    floatingWindowHelper.saveWindowPosition();
                    floatingWindowHelper.collapseWindow();
                    // Unlike case 5, this one always sends the maximize command and ignores the
                    // protocol version and platform tier.
                    if (ConnectPadState.isSenselessAllowed()) {
                        OldCmdManagerUtils.maxWindowCmd();
                    } else {
                        CmdManagerUtils.maxWindowCmd(floatingWindowHelper.context);
                    }
                    int i9 = PadStatistics.transferType;
                    Context applicationContext4 = floatingWindowHelper.context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext4, "getApplicationContext(...)");
                    PadStatistics.addEventCount(applicationContext4, "CHR_PAD_USE_FOR_MAXIMIZE");
                    PadConnectLog.logDebug("FloatingWindowHelper", "updateFloatWindowState fullScreen");
                    return;
                }
                return;
            default:
                Intrinsics.checkParameterIsNotNull(floatingWindowHelper, "this$0");
                if (!floatingWindowHelper.fullScreen) {
                    floatingWindowHelper.saveWindowPosition();
                    int i10 = PadStatistics.transferType;
                    // This count uses the helper's own context; the maximize count below uses the
                    // application context, so one click records two events.
                    PadStatistics.addEventCount(floatingWindowHelper.context, "CHR_PAD_DISPLAY_VERTICAL_ROTATION_FULL_SCREEN_COUNT");
                    // Collapsing happens only when a top toolbar exists. On the new protocol the
                    // command always goes through CmdManagerUtils, never through the old helper.
                    if (floatingWindowHelper.topToolBar != null) {
                        floatingWindowHelper.collapseWindow();
                    }
                    if (floatingWindowHelper.isHeycastNewVersion) {
                        CmdManagerUtils.maxWindowCmd(floatingWindowHelper.context);
                    } else if (floatingWindowHelper.platformLevel.compareTo(PlatformTier.MIDDLE_END_PLATFORM) >= 0) {
                        SinkManager.getInstance().setDisplay(floatingWindowHelper.clientId, 1080);
                    }
                    Context applicationContext5 = floatingWindowHelper.context.getApplicationContext();
                    Intrinsics.checkExpressionValueIsNotNull(applicationContext5, "getApplicationContext(...)");
                    PadStatistics.addEventCount(applicationContext5, "CHR_PAD_USE_FOR_MAXIMIZE");
                    return;
                }
                return;
        }
    }
}
