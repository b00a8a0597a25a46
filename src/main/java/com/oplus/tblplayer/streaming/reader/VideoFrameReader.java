/*
 * Adds nothing to the base reader, so frames pass through unchanged with video as the track type.
 */
package com.oplus.tblplayer.streaming.reader;

import com.oplus.tbl.exoplayer2.C;
import com.oplus.tbl.exoplayer2.ParserException;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;

public class VideoFrameReader extends BaseFrameReader {
    private static final String TAG = "VideoFrameReader";

    public VideoFrameReader() {
        super(C.TRACK_TYPE_VIDEO);
    }

    @Override
    public void consume(ParsableByteArray data, long timeUs, int flags) throws ParserException {
        super.consume(data, timeUs, flags);
    }
}
