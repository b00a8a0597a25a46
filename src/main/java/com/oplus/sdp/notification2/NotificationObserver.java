/*
 * Implements a gRPC stream observer whose type chooses the behaviour. Type 0 reads each message as
 * a protobuf StringValue key and cancels and forgets the matching notification in the
 * NotificationHelper's map. Type 1 only logs click callbacks. Every other type, including the
 * no-argument constructor's 2, ignores all callbacks.
 */
package com.oplus.sdp.notification2;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.oplus.padconnect.icdf.notification.NotificationHelper;
import com.oplus.sdp.dialog2.PadConnectLog;
import io.grpc.stub.StreamObserver;

/**
 * @Description 观察者
 */
public final class NotificationObserver implements StreamObserver {
    /**
     * Only 0 and 1 change behaviour; any other value makes every callback a no-op.
     */
    public final int type;

    public NotificationObserver(final int type) {
        this.type = type;
    }

    // Observer that ignores every callback
    public NotificationObserver() {
        type = 2;
    }

    static final int DELETE_NOTIFICATION = 0;
    static final int CLICK_NOTIFICATION = 1;

    @Override
    public void onCompleted() {
        if (type == CLICK_NOTIFICATION) {
            PadConnectLog.logDebug("NotificationConsumerImpl", "clickNotification.onCompleted -> ");
        }
    }

    @Override
    public void onError(final Throwable throwable) {
        if (type == CLICK_NOTIFICATION) {
            PadConnectLog.logDebug("NotificationConsumerImpl", "clickNotification.onError -> ");
        }
    }

    @Override
    public void onNext(final Object message) {
        switch (type) {
            case DELETE_NOTIFICATION:
                final StringValue value = (StringValue) message;
                PadConnectLog.logDebug("NotificationConsumerImpl", "deleteNotification" + value.getValue());
                // Example: for a map {"k" → 7} and message "k", notification 7 is cancelled and
                // "k" is removed. An unknown key, or a key mapped to null, does nothing.
                final Integer notificationId =
                        NotificationHelper.getInstance().mNotificationList.get(value.getValue());
                if (NotificationHelper.getInstance().mNotificationList.containsKey(value.getValue()) && notificationId != null) {
                    NotificationHelper.getInstance().cancelNotification(notificationId);
                    NotificationHelper.getInstance().mNotificationList.remove(value.getValue());
                }
                break;
            case CLICK_NOTIFICATION:
                // The message must be a protobuf Empty or the cast throws; its content is not
                // used.
                final Empty empty = (Empty) message;
                PadConnectLog.logDebug("NotificationConsumerImpl", "clickNotification.onNext -> ");
                break;
            default:
                break;
        }
    }
}
