/*
 * Holds the process-wide state of the pad's link to the phone in static fields, which the dialog
 * listeners and other components read and write; nothing in this class synchronizes access. Every
 * setter logs the new value under the "Global" tag through StringLogHelper or PadConnectLog, so a
 * change made through a setter shows in the log and a direct field write does not. setCastStates
 * also pushes the casting state to the quick-settings tile. setAutoConnected hands its value to
 * ConnectPadUtil rather than to a field here, and setConnected and setConnecting both drive
 * connectState.
 */
package com.oplus.sdp.dialog2;

import android.content.ComponentName;
import android.content.Context;
import android.os.RemoteException;
import android.service.quicksettings.Tile;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.PadTileService;
import com.oplus.quicksettings.OplusTileManager;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.disconnect.DisconnectType;
import com.oplus.sdp.notification.StringResources;

public abstract class ConnectPadState {
    public static boolean allowAutoFlag = false;

    public static boolean allowMirrorFlag = false;

    public static boolean androidAppCastPadConnectPad = false;

    public static int androidAppCastPadConnectPadType = 0;

    public static boolean androidPermissionAccessWifiStatePermit = false;

    public static boolean androidRequestToPadConnect = false;

    // Set while the service stops a cast on the stop-cast broadcast.
    public static boolean isReceivedStopCastBroadcastAndStopping = false;

    public static boolean androidScanWifiP2p = false;

    public static boolean reconnectPending = false;

    public static boolean castPending = false;

    public static boolean mirrorPending = false;

    public static boolean p2pPending = false;

    public static boolean wlanPending = false;

    public static boolean nfcPending = false;

    /**
     * Cast state code; isCasting counts 1 and 2 as casting. Change it through setCastStates so the
     * quick-settings tile follows.
     */
    public static int castStates = 0;

    public static int clientId = 0;

    public static long clickRecoverTime = 0L;

    public static boolean connectFromMirror = false;

    public static boolean connectSucceed = false;

    /**
     * The device strings start empty rather than null, so code reading them before any connect
     * gets an empty string.
     */
    public static String deviceAddress = "";

    public static String deviceId = "";

    public static String deviceModel = "";

    public static String deviceName = "";

    public static String deviceVersion = "";

    public static String deviceType = "";

    /**
     * Starts as the simple disconnect type; setDisconnectType logs and replaces it.
     */
    public static DisconnectType disconnectType = DisconnectType.DISCONNECT_TYPE_SIMPLE;

    public static boolean fileConsumerConnected = false;

    /** Set while the clipboard service consumer is connected. */
    public static boolean clipBoardSceneInitialized = false;

    /** The phone's navigation bar state as it reports it ("close" is true); the cast window follows it. */
    public static boolean navigationBarEnabled = false;

    public static int fileConsumerNetworkType = 0;

    public static boolean firstShowCapsule = false;

    public static boolean handleStartCastInfo = false;

    public static boolean hasPublishP2pMessage = false;

    public static int retryCount = 0;

    public static boolean lowFrequencyViewVisible = false;

    public static int mirrorPendingCode = 0;

    public static boolean normalFloatAnimCloseStatus = false;

    public static boolean notifyP2pStatusToNfc = false;

    /**
     * Starts at -10 until setPeerConflictCode stores another code.
     */
    public static int peerConflictCode = -10;

    public static boolean peerConflictCheck = false;

    /**
     * Starts true; setPeerP2PNoOccupy logs and replaces it.
     */
    public static boolean peerP2pNoOccupy = true;

    /**
     * Set to true by ApOccupyClickListener right after it asks the system to stop Wi-Fi tethering.
     */
    public static boolean occupyAp = false;

    /**
     * Set to true when the user continues past a cast or mirror that occupies P2P, in
     * CastOccupyClickListener and MirrorCastClickListener.
     */
    public static boolean occupyCast = false;

    /**
     * While true, the third-party and access-point cancel branches of CastOccupyClickListener
     * clear it instead of reporting 10 or 310 to a callback.
     */
    public static boolean openSynergy = false;

    public static boolean p2pConnected = false;

    public static int phoneNetRecover = 6;

    public static boolean phoneLockStatus = false;

    public static boolean phoneRequestCloseWlan = false;

    /**
     * While true, those same cancel branches publish linker status "0".
     */
    public static boolean phoneRequestNoCheck = false;

    public static boolean connectPending = false;

    public static boolean disconnectPending = false;

    public static boolean popMaterialStatus = false;

    public static boolean deviceListActivityStatus = false;

