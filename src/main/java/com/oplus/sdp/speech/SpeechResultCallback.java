/*
 * Single-method callback that receives an int result code, which callers in this package treat as
 * success when it is 1.
 */
package com.oplus.sdp.speech;

public interface SpeechResultCallback {
    void onResult(int i);
}
