package com.customer.feedback.sdk;

import android.content.Context;

/**
 * Stand-in (customer feedback SDK): the SDK's request to its feedback web service. The service is
 * not rebuilt: every request is answered as failed.
 */
public final class feedbacka {
    /** Whether the SDK may hand logs to the system's log kit; there is none here. */
    public static boolean c_2;

    private feedbacka() {
    }

    /** The answer of a request: the result, its message and the value. */
    public interface feedbackb {
        void onResult(boolean success, String message, Object data);
    }

    public static void feedbacka(Context context, String request, feedbackb callback) {
        callback.onResult(false, "no feedback service: " + request, null);
    }
}