    /**
     * Starts true, so the screen counts as unlocked until setScreenUnlocked(false) is called.
     */
    public static boolean screenUnlocked = true;

    public static boolean sameAccount = false;

    public static int senselessConnectStates = 0;

    public static int startMirrorFromType = 0;

    /**
     * Link state to the phone: 0 disconnected, 1 connecting, 2 connected.
     */
    public static int connectState = 0;
    /** Set while the phone search (the linker's device discovery) is started from the settings. */
    public static boolean searching = false;
    public static boolean connectActive = false;
    /** Set while this side started the connect, until the connect callback takes it up. */
    public static boolean isPadInitiate = false;
    /** Set while the system permission prompt is in front. */
    public static boolean foregroundStatus = false;
    /**
     * Written through setDialogShowing; separate from the link manager's P2P-occupy-dialog flag
     * that the click listeners clear.
     */
    public static boolean dialogShowing = false;
    public static boolean cardPanelShow = false;
    public static float animationProgress = 0f;

    public static float animationScale = 0f;

    public static int connectMode = 1;
    /** Set while the pad is the P2P group owner taking keyboard input for the phone (inputStart/inputStop). */
    public static boolean flagP2pOwner = false;
    /** The phone's current screen size, which keyboard positions are scaled from. */
    public static int phoneCurrentWidth = 0;
    public static int phoneCurrentHeight = 0;
    /** The phone reports split-screen mode; the full-screen switch is hidden then. */
    public static boolean splitMode = false;
    /** Both sides support 1080p mirroring. */
    public static boolean highResolution = false;
    public static boolean isFullScreenSwitchLocked = false;
    /** Set while an activity of the app is started (LifecycleCallbacks counts them). */
    public static boolean isAppFrontDesk = false;
    /** The phone's screen state as it reports it (1 on). */
    public static int phoneScreenStatus = 0;
    /** The phone's screen aspect ratio, short side over long side, as it reports its resolution. */
    public static float floatScale = 0f;
    /** The protocol id of this pad as the connection service reported it at the P2P connect. */
    public static String curConnectedLocalDeviceId = "";

    /**
     * Only the value 2 disallows; the default 0 and any other value count as allowed.
     */
    public static boolean isSenselessAllowed() {
        return senselessConnectStates != 2;
    }

    public static int getSenselessConnectStates() {
        return senselessConnectStates;
    }
    public static void setPeerConflictCheck(boolean peerConflictCheck) {
        StringLogHelper.logBoolMessage("IsPeerConflictCheck ", peerConflictCheck, "Global");
        ConnectPadState.peerConflictCheck = peerConflictCheck;
    }
    public static void setPeerConflictCode(int peerConflictCode) {
        StringLogHelper.logIntMessage("peerConflictCode ", peerConflictCode, "Global");
        ConnectPadState.peerConflictCode = peerConflictCode;
    }

    public static void setOccupyCast(boolean occupyCast) {
        StringLogHelper.logBoolMessage("IsOccupyCast ", occupyCast, "Global");
        ConnectPadState.occupyCast = occupyCast;
    }

    public static void setOccupyAp(boolean occupyAp) {
        StringLogHelper.logBoolMessage("IsOccupyAP ", occupyAp, "Global");
        ConnectPadState.occupyAp = occupyAp;
    }

    public static void setOpenSynergy(boolean openSynergy) {
        StringLogHelper.logBoolMessage("IsOpenSynergy ", openSynergy, "Global");
        ConnectPadState.openSynergy = openSynergy;
    }

    public static void setPeerP2PNoOccupy(boolean isPeerP2PNoOccupy) {
        StringLogHelper.logBoolMessage("IsPeerP2PNoOccupy ", isPeerP2PNoOccupy, "Global");
        peerP2pNoOccupy = isPeerP2PNoOccupy;
    }

    public static void setPhoneRequestCloseWlan(boolean isPhoneRequestCloseWlan) {
        StringLogHelper.logBoolMessage("IsPhoneRequestCloseWlan ", isPhoneRequestCloseWlan, "Global");
        phoneRequestCloseWlan = isPhoneRequestCloseWlan;
    }

    public static void setHasPublishP2pMessage(boolean hasPublishP2pMessage) {
        StringLogHelper.logBoolMessage("hasPublishP2pMessage ", hasPublishP2pMessage, "Global");
        ConnectPadState.hasPublishP2pMessage = hasPublishP2pMessage;
    }

    /**
     * Example: castStates 2 gives true, while 0 or 3 gives false.
     */
    public static boolean isCasting() {
        return castStates == 1 || castStates == 2;
    }

