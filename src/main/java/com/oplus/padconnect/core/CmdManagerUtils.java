/*
 * Builds window-state and resolution commands and sends them to the connected peer through the
 * shared socket server. Each static method fills a command body and wraps it in a SynergyCmd
 * through the builder, tagged with a type string. It then passes the command to
 * SocketServerHolder.server.sendSynergyCmd. The four window methods serialize a
 * WindowChangeCmdInfo to JSON with Gson under the "window_state_changed" type, using status
 * strings equal to the MINIMIZE_ constants. The two resolution methods pass the caller's string
 * through unchanged. Only the methods that take a Context put this app's version code in the body.
 */
package com.oplus.padconnect.core;

import com.google.gson.Gson;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.oplus.padconnect.protocol.SynergyCmd;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.socket.SocketServerHolder;

public final class CmdManagerUtils {
    public static final CmdManagerUtils INSTANCE = new CmdManagerUtils();
    public static final String TAG = "CmdManagerUtils";
    /**
     * Window status codes carried in the status field. The methods below write the same strings as
     * literals, so editing a constant here does not change what they send.
     */
    public static final String MINIMIZE_MINI = "0";
    public static final String MINIMIZE_NORMAL = "1";
    public static final String MINIMIZE_MAX = "2";
    public static final String MINIMIZE_EXIT = "3";

    private CmdManagerUtils() {
    }

    public static final void relayWindowCmd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PadConnectLog.logDebug(TAG, "relayWindowCmd");
        Gson serializer = new Gson();
        WindowChangeCmdInfo info = new WindowChangeCmdInfo();
        // For example, version code "1203" gives a body like
        // {"type":1,"status":"2","versionCode":"1203"}.
        info.versionCode = getVersionCode(context);
        info.type = 1;
        info.status = "2";
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("window_state_changed")
                .setBody(serializer.toJson(info))
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void maxWindowCmd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PadConnectLog.logDebug(TAG, "maxWindowCmd");
        Gson serializer = new Gson();
        WindowChangeCmdInfo info = new WindowChangeCmdInfo();
        info.versionCode = getVersionCode(context);
        // Differs from relayWindowCmd only in type 0 instead of 1; both send status "2".
        info.type = 0;
        info.status = "2";
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("window_state_changed")
                .setBody(serializer.toJson(info))
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void exitMaxWindowCmd() {
        Gson serializer = new Gson();
        WindowChangeCmdInfo info = new WindowChangeCmdInfo();
        PadConnectLog.logDebug(TAG, "exitMaxWindowCmd");
        // type keeps its default 0 and versionCode stays null, which Gson leaves out by default,
        // so the body becomes {"type":0,"status":"3"}.
        info.status = "3";
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("window_state_changed")
                .setBody(serializer.toJson(info))
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void miniWindowCmd() {
        Gson serializer = new Gson();
        WindowChangeCmdInfo info = new WindowChangeCmdInfo();
        info.status = "0";
        PadConnectLog.logDebug(TAG, "miniWindowCmd");
        // Unlike the maximize and exit commands, the mini and normal commands also set a value of
        // 7236 on the builder.
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("window_state_changed")
                .setBody(serializer.toJson(info))
                .setValue(7236)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void normalWindowCmd() {
        PadConnectLog.logDebug(TAG, "normalWindowCmd");
        Gson serializer = new Gson();
        WindowChangeCmdInfo info = new WindowChangeCmdInfo();
        info.status = "1";
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("window_state_changed")
                .setBody(serializer.toJson(info))
                .setValue(7236)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void maxResolutionCmd(String maxResolutionSize) {
        Intrinsics.checkNotNullParameter(maxResolutionSize, "maxResolutionSize");
        PadConnectLog.logDebug(TAG, "supportResolutionCmd " + maxResolutionSize);
        // maxResolutionSize becomes the body verbatim, with no parsing or checks; a null argument
        // is rejected above before anything is logged or sent.
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("max_resolution")
                .setBody(maxResolutionSize)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    public static final void supportResolutionCmd(String mBody) {
        Intrinsics.checkNotNullParameter(mBody, "mBody");
        PadConnectLog.logDebug(TAG, "supportResolutionCmd");
        SynergyCmd cmd = new SynergyCmd.Builder()
                .setType("support_resolution")
                .setBody(mBody)
                .build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
    }

    private static final String getVersionCode(Context context) {
        try {
            // Looks up this app's own package; flag 0 asks for no extra sections. The int
            // versionCode is turned into decimal text.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(packageInfo.versionCode);
        } catch (Throwable th) {
            // Any failure, including the checked NameNotFoundException, reaches the caller of
            // relayWindowCmd or maxWindowCmd unchecked, so no command is sent.
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
