package com.oplus.sdp.cache;

/**
 * Process-wide holder cached by ConnectPadUtil.sharedHolder; it starts unset.
 */
public final class SharedHolder {
}
