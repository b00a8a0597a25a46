package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Empty body: implementers take on only what Annotations itself declares.
 */
public interface SdpCallbackT extends Annotations {
}
