/*
 * Builds FrameStreamingDataChannel instances that all share the stream flags given at
 * construction.
 */
package com.oplus.tblplayer.streaming;

import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tblplayer.upstream.IDataChannel;

public class DefaultDataChannelFactory {

    private final int streamFlags;

    public DefaultDataChannelFactory(int streamFlags){
        this.streamFlags = streamFlags;
    }

    public IDataChannel createDataChannel() {
        // Zero flags enable no track, so every configure, write and poll on the channel would fail
        // its flag check.
        Assertions.checkArgument(streamFlags != 0);
        return new FrameStreamingDataChannel(streamFlags);
    }
}
