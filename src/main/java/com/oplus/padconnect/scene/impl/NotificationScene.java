/*
 * Relays notification actions to a notification consumer that create builds and onCleared
 * destroys. initNotification and clickNotification forward to that consumer and only log when it
 * is null, which is the case before create and after onCleared.
 */
package com.oplus.padconnect.scene.impl;

import android.content.Context;

import com.google.protobuf.StringValue;
import com.oplus.padconnect.icdf.notification.NotificationConsumerImpl;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationScene extends Scene {
    /**
     * Null before create and after onCleared.
     */
    private NotificationConsumerImpl mNotificationConsumerImpl = null;

    public NotificationScene(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, "mContext");
    }

    /**
     * The protobuf StringValue goes to the consumer unchanged; it is not checked for null here.
     */
    public final void clickNotification(StringValue stringValue) {
        PadConnectLog.logDebug(ClassTags.getTag(this), "clickNotification: ");
        NotificationConsumerImpl notificationConsumerImpl = this.mNotificationConsumerImpl;
        if (notificationConsumerImpl != null) {
            notificationConsumerImpl.clickNotification(stringValue);
        } else {
            PadConnectLog.logDebug(ClassTags.getTag(this), "clickNotification: is null");
        }
    }

    @Override
    public void create() {
        super.create();
        // Built only when absent, so repeated create calls keep one consumer and call getInstance
        // once.
        if (this.mNotificationConsumerImpl == null) {
            this.mNotificationConsumerImpl = new NotificationConsumerImpl();
            NotificationConsumerImpl notificationConsumerImpl = this.mNotificationConsumerImpl;
            if (notificationConsumerImpl != null) {
                notificationConsumerImpl.getInstance(getMContext());
            }
        }
    }

    public final void initNotification() {
        PadConnectLog.logDebug(ClassTags.getTag(this), "initNotification: ");
        NotificationConsumerImpl notificationConsumerImpl = this.mNotificationConsumerImpl;
        if (notificationConsumerImpl != null) {
            // The order is initNotification first and deleteNotification right after, both on the
            // same consumer.
            notificationConsumerImpl.initNotification();
            NotificationConsumerImpl notificationConsumerImpl2 = this.mNotificationConsumerImpl;
            if (notificationConsumerImpl2 != null) {
                notificationConsumerImpl2.deleteNotification();
            }
        } else {
            PadConnectLog.logDebug(ClassTags.getTag(this), "initNotification: is null");
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        NotificationConsumerImpl notificationConsumerImpl = this.mNotificationConsumerImpl;
        if (notificationConsumerImpl != null) {
            if (notificationConsumerImpl != null) {
                notificationConsumerImpl.destroy();
            }
            // Nulling makes a later create build a new consumer rather than reuse the destroyed
            // one.
            this.mNotificationConsumerImpl = null;
        }
    }
}
