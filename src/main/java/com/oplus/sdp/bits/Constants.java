/*
 * Holds shared instances: a LongBitSet built by its int constructor and a default SdpUtils.
 */
package com.oplus.sdp.bits;

import com.oplus.sdp.attest.SdpUtils;

public final class Constants {
    public static final LongBitSet ZERO = new LongBitSet(0);
    public static final SdpUtils DEFAULT = new SdpUtils();
}
