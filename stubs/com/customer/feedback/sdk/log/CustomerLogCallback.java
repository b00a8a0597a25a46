package com.customer.feedback.sdk.log;

/**
 * Stand-in for the feedback SDK's log callback: asked to upload the app's own log.
 */
public interface CustomerLogCallback {
    void startUploadCustomerLog();
}
