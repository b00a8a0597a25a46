/*
 * CBOR negative-integer item whose constructor passes the decode context and stream to
 * CborItemBase.
 */
package com.oplus.sdp.cbor;

import com.oplus.sdp.cbordecode.CborDecodeContext;
import com.oplus.sdp.cboritem.CborItemBase;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;

public final class CborNegativeInteger extends CborItemBase {
    /**
     * Holds -1 as a BigInteger, matching CBOR's rule that major type 1 encodes the value -1 minus
     * its argument.
     */
    public static final BigInteger MINUS_ONE = BigInteger.valueOf(-1L);

    public CborNegativeInteger(CborDecodeContext cborDecodeContext, ByteArrayInputStream byteArrayInputStream) {
        super(cborDecodeContext, byteArrayInputStream);
    }
}
