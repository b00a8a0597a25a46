/*
 * Turns broadcast actions sent to the service into connection and casting steps: each known action
 * string is first mapped to a key from 0 to 7, and a second switch runs that key's work against
 * the SynergyService it holds and shared state in ConnectPadState, LinkManagerHolder and
 * MessageUtils. Unknown actions map to -1 and do nothing beyond the log line.
 */
package com.oplus.sdp.synergy;

import com.oplus.sdp.link.LinkManager;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.ConnectionStarter;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.socket.SocketServerHolder;

/**
 * Broadcast receiver for SynergyService actions.
 *
 * Handles these actions:
 * - bd_disconnect_and_stop_service: Disconnect with device and stop the service
 * - bd_stop_foreground: Stop the foreground
 * - bd_start_mirror_broadcast: Start the casting
 * - bd_stop_cast_with_cmd: Stop the casting with command
 * - bd_stop_cast: Stop the casting
 * - bd_show_app_float: Show the app floating window
 * - bd_recv_first_frame: Received the first video frame
 * - bd_only_stop_cast: Only stop the casting
 */
public final class ServiceActionReceiver extends BroadcastReceiver {

    /**
     * Service whose methods and flags every action below works on.
     */
    public final SynergyService service;

    public ServiceActionReceiver(SynergyService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PadConnectLog.logDebug("SynergyService", "onReceive : " + intent.getAction());
        String action = intent.getAction();
        // Assigned exactly once in every branch, including the default, which is why it can be
        // final.
        final int actionKey;
        switch (action) {
            case "bd_disconnect_and_stop_service": {
                actionKey = 0;
            } break;
            case "bd_stop_foreground": {
                actionKey = 1;
            } break;
            case "bd_start_mirror_broadcast": {
                actionKey = 2;
            } break;
            case "bd_stop_cast_with_cmd": {
                actionKey = 3;
            } break;
            case "bd_stop_cast": {
                actionKey = 4;
            } break;
            case "bd_show_app_float": {
                actionKey = 5;
            } break;
            case "bd_recv_first_frame": {
                actionKey = 6;
            } break;
            case "bd_only_stop_cast": {
                actionKey = 7;
            } break;
            // Covers any action not listed; key -1 matches no case in the second switch, so the
            // broadcast is only logged.
            default: {
                actionKey = -1;
            } break;
        }
        switch (actionKey) {
            case 0 /* disconnect */: {
                PadConnectLog.logDebug("SynergyService", "BROADCAST_DISCONNECT_AND_STOP_SERVIEW");
                // The P2P link and cast are torn down only if a link is up; the reset below runs
                // either way.
                if (ConnectPadState.p2pConnected) {
                    service.disConnectP2pAndStopCast();
                }
                // These steps reset the link state inline, clearing the connecting, pending-stop
                // and mirror flags and setting senseless state 3, before the service stops itself.
                LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                PadConnectLog.logDebug("LinkManager", "resetConnectStatus");
                ConnectPadState.setConnected(false);
                linkManager.isP2pConnecting = false;
                SynergyService.isPendingCastStop = false;
                MessageUtils.mirrorActive = false;
                ConnectPadState.setSenselessConnectStates(3);
                service.stopSelf();
                break;
            }
            case 1 /* stop foreground */: {
                PadConnectLog.logDebug("SynergyService", "stopForeground");
                PadConnectLog.logDebug("NotificationUtil", "releaseNotification");
                // The held notification reference is dropped before stopForeground(true), which
                // also removes the notification, so nothing keeps pointing at it.
                ConnectionStarter.notification = null;
                service.stopForeground(true);
                break;
            }
            case 2 /* start mirror */: {
                PadConnectLog.logDebug("SynergyService", "bd_start_mirror_broadcast");
                // isConnected gates a single cast start: it is cleared right after, so a repeated
                // broadcast does not start casting again.
                if (service.isConnected) {
                    service.startCast();
                    service.isConnected = false;
                }
                break;
            }
            case 3 /* stop cast with cmd */: {
                PadConnectLog.logDebug("SynergyService", "bd_stop_cast_with_cmd");
                // The peer is told to disconnect, with type synergy_disconnect and body 0, before
                // local casting stops and the P2P state resets.
                SynergyCmd synergyCmd = new SynergyCmd.Builder()
                        .setType("synergy_disconnect")
                        .setBody("0")
                        .build();
                SocketServerHolder.server.sendSynergyCmd(synergyCmd);
                service.stopCast();
                SceneDispatcher.Companion.getInstance().dispatch(8, new Bundle(), null);
                ConnectPadState.setFileConsumerConnected(false);
                LinkManagerHolder.linkManagerInstance.resetP2pConnect();
                break;
            }
            case 4 /* stop cast */: {
                PadConnectLog.logDebug("SynergyService", "bd_stop_cast");
                // While clipboard data is moving over P2P the link is kept: only casting stops,
                // the disconnect is handed off to be delayed, and the method returns early.
                if (ClipboardFileManager.getInstance().isTransferringClipboardByP2p()) {
                    PadConnectLog.logWarning("SynergyService", "Transferring clipboard content by P2P, unable to disconnect P2P");
                    service.onStopCastBroadcast();
                    ClipboardClearUtil.getInstance().delayDisconnectP2p();
                    return;
                }
                service.disConnectP2pAndStopCast();
                break;
            }
            case 5 /* show float */: {
                PadConnectLog.logDebug("SynergyService", "showFloat");
                CommonUtils.showAppFloat(null, service.connectType);
                break;
            }
            case 6 /* first frame */: {
                // If mKeyguardManager is null nothing is scheduled; on a locked screen the task is
                // cancelled first so only one delayed run is pending.
                KeyguardManager keyguardManager = service.mKeyguardManager;
                if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                    PadConnectLog.logInfo("SynergyService", "Is Locked");
                    HandlerThreadManager.getInstance().cancel(service.synergyTask);
                    // one hour
                    HandlerThreadManager.getInstance().postDelayed(3600000L, service.synergyTask);
                }
                break;
            }
            case 7 /* only stop cast */: {
                PadConnectLog.logDebug("SynergyService", "only stop cast");
                // Unlike case 4, this path does not call disConnectP2pAndStopCast.
                service.onStopCastBroadcast();
                break;
            }
        }
    }
}
