package com.oplus.sdp.callback;

import android.content.Intent;

/**
 * Hears the outcome of a request answered with a result code and an intent.
 */
public interface IntentCallback {
    void onResult(int resultCode, Intent data);
}
