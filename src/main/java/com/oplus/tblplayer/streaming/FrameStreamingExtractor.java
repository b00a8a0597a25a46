/*
 * Pulls ready-made audio and video packets from a FrameStreamingDataChannel and feeds them to
 * track outputs as an ExoPlayer Extractor, without reading any bytes from the extractor input
 * itself. sniff and read find the channel by reflecting into DefaultExtractorInput and its
 * StatsDataSource. read runs a two-state machine. The header step builds one IFrameReader per
 * stream bit in the channel flags and declares the tracks and an unseekable seek map. Each later
 * read call polls the channel once per unfinished reader. Input ends once every reader has seen
 * its end-of-stream packet, and release returns the extractor to the header step.
 */
package com.oplus.tblplayer.streaming;

import android.util.SparseArray;

import com.oplus.tbl.exoplayer2.C;
import com.oplus.tbl.exoplayer2.ParserException;
import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput;
import com.oplus.tbl.exoplayer2.extractor.Extractor;
import com.oplus.tbl.exoplayer2.extractor.ExtractorInput;
import com.oplus.tbl.exoplayer2.extractor.ExtractorOutput;
import com.oplus.tbl.exoplayer2.extractor.ExtractorsFactory;
import com.oplus.tbl.exoplayer2.extractor.PositionHolder;
import com.oplus.tbl.exoplayer2.extractor.SeekMap;
import com.oplus.tbl.exoplayer2.upstream.DataSource;
import com.oplus.tbl.exoplayer2.upstream.StatsDataSource;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;
import com.oplus.tbl.exoplayer2.util.Util;
import com.oplus.tblplayer.streaming.reader.AudioFrameReader;
import com.oplus.tblplayer.streaming.reader.IFrameReader;
import com.oplus.tblplayer.streaming.reader.VideoFrameReader;
import com.oplus.tblplayer.utils.LogUtil;

import java.io.IOException;
import java.io.InterruptedIOException;

/**
 * Readers are keyed by track type, and the same value is used as the track id, so each type has at
 * most one reader.
 */
public class FrameStreamingExtractor implements Extractor {

    private static final String TAG = "FrameStreamingExtractor";

    /**
     * Each factory call yields a single new extractor, so no reader or state is shared between
     * loads.
     */
    public static final ExtractorsFactory FACTORY = FrameStreamingExtractor::createExtractors;


    /**
     * State that the extractor is reading the header.
     */
    private static final int STATE_READING_HEADER = 1;

    /**
     * State that the extractor is reading the data.
     */
    private static final int STATE_READING_DATA = 2;

    /**
     * 流状态.
     */
    private int state = STATE_READING_HEADER;

    /**
     * 对外回调接口扩展.
     */
    private ExtractorOutput extractorOutput;

    /**
     * 流数据通路.
     */
    private FrameStreamingDataChannel dataChannel;


    /**
     * 混流包的reader.
     */
    private final SparseArray<IFrameReader> readers = new SparseArray<>();

    public static Extractor[] createExtractors() {
        return new Extractor[]{new FrameStreamingExtractor()};
    }
    @Override
    public boolean sniff(ExtractorInput input) throws IOException {
        // The input is accepted only when the channel is reachable by reflection, so sniffing
        // neither peeks at nor consumes any bytes.
        return isDataChannelStreaming(input);
    }

    @Override
    public void init(ExtractorOutput output) {
        extractorOutput = output;
    }

    @Override
    public void seek(long position, long timeUs) {
    }

    @Override
    public int read(ExtractorInput input, PositionHolder seekPosition)
            throws IOException {
        // The channel is bound lazily on the first read and stays bound across later reads and
        // release; if it can't be found, ParserException is thrown before any state changes.
        maybeBindDataChannel(input);
        Assertions.checkStateNotNull(dataChannel);
        Assertions.checkStateNotNull(extractorOutput);

        // The loop lets the header step fall through into the first data step within the same
        // call; the data step always returns, so one call performs at most one polling round.
        while (true) {
            switch (state) {
                case STATE_READING_HEADER:
                    if (!readHeader(input)) {
                        return RESULT_END_OF_INPUT;
                    }
                    break;
                case STATE_READING_DATA:
                    if (!readSample(input)) {
                        LogUtil.d(TAG, "Reading reach to end of stream.");
                        return RESULT_END_OF_INPUT;
                    }
                    return RESULT_CONTINUE;
                default:
                    throw new IllegalStateException();
            }
        }
    }

    @Override
    public void release() {
        // Readers are dropped and the next read rebuilds them from the channel flags, but the
        // bound channel is kept.
        state = STATE_READING_HEADER;
        readers.clear();
    }

