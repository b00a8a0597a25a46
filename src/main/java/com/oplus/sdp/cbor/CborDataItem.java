/*
 * Concrete CBOR item that adds nothing to CborItemBase, and its constructor hands the decode
 * context and byte stream straight to the base.
 */
package com.oplus.sdp.cbor;

import com.oplus.sdp.cbordecode.CborDecodeContext;
import com.oplus.sdp.cboritem.CborItemBase;

import java.io.ByteArrayInputStream;

public final class CborDataItem extends CborItemBase {
    public CborDataItem(CborDecodeContext cborDecodeContext, ByteArrayInputStream byteArrayInputStream) {
        super(cborDecodeContext, byteArrayInputStream);
    }
}
