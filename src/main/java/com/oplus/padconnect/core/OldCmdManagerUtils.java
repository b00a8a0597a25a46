/*
 * Sends the same window and resolution requests as CmdManagerUtils in a plain-text form. Each
 * window method sends a "minimize_window" command whose body is one of the MINIMIZE_ status
 * strings, with no JSON, type field or version code. The resolution methods pass the caller's
 * string as the body of "support_resolution" or "max_resolution". Every method delivers through
 * SocketServerHolder.server.sendSynergyCmd.
 */
package com.oplus.padconnect.core;

import com.oplus.padconnect.protocol.SynergyCmd;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.socket.SocketServerHolder;

public final class OldCmdManagerUtils {
    public static final OldCmdManagerUtils INSTANCE = new OldCmdManagerUtils();
    public static final String TAG = "OldCmdManagerUtils";
    /**
     * Here the constants are the command bodies themselves, so changing one changes what the peer
     * receives for that window state.
     */
    public static final String MINIMIZE_MINI = "0";
    public static final String MINIMIZE_NORMAL = "1";
    public static final String MINIMIZE_MAX = "2";
    public static final String MINIMIZE_EXIT = "3";

    private OldCmdManagerUtils() {
    }

    public static final void maxWindowCmd() {
        PadConnectLog.logDebug(TAG, "maxWindowCmd");
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("minimize_window")
                .setBody(MINIMIZE_MAX)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void exitMaxWindowCmd() {
        PadConnectLog.logDebug(TAG, "exitMaxWindowCmd");
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("minimize_window")
                .setBody(MINIMIZE_EXIT)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void miniWindowCmd() {
        PadConnectLog.logDebug(TAG, "miniWindowCmd");
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("minimize_window")
                .setBody(MINIMIZE_MINI)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void normalWindowCmd() {
        PadConnectLog.logDebug(TAG, "normalWindowCmd");
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("minimize_window")
                .setBody(MINIMIZE_NORMAL)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void supportResolutionCmd(String mBody) {
        Intrinsics.checkNotNullParameter(mBody, "mBody");
        PadConnectLog.logDebug(TAG, "supportResolutionCmd");
        // mBody is sent verbatim; a null value is rejected before logging, so nothing goes out.
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("support_resolution")
                .setBody(mBody)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void maxResolutionCmd(String maxResolutionSize) {
        Intrinsics.checkNotNullParameter(maxResolutionSize, "maxResolutionSize");
        PadConnectLog.logDebug(TAG, "supportResolutionCmd " + maxResolutionSize);
        // maxResolutionSize is sent verbatim as the body, as in CmdManagerUtils.
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("max_resolution")
                .setBody(maxResolutionSize)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }
}
