/*
 * Drives the notification exchange with the phone over the channel held by a NotificationConsumer.
 * getInstance stores the context and requests the consumer through mNotificationConsumerCallback,
 * and the consumer is then set from outside through the static accessors. initNotification opens a
 * server-streaming call whose replies go to an InputSubscriber bound to this instance.
 * updateNotificationList keeps the latest data per key and reschedules mNotificationTask. Each
 * outgoing call needs a consumer and a connected channel; without a channel it only starts a new
 * provider search and drops the request.
 */
package com.oplus.padconnect.icdf.notification;

import android.content.Context;
import android.os.Handler;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.core.CmdManagerUtils;
import com.oplus.padconnect.core.OldCmdManagerUtils;
import com.oplus.sdp.action.ClickNotificationTask;
import com.oplus.sdp.notification2.NotificationAgentCallback;
import com.oplus.sdp.notification2.NotificationObserver;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.inputservice.InputSubscriber;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.InputSession;
import com.oplus.sdp.notification.NotificationEntry;
import com.oplus.sdp.statistic.PadStatistics;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.InternalClientCalls;

import java.util.concurrent.ConcurrentHashMap;

/** Receive phone notifications implementation class */
public class NotificationConsumerImpl {
    private static final String TAG = "NotificationConsumerImpl";
    private static final long POST_DELAY_TIME = 500;
    /**
     * Keyed by the notification key. StringValue is a protobuf message compared by value, so
     * entries with the same key text share one slot. Filled by updateNotificationList, exposed
     * through getNextNotificationList and emptied by destroy.
     */
    private final ConcurrentHashMap<StringValue, NotificationData> mNextNotificationList = new ConcurrentHashMap<>();
    private final BaseJobAgent.RequestAgentCallback mNotificationConsumerCallback = new NotificationAgentCallback(this);
    /**
     * Kept as one Runnable instance so the same object can be cancelled and posted again on each
     * update.
     */
    private final Runnable mNotificationTask = new DispatchRunnable(this, 11);
    private NotificationConsumer mNotificationConsumer = null;
    private Context mContext;

    /** Get notifications */
    public void initNotification() {
        PadConnectLog.logDebug(TAG, "initNotification: ");
        // With no consumer nothing is sent. With no channel a provider search starts and this
        // request is dropped, so the caller has to call again once the connection is up.
        if (mNotificationConsumer == null) {
            PadConnectLog.logDebug(TAG, "NotificationConsumer is not reading!");
            return;
        }
        Channel channel = mNotificationConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logDebug(TAG, "Channel is not reading!");
            mNotificationConsumer.findProvider();
            return;
        }

        // The request is a single Empty, and any number of NotificationEntry replies stream back
        // to responseObserver.
        CallOptions callSettings = InternalClientCalls.setStubType(CallOptions.DEFAULT, InternalClientCalls.StubType.ASYNC);
        InputSubscriber responseObserver = new InputSubscriber(this, 1);

