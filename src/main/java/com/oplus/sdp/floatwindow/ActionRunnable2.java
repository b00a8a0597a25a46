/*
 * Bundles one of four deferred actions into a Runnable, so a caller can build it now and post it
 * to run later. The constructor stores a target, an action code, a payload and an accept flag.
 * run() switches on the action code and casts target and payload to the types that branch expects.
 * Code 0 shows a record-authorization view on a mask helper, and code 1 answers a pending
 * connection confirmation. Code 2 switches automatic connection on or off for a speech request,
 * and any other code either shows the user-statement dialog or goes on to the permission check.
 * The casts happen only in run(), so an action code that doesn't match its argument types fails
 * with a ClassCastException when the runnable executes, not when it is built.
 */
package com.oplus.sdp.floatwindow;

import kotlin.Lazy;
import com.oplus.sdp.link.LinkManager;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.data.FloatConfig;
import com.oplus.padconnect.linkmanager.bean.DeviceInfoWrapper;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.pantaconnect.sdk.connectionservice.connection.ConfirmType;
import com.oplus.pantaconnect.sdk.connectionservice.connection.PairAction;
import com.oplus.sdp.attest.SdpUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog.BackKeyListener;
import com.oplus.sdp.dialog.CancelFinishListener;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog.UserStatementClickListener;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.handler.AlertDialogParams;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.speech.AutoConnectToggleRunnable;
import com.oplus.sdp.speech.SpeechApiCall;
import com.oplus.sdp.speech.SpeechToggleResultCallback;
import com.oplus.sdp.statistic.PadStatistics;

public final class ActionRunnable2 implements Runnable {

    /**
     * Selects the branch in run(). Codes 0, 1 and 2 are handled explicitly, and every other value
     * falls into the permission-alert branch.
     */
    public final int action;

    /**
     * Object the branch acts on, and its required type depends on action: MaskViewHelper for 0,
     * LinkManager for 1, SpeechApiCall for 2, PermissionAlert otherwise.
     */
    public final Object target;

    /**
     * Its meaning depends on the branch. In branch 0 it is passed on as the shown state for the
     * view-parameter update. In branch 1 it picks ACCEPT over REJECT, and in branch 2 it is the
     * requested auto-connect state. In the default branch, true builds the statement dialog and
     * false runs the permission check.
     */
    public final boolean accept;

    /**
     * Second argument whose type also follows action: FloatConfig for 0, DeviceInfoWrapper for 1,
     * Bundle for 2, Activity otherwise.
     */
    public final Object payload;

