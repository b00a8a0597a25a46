package com.customer.feedback.sdk.util;

/**
 * Stand-in for the feedback SDK's web page callback: told a result code and two strings by the
 * page.
 */
public interface H5Callback {
    void callback(int code, String key, String value);
}
