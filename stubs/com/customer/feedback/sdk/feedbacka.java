package com.customer.feedback.sdk;

/**
 * Stand-in (customer feedback SDK): the answer type of the SDK's requests to its feedback web
 * service (the service is not rebuilt).
 */
public final class feedbacka {
    private feedbacka() {
    }

    /** The answer of a request: the result, its message and the value. */
    public interface feedbackb {
        void onResult(boolean success, String message, Object data);
    }
}
