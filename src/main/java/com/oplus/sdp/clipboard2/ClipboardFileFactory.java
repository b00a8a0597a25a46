/*
 * Acts as an IntFunction, the shape Stream.toArray expects, returning an array of the requested
 * size built by ClipboardFileServiceConsumer.createPeerAgentArray.
 */
package com.oplus.sdp.clipboard2;

import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;

import java.util.function.IntFunction;

public final class ClipboardFileFactory implements IntFunction {
    @Override
    public final Object apply(int size) {
        return ClipboardFileServiceConsumer.createPeerAgentArray(size);
    }
}
