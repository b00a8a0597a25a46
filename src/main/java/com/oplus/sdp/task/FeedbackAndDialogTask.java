/*
 * Runs one of several small jobs chosen by an integer action code, using a target object and an
 * int value set at construction, and the action decides what type the target is cast to. Action 0
 * logs a rotation and forwards it to the client session's floating-window sink, and action 1
 * cancels a notification by id through a foreground service. Action 6 settles a P2P occupation by
 * reconnecting, by publishing the status on the data bus, or by showing an overlay conflict
 * dialog. Action 7 polls for a feedback id, and because value is mutable, repeated runs of one
 * instance count attempts up to ten.
 */
package com.oplus.sdp.task;

import androidx.appcompat.app.AlertDialog;
import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.WindowManager;

import androidx.work.impl.foreground.SystemForegroundService;

import com.customer.feedback.sdk.FeedbackHelper;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.util.DialogUtils;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectFlag;
import com.oplus.sdp.dialog2.ConnectMarker;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.PadFeedbackHelper;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.dialog4.DialogClickListener;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.dispatch.AnimationDispatcher;
import com.oplus.sdp.floatwindow.FloatingWindowSink;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.StyleRes;

import java.lang.ref.WeakReference;

public final class FeedbackAndDialogTask implements Runnable {

    /**
     * Picks the branch in run and with it the runtime type that target must have; a mismatched
     * pair fails with ClassCastException.
     */
    public final int action;

    public final Object target;

    /**
     * Not final: for action 7 it is the attempt counter kept across runs, and it is pushed to 11
     * once an id is found, so a further run no longer polls.
     */
    public int value;

