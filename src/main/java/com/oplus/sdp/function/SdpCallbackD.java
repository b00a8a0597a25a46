package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Not interchangeable with other SdpCallback types despite identical bodies; Java types are
 * nominal.
 */
public interface SdpCallbackD extends Annotations {
}
