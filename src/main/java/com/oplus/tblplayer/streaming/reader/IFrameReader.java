package com.oplus.tblplayer.streaming.reader;

import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.ParserException;
import com.oplus.tbl.exoplayer2.extractor.ExtractorOutput;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;

/**
 * Per-track frame sink. The extractor calls format before each consume. After a frame flagged as
 * end of stream, the base implementation rejects any further format and consume calls.
 */
public interface IFrameReader {
    /**
     * 创建具体的轨道.
     *
     * @param output  extractor output
     * @param trackId  trackId
     */
    void createTracks(ExtractorOutput output, int trackId);

    /**
     * mediaformat.
     * @param format track format.
     */
    void format(Format format);

    /**
     * consume frame.
     * @param data data bytes.
     * @param timeUs timestamp.
     * @param flags frame flags.
     * @throws ParserException parser exception
     */
    void consume(ParsableByteArray data, long timeUs, int flags) throws ParserException;

    /**
     * reset .
     */
    void reset();

    /**
     * get type.
     * @return track type
     */
    int getType();

    /**
     * is end of input stream.
     * @return true if reader is end of stream
     */
    boolean isEndOfStream();

}
