/*
 * Pairs an NTRU parameter set with encoded public key bytes.
 */
package com.oplus.sdp.ntru;

import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.keys.KeyBase;

public final class NtruPublicKeyParameters
        extends KeyBase {

    public final byte[] encoded;


    public NtruPublicKeyParameters(
            NtruParameterSet parameters,
            byte[] encoded) {
        // The private key class passes false here. Otherwise the two constructors are the same.
        super(parameters, true);
        this.encoded = SdpUtils.cloneBytes(encoded);

    }

}
