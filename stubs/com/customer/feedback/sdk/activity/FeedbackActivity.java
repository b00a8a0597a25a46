package com.customer.feedback.sdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (customer feedback SDK): the SDK's feedback page, a web view. The feedback web service
 * is not rebuilt, so the page loads nothing; it runs the scripts it is given and keeps the bar
 * mode, colours and home-page state the app sets.
 */
public class FeedbackActivity extends Activity {
    private WebView webView;
    private int barMode;
    private final List<String> barColors = new ArrayList<>();
    private boolean homePage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
    }

    /** Runs a script in the page. */
    public void setWebEvaluateJS(String script) {
        if (webView != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void setStatusBarAndNav(int mode, List<String> colors, Object config) {
        barMode = mode;
        barColors.clear();
        if (colors != null) {
            barColors.addAll(colors);
        }
    }

    public void onHomePage(boolean isHomePage) {
        homePage = isHomePage;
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
