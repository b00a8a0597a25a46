/*
 * Runs the follow-up work once a P2P link comes up: it registers the scene manager, dispatches
 * scene events chosen by whether the link went through a relay, marks the connection as succeeded,
 * counts the success for statistics, and, if a normal float window exists, stops its reconnect
 * timer and finishes a pending mirror reconnect. It reads the shared LinkManager instance and
 * writes flags on the SynergyService it was built with.
 */
package com.oplus.sdp.synergy;

import com.oplus.sdp.link.LinkManager;
import android.os.Bundle;

import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.DbsCallback;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.MaskViewHelper;
import com.oplus.sdp.handler.ConnectionStarter;
import com.oplus.sdp.statistic.PadStatistics;

/**
 * Handles the P2P connected callback for SynergyService.
 */
public final class P2pConnectHandler implements DbsCallback {

    public final SynergyService service;

    public P2pConnectHandler(SynergyService service) {
        this.service = service;
    }

    public final void handleP2pConnected() {
        StringLogHelper.appendBoolAndLog(new StringBuilder("ConnectCallback, onP2pConnected\uFF0C isQR: "), LinkManagerHolder.linkManagerInstance.isQRConnect, "SynergyService");
        SceneDispatcher sceneDispatcher = SceneDispatcher.Companion.getInstance();
        ICDFSceneManager.Companion companion = ICDFSceneManager.Companion;
        sceneDispatcher.register(companion.getInstance(service.appContext));
        // Relay connections send event 9 then event 10; any other connection type sends event 7
        // only.
        if (LinkManagerHolder.linkManagerInstance.getActionTypeListByP2pConnect().contains("P2P_CONNECT_BY_RELAY")) {
            SceneDispatcher.Companion.getInstance().dispatch(9, new Bundle(), null);
            SceneDispatcher.Companion.getInstance().dispatch(10, new Bundle(), null);
        } else {
            SceneDispatcher.Companion.getInstance().dispatch(7, new Bundle(), null);
        }
        ConnectPadState.setConnectSucceed(true);
        // A completed connect resets the service's relay flag to false.
        service.isRelayActive = false;
        ConnectionStarter.onConnected(service.appContext);
        // QR-started and other connections are counted under separate success counters.
        if (LinkManagerHolder.linkManagerInstance.isQRConnect) {
            PadStatistics.addEventCount(service.getApplicationContext(), "CHR_PAD_CONNECT_SCAN_SUCCESS_COUNT");
        } else {
            PadStatistics.addEventCount(service.getApplicationContext(), "CHR_PAD_CONNECT_SUCCESS_COUNT");
        }
        // Without a normal float window, the reconnect timer and the mirror flag below are left
        // untouched.
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper != null) {
            MaskViewHelper maskViewHelper = helper.maskViewHelper;
            if (maskViewHelper != null) {
                maskViewHelper.cancelReconnectTimer();
            }
            // When hasStartedMirror is set, this path records a reconnect success, ends the
            // reconnect timing, stops advertising and cancels the timer again, then clears the
            // flag so a later callback does not count it twice.
            if (service.hasStartedMirror) {
                MaskViewHelper maskViewHelper2 = helper.maskViewHelper;
                if (maskViewHelper2 != null) {
                    PadConnectLog.logDebug("MaskViewHelper", "showReConnectSuccessView ");
                    PadStatistics.endReconnect(maskViewHelper2.context.getApplicationContext());
                    PadStatistics.addEventCount(maskViewHelper2.context.getApplicationContext(), "CHR_PAD_EXCEPTION_RECONNECT_SUCCESS_COUNT");
                    LinkManagerHolder.linkManagerInstance.stopAdvertise();
                    maskViewHelper2.cancelReconnectTimer();
                }
                service.hasStartedMirror = false;
            }
        }
    }
}