    /**
     * Returns true when no reader is still running, including when readers is empty, e.g. flags of
     * 4 with neither audio nor video bit, so read ends the input at once.
     */
    private boolean checkEndOfStream() {
        for (int i = 0; i < readers.size(); i++) {
            IFrameReader reader = readers.valueAt(i);
            if (reader != null && !reader.isEndOfStream()) {
                return false;
            }
        }
        return true;
    }
    private void commitBytesRead(ExtractorInput extractorInput, int sizeToBeRead) throws IOException {
        if (sizeToBeRead <= 0) {
            return;
        }
        extractorInput.skipFully(sizeToBeRead);
    }

    private boolean isDataChannelStreaming(ExtractorInput input) {
        if (input instanceof DefaultExtractorInput) {
            // Reads the dataReader field of DefaultExtractorInput, then the dataSource field
            // wrapped by StatsDataSource; any other input type or wrapper yields false.
            DataSource dataSource = com.oplus.tblplayer.utils.ReflectUtil.getField(input, DataSource.class, "dataReader");
            if (!(dataSource instanceof StatsDataSource)) {
                return false;
            }

            DataSource dataChannel = com.oplus.tblplayer.utils.ReflectUtil.getField(dataSource, DataSource.class, "dataSource");
            return dataChannel instanceof FrameStreamingDataChannel;
        }
        return false;
    }

    private void maybeBindDataChannel(ExtractorInput input) throws IOException {
        if (dataChannel == null && input instanceof DefaultExtractorInput) {
            DataSource dataSource = com.oplus.tblplayer.utils.ReflectUtil.getField(input, DataSource.class, "dataReader");
            if (dataSource instanceof StatsDataSource) {
                DataSource dataChannelIn = com.oplus.tblplayer.utils.ReflectUtil.getField(dataSource, DataSource.class, "dataSource");
                if (dataChannelIn instanceof FrameStreamingDataChannel) {
                    dataChannel = (FrameStreamingDataChannel) dataChannelIn;
                }
            }
        }

        if (dataChannel == null) {
            throw new ParserException("Bind streaming data channel failed.");
        }
    }

    private boolean readHeader(ExtractorInput input) throws IOException {
        int streamFlags = dataChannel.getDataChannelFlags();
        // Zero means the channel's flags were never set, so no track could be declared.
        if (streamFlags == 0) {
            throw new ParserException("Stream flags is not configured.");
        }

        // bit 0: audio stream, bit 1: video stream
        boolean isStreamAudio = (streamFlags & 1) != 0;
        // Flags of 3 create both readers, 1 only audio and 2 only video; higher bits are ignored.
        boolean isStreamVideo = (streamFlags & 2) != 0;
        if (isStreamAudio) {
            IFrameReader reader = new AudioFrameReader();
            reader.createTracks(extractorOutput, C.TRACK_TYPE_AUDIO);
            readers.put(C.TRACK_TYPE_AUDIO, reader);
        }

        if (isStreamVideo) {
            IFrameReader reader = new VideoFrameReader();
            reader.createTracks(extractorOutput, C.TRACK_TYPE_VIDEO);
            readers.put(C.TRACK_TYPE_VIDEO, reader);
        }

        // Tracks are ended before any sample is written; the stream is declared unseekable with no
        // known duration, consistent with the empty seek.
        extractorOutput.endTracks();
        extractorOutput.seekMap(new SeekMap.Unseekable(C.TIME_UNSET));
        state = STATE_READING_DATA;
        return true;
    }

    private boolean readSample(ExtractorInput input) throws IOException {
        // Thread.interrupted also clears the flag; throwing InterruptedIOException lets a canceled
        // load stop between polling rounds.
        if (Thread.interrupted()) {
            throw new InterruptedIOException();
        } else if (checkEndOfStream()) {
            return false;
        } else {
            for (int i = 0; i < readers.size(); i++) {
                IFrameReader reader = readers.valueAt(i);
                if (reader != null && !reader.isEndOfStream()) {
                    // A null packet means nothing is queued yet for that track type, so that
                    // reader is simply skipped this round.
                    MediaPacket mediaPacket = dataChannel.poll(reader.getType());
                    if (mediaPacket != null) {
                        // The packet's format is applied before every sample; each reader decides
                        // whether it actually changes its track format.
                        reader.format(Util.castNonNull(mediaPacket.format));
                        reader.consume(new ParsableByteArray(mediaPacket.data),
                                mediaPacket.timestamp,
                                mediaPacket.flags);
                    }
                }
            }
            // RESULT_CONTINUE is returned even when no packet arrived, so the caller keeps calling
            // read until every reader has ended.
            return true;
        }
    }

}