    /**
     * Generic form; note the argument order is value first, then action, then target.
     */
    public FeedbackAndDialogTask(int value, int action, Object target) {
        this.action = action;
        this.target = target;
        this.value = value;
    }
    /**
     * Sets up the feedback-id poll with the counter at 0, keeping only a WeakReference to the
     * flag; once the flag has been collected, a run only increments the counter.
     */
    public FeedbackAndDialogTask(ConnectFlag flag) {
        action = 7;
        value = 0;
        target = new WeakReference(flag);
    }
    @Override
    public final void run() {
        // The action selects both the work to do and the type of the target. Actions 3 to 5 and
        // those above 7 are kept in FeedbackAndDialogTaskLibraryRoles; here they do nothing.
        int i = this.action;
        Object o = this.target;
        switch (i) {
            // Rotation path: value is logged and then handed to the sink of the ClientSession
            // stored as the dispatcher's target.
            case 0:
                AnimationDispatcher dispatcher = (AnimationDispatcher) o;
                String tag = ClientSession.tag;
                StringBuilder sb = new StringBuilder();
                sb.append("onRotationChanged: ");
                int rotation = this.value;
                StringLogHelper.appendIntAndLog(sb, rotation, tag);
                FloatingWindowSink sink = ((ClientSession) dispatcher.target).sinkConfig;
                sink.onRotationChanged(this.value);
                break;
            case 1:
                // value is the notification id to cancel, and the foreground service supplies the
                // NotificationManager.
                NotificationManager notification = (NotificationManager) ((SystemForegroundService) o).getSystemService(Context.NOTIFICATION_SERVICE);
                notification.cancel(this.value);
                break;
            case 2:
                // Only the target itself is checked here.
                com.google.android.material.navigation.NavigationBarItemView couiItemView = (com.google.android.material.navigation.NavigationBarItemView) o;
                couiItemView.getClass();
                break;
            case 6:
                com.oplus.padconnect.linkmanager.LinkManager linkCallback = (com.oplus.padconnect.linkmanager.LinkManager) o;
                // isP2pConnecting is cleared before either branch, so it is reset on both the publish and
                // the dialog path.
                linkCallback.connectionState.isP2pConnecting = false;
                // With mirrorActive set, no dialog is shown here: code -27 clears the
                // occupy-dialog flag and reconnects over P2P, and any other code is published for
                // the phone.
                if (MessageUtils.mirrorActive) {
                    PadConnectLog.logError("LinkManager", "Send p2p status to phone.");
                    if (this.value == -27) {
                        LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                        linkManager.setShowingP2pOccupyDialog(false);
                        linkManager.connectDeviceByP2p(true);
                    } else {
                        DbsPublisherManager publisher = DbsPublisherManager.getInstance();
                        int status = this.value;
                        publisher.getClass();
                        // The status is wrapped under key P2POccupyStatus with the code as a
                        // decimal string (for example -25 becomes "-25"), serialized to JSON by
                        // Gson and published on topic Oplus_LinkerConnect.
                        DataBusMessage message = new DataBusMessage();
                        message.key = "P2POccupyStatus";
                        message.value = String.valueOf(status);
                        Gson serializer = new Gson();
                        StringLogHelper.appendMessageAndLog(serializer, message, new StringBuilder("publishP2POccupyStatusMessage : "),
                                "DbsPublisherManager");
                        publisher.publishMessage(Topic.create("Oplus_LinkerConnect", 0), serializer.toJson(message));
                    }
                } else {
                    // Set before the dialog is built, so it stays true if building or showing the
                    // dialog throws.
                    linkCallback.connectionState.isShowingP2POccupyDialog = true;
                    int errorCode = this.value;
                    PadConnectLog.logDebug("DialogUtils", "showP2POccupyDialog");
                    AlertDialogBuilder builder = new AlertDialogBuilder(DialogUtils.createAlertDialog(PadConnectApplication.appContext,
                            StyleRes.Theme_COUI_Dialog_Alert_Service), DialogStyleIds.COUIAlertDialog_Center);
                    String title;
                    // The error code picks title, message and buttons. Codes -27 and -25 are a
                    // conflict with the synergy feature and offer disconnect-and-continue
                    // (listener 12) or cancel (13). Codes -26 and -24 are a third-party conflict
                    // with a phone-specific or generic explanation and a single acknowledge button
                    // (11). Any other code uses the generic third-party text with listener 14.
                    switch (errorCode) {
                        case -27:
                        case -25:
                            Context titleContext = PadConnectApplication.appContext;
                            title = titleContext.getString(StringResources.feature_conflict_occupy,
                                    titleContext.getString(StringResources.synergy_title));
                            Context messageContext = PadConnectApplication.appContext;
                            builder.setMessage(messageContext.getString(StringResources.feature_conflict_occupy_explain,
                                    messageContext.getString(StringResources.synergy_title)));
                            builder.setPositiveButton(StringResources.dialog_p2p_disconnect_continue, new DialogClickListener(12));
                            builder.setNegativeButton(StringResources.cancel, new DialogClickListener(13));
                            break;
                        case -26:
                        case -24:
                            title = PadConnectApplication.appContext.getString(StringResources.feature_conflict_thirdpart);
                            if (errorCode == -26) {
                                builder.setMessage(PadConnectApplication.appContext.getString(
                                        StringResources.feature_conflict_thirdpart_explain_phone));
                            } else {
                                builder.setMessage(PadConnectApplication.appContext.getString(
                                        StringResources.feature_conflict_thirdpart_explain));
                            }
                            builder.setPositiveButton(StringResources.send_no_space_know, new DialogClickListener(11));
                            break;
                        default:
                            title = PadConnectApplication.appContext.getString(StringResources.feature_conflict_thirdpart);
                            builder.setMessage(StringResources.feature_conflict_thirdpart_explain);
                            builder.setPositiveButton(StringResources.send_no_space_know, new DialogClickListener(14));
                            break;
                    }
                    builder.setTitle(title);
                    builder.prepare();
                    AlertDialog dialog = builder.create();
                    // The overlay type makes the dialog show above other apps.
                    dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
                    dialog.show();
                    builder.updateViewAfterShown();
                    // -2 is DialogInterface.BUTTON_NEGATIVE; turning off all-caps keeps the label
                    // in the case of its string resource.
                    dialog.getButton(-2).setAllCaps(false);
                }
                break;
            case 7:
                try {
                    // The counter goes up on every run, before the weak reference is checked.
                    this.value++;
                    ConnectMarker checkMarker = (ConnectMarker) ((WeakReference) o).get();
                    if (checkMarker != null) {
                        PadConnectLog.logDebug("PadFeedbackHelper_internal", "mCurrentTimes:" + this.value);
                        // Up to ten attempts poll for the id: the tenth run sees value 10 and
                        // still polls, while the eleventh takes the timeout branch.
                        if (this.value <= 10) {
                            String id = Preconditions.getFeedbackId(PadConnectApplication.appContext);
                            // A null or empty id leaves this run without stopping the executor, so
                            // the poll is left to continue.
                            if (!TextUtils.isEmpty(id)) {
                                // On success the counter is pushed past the limit and the executor
                                // is stopped. Both switch branches set the same id and differ only
                                // in their log tag.
                                this.value = 11;
                                PadFeedbackHelper.stopExecutor();
                                switch (((ConnectFlag) checkMarker).enabled) {
                                    case 0:
                                        PadConnectLog.logDebug("PadFeedbackHelper_internal", "FeedbackHelper Object create success");
                                        if (PadConnectApplication.appContext != null) {
                                            FeedbackHelper.setId(id);
                                        }
                                        break;
                                    default:
                                        PadConnectLog.logDebug("NetworkCallbackImpl", "FeedbackHelper Object create success");
                                        if (PadConnectApplication.appContext != null) {
                                            FeedbackHelper.setId(id);
                                        }
                                        break;
                                }
                                PadFeedbackHelper.unregisterNetworkCallback2();
                                PadConnectLog.logDebug("PadFeedbackHelper_internal", "ScheduledExecutor get id success");
                            }
                        } else {
                            // Timeout: the executor is stopped and registerNetworkCallback2 is
                            // called instead of setting an id.
                            PadFeedbackHelper.stopExecutor();
                            switch (((ConnectFlag) checkMarker).enabled) {
                                case 0:
                                    PadConnectLog.logError("PadFeedbackHelper_internal", "FeedbackHelper Object create failed Time out");
                                    break;
                                default:
                                    PadConnectLog.logError("NetworkCallbackImpl", "FeedbackHelper Object create failed Time out");
                                    break;
                            }
                            PadFeedbackHelper.registerNetworkCallback2();
                            PadConnectLog.logError("PadFeedbackHelper_internal", "ScheduledExecutor get id time out");
                        }
                    }
                } catch (Exception e) {
                    // Any exception, including a ClassCastException from a marker that is not a
                    // ConnectFlag, is only logged, so run never throws on this path.
                    StringLogHelper.logExceptionMessage("ScheduledExecutor error ", e, "PadFeedbackHelper_internal");
                }
                break;
        }
    }
}
