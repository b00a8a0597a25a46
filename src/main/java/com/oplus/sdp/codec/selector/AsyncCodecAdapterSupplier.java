/*
 * Lazily produces a result from one of two static factory methods on
 * AsynchronousMediaCodecAdapter.Factory. The selector and the integer argument are fixed at
 * construction, and get hands the argument to whichever method the selector picks.
 */
package com.oplus.sdp.codec.selector;

import com.oplus.tbl.exoplayer2.mediacodec.AsynchronousMediaCodecAdapter;

public final class AsyncCodecAdapterSupplier implements com.oplus.sdp.function.Supplier2 {
    public final int selector;
    public final int argument;

    public AsyncCodecAdapterSupplier(int argument, int selector) {
        this.selector = selector;
        this.argument = argument;
    }

    @Override
    public final Object get() {
        int selector = this.selector;
        int argument = this.argument;
        // Only selector 0 calls a, and every other value, including negatives, falls through to b.
        switch (selector) {
            case 0:
                return AsynchronousMediaCodecAdapter.Factory.a(argument);
            default:
                return AsynchronousMediaCodecAdapter.Factory.b(argument);
        }
    }
}