    public static void setAutoConnected(boolean autoConnected) {
        StringLogHelper.logBoolMessage("autoConnected ", autoConnected, "Global");
        // The value goes to ConnectPadUtil.setAutoConnectStatus with the application context; no
        // field of this class keeps it.
        ConnectPadUtil.setAutoConnectStatus(PadConnectApplication.appContext, autoConnected);
    }

    public static void setNormalFloatAnimCloseStatus(boolean normalFloatAnimCloseStatus) {
        StringLogHelper.logBoolMessage("normalFloatAnimCloseStatus ", normalFloatAnimCloseStatus, "Global");
        ConnectPadState.normalFloatAnimCloseStatus = normalFloatAnimCloseStatus;
    }

    public static void setPhoneRequestNoCheck(boolean isPhoneRequestNoCheck) {
        StringLogHelper.logBoolMessage("isPhoneRequestNoCheck ", isPhoneRequestNoCheck, "Global");
        phoneRequestNoCheck = isPhoneRequestNoCheck;
    }

    public static void setFirstShowCapsule(boolean isFirstShowCapsule) {
        StringLogHelper.logBoolMessage("IsFirstShowCapsule ", isFirstShowCapsule, "Global");
        firstShowCapsule = isFirstShowCapsule;
    }

    /**
     * The field is stored before isCasting is evaluated, so the tile shows the new state:
     * setCastStates(1) makes the tile active and setCastStates(0) makes it inactive.
     */
    public static void setCastStates(int castStates) {
            StringLogHelper.logIntMessage("castStates ", castStates, "Global");
            ConnectPadState.castStates = castStates;

            // 同步更新快捷设置磁贴的状态
            Context context = PadConnectApplication.appContext;
            boolean casting = isCasting();
            PadConnectLog.logDebug("ConnectPadUtil", "setTitleServiceStatus  status = " + casting);
            ComponentName name = new ComponentName(context, PadTileService.class);
            OplusTileManager tileManager = OplusTileManager.getInstance();
            Tile oplusTile;
            try {
                // A RemoteException here leaves the tile null and skips the update; castStates
                // keeps the new value either way.
                oplusTile = tileManager.getOplusTile(name);
            } catch (RemoteException e) {
                PadConnectLog.logDebug("ConnectPadUtil", "setTitleServiceStatus  getOplusTile RemoteException");
                oplusTile = null;
            }
            if (oplusTile != null) {
                // The label is reset from the string resource on every call, whatever the state.
                oplusTile.setLabel(context.getResources().getString(StringResources.feature_conflict_cast_name_phone));
                oplusTile.setState(casting ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE);
                try {
                    // A failed update is only logged; castStates is not rolled back.
                    tileManager.updateOplusTile(oplusTile, name);
                } catch (RemoteException e) {
                    PadConnectLog.logDebug("ConnectPadUtil", "setTitleServiceStatus  updateOplusTile RemoteException");
                }
            }
    }

    public static void setPhoneNetRecover(int status) {
        StringLogHelper.logIntMessage("phoneNetRecover= ", status, "Global");
        phoneNetRecover = status;
    }

    public static void setClickRecoverTime(long time) {
        PadConnectLog.logDebug("Global", "clickRecoverTime= " + time);
        clickRecoverTime = time;
    }

    public static void setPopMaterialStatus(boolean popMaterialStatus) {
        StringLogHelper.logBoolMessage("popMaterialStatus= ", popMaterialStatus, "Global");
        ConnectPadState.popMaterialStatus = popMaterialStatus;
    }

    public static void setPhoneLockStatus(boolean phoneLockStatus) {
        StringLogHelper.logBoolMessage("phoneLockStatus ", phoneLockStatus, "Global");
        ConnectPadState.phoneLockStatus = phoneLockStatus;
    }

    public static void setDeviceId(String deviceId) {
        // String.concat throws NullPointerException for a null argument, so a null id throws here
        // and the field keeps its old value.
        PadConnectLog.logDebug("Global", "deviceId ".concat(deviceId));
        ConnectPadState.deviceId = deviceId;
    }

    public static void setDeviceName(String deviceName) {
        // Same null rule as setDeviceId: a null name throws before it is stored.
        PadConnectLog.logDebug("Global", "deviceName ".concat(deviceName));
        ConnectPadState.deviceName = deviceName;
    }

    public static void setDisconnectType(DisconnectType disconnectType) {
        // String concatenation here logs a null type as "null" and stores it.
        PadConnectLog.logDebug("Global", "disconnectType " + disconnectType);
        ConnectPadState.disconnectType = disconnectType;
    }

