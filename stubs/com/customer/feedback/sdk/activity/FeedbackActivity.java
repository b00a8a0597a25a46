package com.customer.feedback.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Stand-in (customer feedback SDK): the SDK's feedback page, a web view. The feedback web service
 * is not rebuilt, so the page loads nothing.
 */
public class FeedbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new WebView(this));
    }

    /** A deferred step of the SDK's page; the stand-in page has none to run. */
    public static void d(FeedbackActivity activity) {
    }

    /** A deferred step of the SDK's page helper; the stand-in page has none to run. */
    public static final class feedbackf {
        public static void a(feedbackf step) {
        }
    }
}
