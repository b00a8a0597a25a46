/*
 * Pairs an NTRU parameter set with encoded private key bytes.
 */
package com.oplus.sdp.ntru;

import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.keys.KeyBase;

public final class NtruPrivateKeyParameters
        extends KeyBase {

    public final byte[] encoded;

    public NtruPrivateKeyParameters(
            NtruParameterSet parameters,
            byte[] encoded) {
        // The public key class passes true here. This flag is the only difference between the two
        // constructors.
        super(parameters, false);
        this.encoded = SdpUtils.cloneBytes(encoded);
    }



}