    public static void setSameAccount(boolean sameAccount) {
        StringLogHelper.logBoolMessage("isSameAccount ", sameAccount, "Global");
        ConnectPadState.sameAccount = sameAccount;
    }

    public static void setHandleStartCastInfo(boolean handleStartCastInfo) {
        StringLogHelper.logBoolMessage("handleStartCastInfo ", handleStartCastInfo, "Global");
        ConnectPadState.handleStartCastInfo = handleStartCastInfo;
    }

    public static void setConnectFromMirror(boolean connectFromMirror) {
        StringLogHelper.logBoolMessage("connectFromMirror ", connectFromMirror, "Global");
        ConnectPadState.connectFromMirror = connectFromMirror;
    }

    public static void setScreenUnlocked(boolean screenUnlocked) {
        StringLogHelper.logBoolMessage("isScreenUnlocked ", screenUnlocked, "Global");
        ConnectPadState.screenUnlocked = screenUnlocked;
    }

    public static void setDeviceListActivityStatus(boolean deviceListActivityStatus) {
        StringLogHelper.logBoolMessage("DeviceListActivityStatus ", deviceListActivityStatus, "Global");
        ConnectPadState.deviceListActivityStatus = deviceListActivityStatus;
    }

    public static void setStartMirrorFromType(int type) {
        StringLogHelper.logIntMessage("startMirrorFromType ", type, "Global");
        startMirrorFromType = type;
    }

    public static void setConnectSucceed(boolean connectSucceed) {
        StringLogHelper.logBoolMessage("connectSucceed ", connectSucceed, "Global");
        ConnectPadState.connectSucceed = connectSucceed;
    }

    public static void setFileConsumerConnected(boolean isConnected) {
        StringLogHelper.logBoolMessage("fileConsumerConnected ", isConnected, "Global");
        fileConsumerConnected = isConnected;
    }

    public static void setFileConsumerNetWorkType(int type) {
        StringLogHelper.logIntMessage("fileConsumerNetWorkType ", type, "Global");
        fileConsumerNetworkType = type;
    }

    public static void setSenselessConnectStates(int senselessConnectStates) {
        StringLogHelper.logIntMessage("mSenselessConnectStates ", senselessConnectStates, "Global");
        ConnectPadState.senselessConnectStates = senselessConnectStates;
    }

    public static void setClientId(int clientId) {
        StringLogHelper.logIntMessage("ClientId ", clientId, "Global");
        ConnectPadState.clientId = clientId;
    }

    public static void setP2pConnected(boolean connected) {
        StringLogHelper.logBoolMessage("p2pConnected ", connected, "Global");
        p2pConnected = connected;
    }

    public static void setNotifyP2pStatusToNfc(boolean notifyP2pStatusToNfc) {
        StringLogHelper.logBoolMessage("notifyP2pStatusToNfc ", notifyP2pStatusToNfc, "Global");
        ConnectPadState.notifyP2pStatusToNfc = notifyP2pStatusToNfc;
    }

    public static void setSearching(boolean searching) {
        StringLogHelper.logBoolMessage("searching ", searching, "Global");
        ConnectPadState.searching = searching;
    }

    public static void setConnected(boolean connected) {
        StringLogHelper.logBoolMessage("connected ", connected, "Global");
        // Unlike setConnecting, false sets 0 from any state, a pending connect (1) included.
        connectState = connected ? 2 : 0;
    }

    /**
     * Ending a connect attempt leaves a connected state as it is.
     */
    public static void setConnecting(boolean connecting) {
        StringLogHelper.logBoolMessage("connecting ", connecting, "Global");
        // setConnecting(true) sets 1 even over a connected state 2; only the false case checks the
        // current state, turning 1 into 0.
        if (connecting) {
            connectState = 1;
        } else if (connectState == 1) {
            connectState = 0;
        }
    }

    public static void setP2pPending(boolean pending) {
        StringLogHelper.logBoolMessage("p2pPending ", pending, "Global");
        p2pPending = pending;
    }

    public static void setConnectActive(boolean active) {
        StringLogHelper.logBoolMessage("connectActive ", active, "Global");
        connectActive = active;
    }

    public static void setDialogShowing(boolean showing) {
        StringLogHelper.logBoolMessage("dialogShowing ", showing, "Global");
        dialogShowing = showing;
    }

    public static void setLowFrequencyViewVisible(boolean lowFrequencyViewVisible) {
        StringLogHelper.logBoolMessage("lowFrequencyViewVisible ", lowFrequencyViewVisible, "Global");
        ConnectPadState.lowFrequencyViewVisible = lowFrequencyViewVisible;
    }
}
