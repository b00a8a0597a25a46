/*
 * Holds a Falcon public key as one encoded array, which passes through SdpUtils.cloneBytes on
 * entry.
 */
package com.oplus.sdp.falcon;

import com.oplus.sdp.keys.KeyBase;
import com.oplus.sdp.datatype.SdpUtils;

public final class FalconPublicKey
        extends KeyBase {
    public final byte[] encodedKey;

    public FalconPublicKey(FalconParameters parameters, byte[] encodedKey) {
        super(parameters, false);
        this.encodedKey = SdpUtils.cloneBytes(encodedKey);
    }
}