    /**
     * The parameters come in the order target, action, payload, accept, which differs from the
     * field order. Nothing is validated here, so a wrong pairing shows up only inside run().
     */
    public ActionRunnable2(Object target, int action, Object payload, boolean accept) {
        this.action = action;
        this.target = target;
        this.accept = accept;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        boolean z = this.accept;
        Object obj = this.payload;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                MaskViewHelper maskViewHelper = (MaskViewHelper) obj2;
                FloatConfig floatConfig = (FloatConfig) obj;
                Intrinsics.checkNotNullParameter(maskViewHelper, "this$0");
                Intrinsics.checkNotNullParameter(floatConfig, "$config");
                // checkNotNull throws if no helper is registered under "float_window_normal", so
                // this branch stops before touching any view when the normal floating window is
                // absent.
                FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
                Intrinsics.checkNotNull(helper);
                // While a relay connection is active, only the relay variant of the
                // record-authorize view is shown; otherwise only the normal one is. If the chosen
                // view is null, nothing is shown.
                if (FloatingWindowHelper.isRelayConnect()) {
                    View abnormalRecordAuthorizeRelayView = MaskViewHelper.getAbnormalRecordAuthorizeRelayView();
                    if (abnormalRecordAuthorizeRelayView != null) {
                        abnormalRecordAuthorizeRelayView.setVisibility(View.VISIBLE);
                        // The last argument is true when the aspect ratio is 1.0 or above. For
                        // example 1.0 or 1.6 passes true and 0.75 passes false.
                        maskViewHelper.updateRecordAuthorizeViewParams(abnormalRecordAuthorizeRelayView, floatConfig, z, floatConfig.getAspectRatio() >= 1.0f);
                        return;
                    }
                    return;
                }
                View abnormalRecordAuthorizeView = MaskViewHelper.getAbnormalRecordAuthorizeView();
                if (abnormalRecordAuthorizeView != null) {
                    abnormalRecordAuthorizeView.setVisibility(View.VISIBLE);
                    maskViewHelper.updateRecordAuthorizeViewParams(abnormalRecordAuthorizeView, floatConfig, z, floatConfig.getAspectRatio() >= 1.0f);
                    return;
                }
                return;
            case 1:
                LinkManager linkManager = (LinkManager) obj2;
                DeviceInfoWrapper deviceInfoWrapper = (DeviceInfoWrapper) obj;
                linkManager.getClass();
                try {
                    // QR-code connections also set connect type 1 and a connect timestamp in
                    // PadStatistics before confirming. Advertise-initiated ones skip the
                    // statistics and use the advertise confirm type.
                    if (linkManager.isQRConnect) {
                        PadStatistics.connectType = 1;
                        PadStatistics.deviceConnectTime = System.currentTimeMillis();
                        if (z) {
                            Lazy connectionConfig = PantaSdkWrapper.lazyInstance;
                            SdpUtils.getHolder().confirmConnection(deviceInfoWrapper.getDisplayDeviceDevice(), PairAction.ACCEPT, ConfirmType.CONFIRM_FOR_QR_CODE);
                        } else {
                            Lazy connectionConfig2 = PantaSdkWrapper.lazyInstance;
                            SdpUtils.getHolder().confirmConnection(deviceInfoWrapper.getDisplayDeviceDevice(), PairAction.REJECT, ConfirmType.CONFIRM_FOR_QR_CODE);
                        }
                    } else if (z) {
                        Lazy connectionConfig3 = PantaSdkWrapper.lazyInstance;
                        SdpUtils.getHolder().confirmConnection(deviceInfoWrapper.getDisplayDeviceDevice(), PairAction.ACCEPT, ConfirmType.CONFIRM_FOR_ADVERTISE);
                    } else {
                        Lazy connectionConfig4 = PantaSdkWrapper.lazyInstance;
                        SdpUtils.getHolder().confirmConnection(deviceInfoWrapper.getDisplayDeviceDevice(), PairAction.REJECT, ConfirmType.CONFIRM_FOR_ADVERTISE);
                    }
                    return;
                } catch (Exception e) {
                    int i2 = PadStatistics.transferType;
                    PadStatistics.uploadConnectExceptionEvent(1, linkManager.context, "2#2001");
                    PadConnectLog.logErrorWithCause("LinkManager", "requestConfirm Exception!", e);
                    return;
                }
            case 2:
                SpeechApiCall speechApiCall = (SpeechApiCall) obj2;
                Bundle bundle = (Bundle) obj;
                Intrinsics.checkNotNullParameter(speechApiCall, "this$0");
                Intrinsics.checkNotNullParameter(bundle, "$result");
                // Every path below reports through this callback, which carries the requested
                // state, the caller and its result bundle.
                SpeechToggleResultCallback speechToggleResultCallback = new SpeechToggleResultCallback(z, speechApiCall, bundle, 0);
                boolean stateEnabled = ConnectPadState.allowAutoFlag;
                // If the requested state already equals the stored auto-connect status, the
                // callback gets result 1 at once and no toggle is attempted.
                if (z == ConnectPadUtil.getAutoConnectStatus(PadConnectApplication.instance)) {
                    PadConnectLog.logDebug("SpeechApiCallImpl", "status is right");
                    speechToggleResultCallback.onResult(1);
                    return;
                }
                // Only enabling has preconditions, Bluetooth on and the feature supported.
                // Disabling, or enabling with both met, goes straight to onToggleSwitch below.
                if (z) {
                    Context context = speechApiCall.context;
                    if (!DeviceUtil.isBluetoothOn() || DeviceUtil.isFeatureUnsupported(context)) {
                        PadConnectLog.logDebug("SpeechApiCallImpl", "is need open oaf、onet、dsf、metis");
                        // An unsupported feature takes priority over Bluetooth being off. Each
                        // dialog gets a toggle runnable (mode 0 or 1) that finishes the switch
                        // from the dialog.
                        if (DeviceUtil.isFeatureUnsupported(context)) {
                            DialogUtils.showStrengthenDialog(context, new AutoConnectToggleRunnable(speechApiCall, z, speechToggleResultCallback, 0), null);
                            return;
                        } else if (!DeviceUtil.isBluetoothOn()) {
                            DialogUtils.showAnyDialog(context, "SET_ITEM_AUTO_CONNECT", new AutoConnectToggleRunnable(speechApiCall, z, speechToggleResultCallback, 1));
                            return;
                        } else {
                            SpeechApiCall.onToggleSwitch(z, speechToggleResultCallback);
                            return;
                        }
                    }
                }
                SpeechApiCall.onToggleSwitch(z, speechToggleResultCallback);
                return;
            default:
                PermissionAlert permissionAlert = (PermissionAlert) obj2;
                Activity activity = (Activity) obj;
                String[] strArr = PermissionAlert.REQUIRED_PERMISSIONS;
                // With accept true the statement dialog is built and shown. With false no dialog
                // is built and the alert goes straight to its permission check for the payload
                // activity.
                if (z) {
                    permissionAlert.getClass();
                    PadConnectLog.logDebug("RuntimePermissionAlert", "showStatementDialog");
                    Dialog statementDialog = permissionAlert.dialog;
                    // Dismisses any dialog still showing before the field is replaced, so at most
                    // one statement dialog from this alert stays on screen.
                    if (statementDialog != null && statementDialog.isShowing()) {
                        permissionAlert.dialog.dismiss();
                    }
                    AlertDialogBuilder builder = new AlertDialogBuilder(DialogUtils.createAlertDialog(PadConnectApplication.instance,
                            StyleRes.Theme_COUI_Dialog_Alert_Service), DialogStyleIds.COUIAlertDialog_Center);
                    builder.setTitle(PadConnectApplication.instance.getString(StringResources.user_notice_title));
                    int agreeToUse = StringResources.agree_to_use;
                    // Agree uses listener mode 0 and exit uses mode 1; both are bound to the same
                    // alert and activity.
                    UserStatementClickListener agreeListener = new UserStatementClickListener(permissionAlert, activity, 0);
                    AlertDialogParams params = (AlertDialogParams) builder.params;
                    // The positive button text and listener are written straight into the
                    // builder's params, and focus is set to android.R.id.button3.
                    params.positiveButtonText = params.context.getText(agreeToUse);
                    params.positiveButtonListener = agreeListener;
                    builder.focusButtonId = android.R.id.button3;
                    builder.setNegativeButton(StringResources.exit, new UserStatementClickListener(permissionAlert, activity, 1));
                    // prepare() runs before create(), so the dialog is built from the finished
                    // params.
                    builder.prepare();
                    permissionAlert.dialog = builder.create();
                    String message;
                    // Devices with GPS get the statement text variant that covers GPS.
                    if (SystemUtils.hasGpsFeature(PadConnectApplication.instance)) {
                        message = activity.getString(StringResources.user_agreement_content_oplus_ophone_gps);
                    } else {
                        message = activity.getString(StringResources.user_agreement_content_oplus_ophone);
                    }
                    permissionAlert.dialog.setMessage(message);
                    // TYPE_APPLICATION_OVERLAY shows the dialog as an overlay window; on Android
                    // this window type needs the draw-over-other-apps permission.
                    permissionAlert.dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    Activity ownerActivity = permissionAlert.activity;
                    // The check uses the alert's own activity, which may differ from the payload
                    // activity. If that activity is finishing or destroyed, the dialog is still
                    // configured below but never shown. updateViewAfterShown must follow show().
                    if (!ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
                        permissionAlert.dialog.show();
                        builder.updateViewAfterShown();
                    }
                    TextView textView = (TextView) permissionAlert.dialog.findViewById(android.R.id.message);
                    if (textView != null) {
                        PadConnectLog.logDebug("RuntimePermissionAlert", "textView");
                        textView.setTextColor(activity.getColor(ColorIds.carousel_text_color));
                    }
                    try {
                        // -1 and -2 are the DialogInterface positive and negative button ids.
                        // setAllCaps(false) keeps the labels in their given casing.
                        TextView positiveButton = permissionAlert.dialog.getButton(-1);
                        if (positiveButton != null) {
                            positiveButton.setAllCaps(false);
                        } else {
                            PadConnectLog.logWarning("RuntimePermissionAlert", "Positive button not available");
                        }
                        TextView negativeButton = permissionAlert.dialog.getButton(-2);
                        if (negativeButton != null) {
                            negativeButton.setAllCaps(false);
                        } else {
                            PadConnectLog.logWarning("RuntimePermissionAlert", "Negative button not available");
                        }
                    } catch (NullPointerException e) {
                        PadConnectLog.logError("RuntimePermissionAlert", "set AllCaps error,NullPointerException");
                    }
                    // The back key and cancel are routed to listeners bound to the payload
                    // activity.
                    permissionAlert.dialog.setOnKeyListener(new BackKeyListener(permissionAlert, activity));
                    permissionAlert.dialog.setOnCancelListener(new CancelFinishListener(activity));
                    return;
                } else {
                    permissionAlert.checkPermission(activity);
                    return;
                }
        }
    }
}
