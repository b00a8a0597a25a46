package com.oplus.sdp.insets;

import com.customer.feedback.sdk.activity.FeedbackActivity;

/**
 * Stand-in (customer feedback SDK): the presenter of the SDK's feedback page; it keeps the page
 * its tasks act on.
 */
public class FeedbackPresenter {
    public final FeedbackActivity activity;

    public FeedbackPresenter(FeedbackActivity activity) {
        this.activity = activity;
    }
}
