package com.oplus.sdp.feedbackui;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the customer-feedback SDK's dialog: a plain dialog with the listener its key
 * handling reports Back to.
 */
public class FeedbackDialogWrapper extends Dialog {
    public static final int DEFAULT_THEME = 0;
    public FeedbackDialogListener listener;

    public FeedbackDialogWrapper(Context context, int theme) {
        super(context, theme);
    }
}