        // Lazily build the method descriptor once
        MethodDescriptor methodDescriptor = ByteUtil2.addNotificationMethod;
        // The second check, made under the ByteUtil2 lock, stops two threads that both saw null
        // from each building a descriptor. The built descriptor is stored in ByteUtil2 and reused
        // by every later call, on any instance.
        if (methodDescriptor == null) {
            synchronized (ByteUtil2.class) {
                methodDescriptor = ByteUtil2.addNotificationMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    // SERVER_STREAMING matches asyncServerStreamingCall below: one request, a
                    // stream of replies.
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("IcdfNotificationManager",
                            "icdfAddNotification"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(NotificationEntry.getDefaultInstance()));
                    builder.setSchemaDescriptor(new InputSession());
                    methodDescriptor = builder.build();
                    ByteUtil2.addNotificationMethod = methodDescriptor;
                }
            }
        }
        ClientCalls.asyncServerStreamingCall(channel.newCall(methodDescriptor, callSettings), Empty.getDefaultInstance(), responseObserver);
    }

    /** Init notification consumer */
    public void getInstance(Context context) {
        mContext = context;
        NotificationConsumer.getInstance(context, mNotificationConsumerCallback);
    }

    /** Handle notification information received from the phone */
    private void updateNotificationList(NotificationEntry notificationEntry) {
        // Unpinned linker notifications are not stored
        if (!notificationEntry.getKey().getValue().contains("linker") || isPinned(notificationEntry)) {
            NotificationData newNotification = new NotificationData(notificationEntry);
            // Both branches end with the new data under its key, so a repeated key overwrites the
            // older entry instead of adding a second one.
            if (mNextNotificationList.size() == 0 || !mNextNotificationList.containsKey(newNotification.mKey)) {
                mNextNotificationList.put(newNotification.mKey, newNotification);
            } else {
                // Update the old value
                mNextNotificationList.replace(newNotification.mKey, newNotification);
            }
        }
        if (HandlerThreadManager.getInstance() != null) {
            // The same task object is cancelled before it is posted again, so each update
            // reschedules one task rather than queueing a new one.
            HandlerThreadManager.getInstance().cancel(mNotificationTask);
        }
        HandlerThreadManager.getInstance().post(mNotificationTask);
    }

    /** Delete notification on the phone */
    public void deleteNotification() {
        PadConnectLog.logDebug(TAG, "deleteNotification");
        if (mNotificationConsumer == null) {
            PadConnectLog.logDebug(TAG, "NotificationConsumer is not reading!");
            return;
        }
        Channel channel = mNotificationConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logDebug(TAG, "Channel is not reading!");
            mNotificationConsumer.findProvider();
            return;
        }
        CallOptions callSettings = InternalClientCalls.setStubType(CallOptions.DEFAULT, InternalClientCalls.StubType.ASYNC);
        NotificationObserver observer = new NotificationObserver(0);

        // Lazily build the method descriptor once
        MethodDescriptor methodDescriptor = ByteUtil2.deleteNotificationMethod;
        // Uses the same pattern as initNotification, with its own cached descriptor for
        // icdfDeleteNotification, whose replies are StringValue messages handled by a
        // NotificationObserver.
        if (methodDescriptor == null) {
            synchronized (ByteUtil2.class) {
                methodDescriptor = ByteUtil2.deleteNotificationMethod;
                if (methodDescriptor == null) {
                    MethodDescriptor.Builder builder = MethodDescriptor.newBuilder();
                    builder.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    builder.setFullMethodName(MethodDescriptor.generateFullMethodName("IcdfNotificationManager",
                            "icdfDeleteNotification"));
                    builder.setSampledToLocalTracing(true);
                    builder.setRequestMarshaller(ProtoUtils.marshaller(Empty.getDefaultInstance()));
                    builder.setResponseMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance()));
                    builder.setSchemaDescriptor(new InputSession());
                    methodDescriptor = builder.build();
                    ByteUtil2.deleteNotificationMethod = methodDescriptor;
                }
            }
        }
        ClientCalls.asyncServerStreamingCall(channel.newCall(methodDescriptor, callSettings), Empty.getDefaultInstance(), observer);
    }

    /** Action of clicking on notification */
    public void clickNotification(StringValue key) {
        PadConnectLog.logDebug(TAG, "clickNotification: ");
        if (mNotificationConsumer == null) {
            PadConnectLog.logDebug(TAG, "clickNotification is not reading!");
            return;
        }
        Channel channel = mNotificationConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logDebug(TAG, "clickNotification is not reading!");
            mNotificationConsumer.findProvider();
            return;
        }
        // The click depends on the normal floating window; if no helper is registered under
        // float_window_normal, nothing is sent.
        FloatingWindowHelper normalWindowHelper = FloatWindowManager.getHelper("float_window_normal");
        if (normalWindowHelper == null) {
            PadConnectLog.logError(TAG, "normalWindowHelper is null, click return");
            return;
        }
        // A full-screen window is first taken out of max-window mode. OldCmdManagerUtils is used
        // when isSenselessAllowed() is true and CmdManagerUtils otherwise, and normalWindowCmd
        // below makes the same choice.
        if (normalWindowHelper.fullScreen) {
            PadStatistics.addEventCount(mContext, "CHR_PAD_NOTIFICATION_FULL_SCREEN_CLICK_COUNT");
            if (ConnectPadState.isSenselessAllowed()) {
                OldCmdManagerUtils.exitMaxWindowCmd();
            } else {
                CmdManagerUtils.exitMaxWindowCmd();
            }
        }
        // When the normal window is not shown, the minimize window is hidden, the normal one is
        // shown, and the normal-window command is sent.
        if (!normalWindowHelper.config.isShow()) {
            PadStatistics.addEventCount(mContext, "CHR_PAD_NOTIFICATION_FLOATING_BALL_CLICK_COUNT");
            FloatWindowManager.setFloatVisible("float_window_minimize", false, false);
            FloatWindowManager.setFloatVisible("float_window_normal", true, true);
            if (ConnectPadState.isSenselessAllowed()) {
                OldCmdManagerUtils.normalWindowCmd();
            } else {
                CmdManagerUtils.normalWindowCmd();
            }
        }
        PadStatistics.addEventCount(mContext, "CHR_PAD_NOTIFICATION_STATUS_BAR_CLICK_COUNT");
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one. The click task for this channel and key runs 500 ms after the window
        // commands above were issued.
        new Handler().postDelayed(new ClickNotificationTask(channel, key), POST_DELAY_TIME);
    }

    private boolean isPinned(NotificationEntry newNotification) {
        // An unset pinned field reads as a default BoolValue, whose value is false, so only an
        // explicit true counts as pinned.
        return newNotification.getPinned().getValue() ? true : false;
    }

    public void destroy() {
        PadConnectLog.logDebug(TAG, "NotificationConsumerImpl destroy ");
        // The stored notifications are cleared before the consumer and its helper are destroyed.
        mNextNotificationList.clear();
        if (mNotificationConsumer != null) {
            mNotificationConsumer.destroy();
        }
    }

    /**
     * Returns the live map rather than a copy, so changes made through it are seen by this
     * instance.
     */
    public static ConcurrentHashMap<StringValue, NotificationData> getNextNotificationList(NotificationConsumerImpl instance) {
        return instance.mNextNotificationList;
    }

    public static void setNotificationConsumer(NotificationConsumerImpl instance, NotificationConsumer consumer) {
        instance.mNotificationConsumer = consumer;
    }

    public static NotificationConsumer getNotificationConsumer(NotificationConsumerImpl instance) {
        return instance.mNotificationConsumer;
    }

    /**
     * Lets code outside this class deliver one received NotificationEntry into
     * updateNotificationList.
     */
    public static void updateNotificationListFrom(NotificationConsumerImpl instance, NotificationEntry value) {
        instance.updateNotificationList(value);
    }
}
