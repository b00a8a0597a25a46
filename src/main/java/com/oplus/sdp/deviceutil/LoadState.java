/*
 * Five loading phases held as plain constants with no fields or behaviour.
 */
package com.oplus.sdp.deviceutil;

public enum LoadState {
    LOADING,
    PAUSE,
    INVISIBLE,
    AFTER_LOADING,
    BEFORE_LOADING;

}
