/*
 * Holds a Falcon private key as a seed, public-key bytes, tree bytes and an encoded form. Each
 * array passes through SdpUtils.cloneBytes on entry, and the three getters pass it through again
 * on the way out.
 */
package com.oplus.sdp.falcon;

import com.oplus.sdp.keys.KeyBase;
import com.oplus.sdp.datatype.SdpUtils;

public final class FalconPrivateKey
        extends KeyBase {
    public final byte[] seed;
    public final byte[] publicKeyBytes;
    public final byte[] treeBytes;
    public final byte[] encodedKey;

    public FalconPrivateKey(FalconParameters parameters, byte[] seed, byte[] publicKeyBytes, byte[] treeBytes, byte[] encodedKey) {
        // Passes true for the KeyBase flag, where FalconPublicKey passes false.
        super(parameters, true);
        this.seed = SdpUtils.cloneBytes(seed);
        this.publicKeyBytes = SdpUtils.cloneBytes(publicKeyBytes);
        this.treeBytes = SdpUtils.cloneBytes(treeBytes);
        this.encodedKey = SdpUtils.cloneBytes(encodedKey);
    }

    public final byte[] getPublicKeyBytes() {
        return SdpUtils.cloneBytes(publicKeyBytes);
    }

    public final byte[] getTreeBytes() {
        return SdpUtils.cloneBytes(this.treeBytes);
    }

    public final byte[] getSeed() {
        return SdpUtils.cloneBytes(seed);
    }
}
