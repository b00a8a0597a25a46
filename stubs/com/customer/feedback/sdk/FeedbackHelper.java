package com.customer.feedback.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.customer.feedback.sdk.activity.FeedbackActivity;
import com.customer.feedback.sdk.util.H5Callback;

/**
 * Stand-in (customer feedback SDK): the app's entry to the feedback page. It keeps the user id and
 * the user's consent to network use, and opens the SDK's page ({@link FeedbackActivity}); the
 * feedback web service itself is not rebuilt. The static helpers hand the SDK's callbacks on to
 * the app's listeners.
 */
public final class FeedbackHelper {
    private static volatile String id;
    private static volatile boolean networkUserAgree;
    private static FeedbackHelper instance;

    private final Context context;

    /** Hears the answer of a data query: the result, its message and the value. */
    public interface DataCallBack {
        void onResult(boolean success, String message, Object data);
    }

    /** Asked to upload the app's own log. */
    public interface CustomerLogCallback {
        void startUploadCustomerLog();
    }

    private FeedbackHelper(Context context) {
        this.context = context;
    }

    public static synchronized FeedbackHelper getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public static String getId() {
        return id;
    }

    public static void setId(String newId) {
        id = newId;
    }

    public static void setNetworkUserAgree(boolean agree) {
        networkUserAgree = agree;
    }

    /** Opens the feedback page over the given activity. */
    public void openFeedback(Activity activity) {
        activity.startActivity(new Intent(activity, FeedbackActivity.class));
    }

    /** The SDK's forwarding of its internal callbacks to the app's. */
    public static final class Companion {
        private Companion() {
        }

        public static void a(H5Callback callback, int code, String key, String value) {
            callback.callback(code, key, value);
        }

        public static void b(FeedbackHelper.CustomerLogCallback callback) {
            callback.startUploadCustomerLog();
        }

        public static void c(DataCallBack callback, boolean success, String message, String data) {
            callback.onResult(success, message, data);
        }

        public static void d(DataCallBack callback, boolean success, String message, Integer data) {
            callback.onResult(success, message, data);
        }
    }
}
