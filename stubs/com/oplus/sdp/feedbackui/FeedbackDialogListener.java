package com.oplus.sdp.feedbackui;

/**
 * Stand-in for the customer-feedback SDK's dialog listener: told when Back is pressed in the
 * feedback dialog.
 */
public interface FeedbackDialogListener {
    void onBackEvent();
}
