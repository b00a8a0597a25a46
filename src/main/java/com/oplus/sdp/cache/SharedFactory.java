package com.oplus.sdp.cache;

/**
 * Process-wide factory cached by ConnectPadUtil.sharedFactory; it starts unset.
 */
public final class SharedFactory {
}
