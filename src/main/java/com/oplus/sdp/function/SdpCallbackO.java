package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Declares no members of its own; everything it requires comes from Annotations.
 */
public interface SdpCallbackO extends Annotations {
}
