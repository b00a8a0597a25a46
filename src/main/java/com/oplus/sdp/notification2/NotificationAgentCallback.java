/*
 * Receives the result of an agent request. On success it stores the agent as the consumer's
 * NotificationConsumer and immediately calls findProvider on it. Errors are only logged.
 */
package com.oplus.sdp.notification2;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.notification.NotificationConsumer;
import com.oplus.padconnect.icdf.notification.NotificationConsumerImpl;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * @Description 回调方法
 */
public final class NotificationAgentCallback implements BaseJobAgent.RequestAgentCallback {
    private static final String TAG = "NotificationConsumerImpl";

    public final NotificationConsumerImpl consumerImpl;

    public NotificationAgentCallback(final NotificationConsumerImpl consumerImpl) {
        this.consumerImpl = consumerImpl;
    }

    @Override
    public void onAgentAvailable(final BaseJobAgent baseJobAgent) {
        PadConnectLog.logDebug(TAG, "get NotificationConsumerImpl onAgentAvailable");
        // The agent must be a NotificationConsumer or the cast throws. The set must come before
        // the get that calls findProvider.
        NotificationConsumerImpl.setNotificationConsumer(consumerImpl, (NotificationConsumer) baseJobAgent);
        NotificationConsumerImpl.getNotificationConsumer(consumerImpl).findProvider();
    }

    @Override
    public void onError(final int i, final String s) {
        // Only the error code is logged; the message string is not.
        PadConnectLog.logError(TAG, "get ServiceJobConsumer onError: " + i);
    }
}
