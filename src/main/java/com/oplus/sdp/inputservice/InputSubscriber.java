/*
 * Observes gRPC response streams for two owners, chosen by type. For input results it logs each
 * event and forwards it to the InputServiceConsumerImpl's callback, using the hash code of that
 * consumer's result observer as the transaction id. For added notifications it passes each entry
 * to the NotificationConsumerImpl while casting runs, and otherwise only logs. Events follow the
 * StreamObserver order: any number of onNext calls, then one onError or onCompleted.
 */
package com.oplus.sdp.inputservice;

import io.grpc.stub.StreamObserver;
import com.oplus.padconnect.icdf.inputservice.InputServiceConsumerImpl;
import com.oplus.padconnect.icdf.notification.NotificationConsumerImpl;
import com.oplus.sdp.notification.NotificationEntry;
import com.oplus.sdp.notification.StatusMessage;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

// Type 0 observes input results for an InputServiceConsumerImpl,
// any other type observes added notifications for a NotificationConsumerImpl.
public final class InputSubscriber implements StreamObserver {
    /**
     * This field selects the behaviour in all three methods. target is cast to the owner class
     * that the type implies, so a mismatch fails with ClassCastException on the first event.
     */
    public final int type;
    public final Object target;

    public InputSubscriber(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onError(Throwable error) {
        switch (type) {
            case 0:
                String tag = InputServiceConsumerImpl.getTag();
                PadConnectLog.logDebug(tag, "onError");
                // The root cause is logged, and its stack trace is printed when present, but the
                // callback receives the outer error's toString.
                Throwable cause = error.getCause();
                String causeTag = InputServiceConsumerImpl.getTag();
                PadConnectLog.logError(causeTag, "Root cause : " + cause);
                if (cause != null) {
                    cause.printStackTrace();
                }
                InputServiceConsumerImpl inputServiceConsumerImpl = (InputServiceConsumerImpl) this.target;
                if (InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl) != null) {
                    // The transaction id is the result observer's hash code, so every event
                    // forwarded through the same observer carries the same id.
                    InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl).onError(InputServiceConsumerImpl.getResultObserver(inputServiceConsumerImpl).hashCode(), error.toString());
                    return;
                }
                return;
            default:
                // Errors on the notification stream are only logged and printed, and the owner is
                // not told.
                PadConnectLog.logDebug("NotificationConsumerImpl", "icdfAddNotification.onError -> t" + error);
                error.printStackTrace();
                return;
        }
    }

    @Override
    public final void onNext(Object message) {
        int kind = type;
        Object owner = this.target;
        switch (kind) {
            case 0:
                StatusMessage inputResult = (StatusMessage) message;
                String tag = InputServiceConsumerImpl.getTag();
                PadConnectLog.logDebug(tag, "onNext");
                InputServiceConsumerImpl inputServiceConsumerImpl = (InputServiceConsumerImpl) owner;
                if (InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl) != null) {
                    // A null result is checked only after a callback is found, so with no callback
                    // it is dropped without a log line.
                    if (inputResult == null) {
                        String nullTag = InputServiceConsumerImpl.getTag();
                        PadConnectLog.logError(nullTag, "Inputservice.InputResult is null");
                        return;
                    } else {
                        // The result is reduced to its status, passed on as text through
                        // String.valueOf.
                        InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl).onNext(InputServiceConsumerImpl.getResultObserver(inputServiceConsumerImpl).hashCode(), String.valueOf(inputResult.getStatus()));
                        return;
                    }
                }
                return;
            default:
                NotificationEntry statusMessage = (NotificationEntry) message;
                // Notifications are applied only while a cast is running; otherwise the entry is
                // logged as skipped and dropped.
                if (ConnectPadState.isCasting()) {
                    PadConnectLog.logDebug("NotificationConsumerImpl", "icdfAddNotification.onNext -> " + statusMessage.getKey().getValue());
                    try {
                        NotificationConsumerImpl.updateNotificationListFrom((NotificationConsumerImpl) owner, statusMessage);
                        return;
                    } catch (Exception e) {
                        PadConnectLog.logDebug("NotificationConsumerImpl", "icdfAddNotification.onNext -> e= " + e.toString());
                        return;
                    }
                }
                PadConnectLog.logDebug("NotificationConsumerImpl", "Cast is not running");
                return;
        }
    }

    @Override
    public final void onCompleted() {
        switch (this.type) {
            case 0:
                String tag = InputServiceConsumerImpl.getTag();
                PadConnectLog.logDebug(tag, "onCompleted");
                InputServiceConsumerImpl inputServiceConsumerImpl = (InputServiceConsumerImpl) this.target;
                if (InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl) != null) {
                    InputServiceConsumerImpl.getCallback(inputServiceConsumerImpl).onCompleted(InputServiceConsumerImpl.getResultObserver(inputServiceConsumerImpl).hashCode());
                    return;
                }
                return;
            default:
                PadConnectLog.logDebug("NotificationConsumerImpl", "icdfAddNotification.onCompleted -> ");
                return;
        }
    }
}
