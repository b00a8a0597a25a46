/*
 * CBOR item that runs the base constructor on the stream and then builds three CborDataItems from
 * the same decode context and stream.
 */
package com.oplus.sdp.cbor;

import com.oplus.sdp.cbordecode.CborDecodeContext;
import com.oplus.sdp.cboritem.CborItemBase;

import java.io.ByteArrayInputStream;

public final class CborTaggedItem extends CborItemBase {
    public final CborDataItem mFirst;
    public final CborDataItem mSecond;
    public final CborDataItem mThird;

    public CborTaggedItem(CborDecodeContext cborDecodeContext, ByteArrayInputStream byteArrayInputStream) {
        super(cborDecodeContext, byteArrayInputStream);
        // The three items are built in field order from one shared stream, so any bytes each one
        // consumes are taken in that sequence, and reordering these lines changes which field gets
        // which item.
        this.mFirst = new CborDataItem(cborDecodeContext, byteArrayInputStream);
        this.mSecond = new CborDataItem(cborDecodeContext, byteArrayInputStream);
        this.mThird = new CborDataItem(cborDecodeContext, byteArrayInputStream);
    }
}
