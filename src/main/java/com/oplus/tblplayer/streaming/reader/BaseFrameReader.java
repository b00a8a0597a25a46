/*
 * Writes each frame as one whole sample to the track output created by createTracks. Negative
 * timestamps become offsets from the first receive time, and long gaps between packets are logged.
 * The extractor calls format before each consume. Once a packet with the end-of-stream flag
 * arrives, consume and format both fail their state checks.
 */
package com.oplus.tblplayer.streaming.reader;

import android.os.SystemClock;

import com.oplus.tbl.exoplayer2.C;
import com.oplus.tbl.exoplayer2.Format;
import com.oplus.tbl.exoplayer2.ParserException;
import com.oplus.tbl.exoplayer2.extractor.ExtractorOutput;
import com.oplus.tbl.exoplayer2.extractor.TrackOutput;
import com.oplus.tbl.exoplayer2.util.Assertions;
import com.oplus.tbl.exoplayer2.util.ParsableByteArray;
import com.oplus.tbl.exoplayer2.util.Util;
import com.oplus.tblplayer.utils.LogUtil;

class BaseFrameReader implements IFrameReader {
    /**
     * Gap between consume calls, in microseconds (100 ms), above which a jitter warning is logged.
     */
    private static final long DEFAULT_MAX_INTERVAL_US = 100 * 1000;
    private static final String TAG = "BaseFrameReader";
    /** reader type.*/
    public int type;
    /** trackOutput.*/
    public TrackOutput trackOutput;
    /** this reader is end of the stream.*/
    public boolean endOfStream;
    /** the first receive timestamp.*/
    public long firstReceivedTimestamp;
    /** the last receive timestamp .*/
    public long lastReceivedTimestamp;

    /** media format.*/
    public Format currentFormat;

    /** constructor.*/
    public BaseFrameReader(int type) {
        this.type = type;
        this.firstReceivedTimestamp = C.TIME_UNSET;
        this.lastReceivedTimestamp = C.TIME_UNSET;
    }

    private void maybeNetworkJitter(long nowUs) {
        if (lastReceivedTimestamp == C.TIME_UNSET) {
            lastReceivedTimestamp = nowUs;
            return;
        }

        // E.g. with the last packet at 1,000,000 us and now at 1,150,000 us, the gap is 150,000
        // us, which exceeds the limit and is logged.
        long intervalUs = nowUs - lastReceivedTimestamp;
        if (intervalUs > DEFAULT_MAX_INTERVAL_US) {
            LogUtil.w(TAG, this + " network jitter, consume packet interval is " + intervalUs);
        }
        lastReceivedTimestamp = nowUs;
    }

    @Override
    public void consume(ParsableByteArray data, long timeUs, int flags) throws ParserException {
        Assertions.checkState(!endOfStream);

        // end of stream flag
        if ((flags & 0x20000000) != 0) {
            LogUtil.w(TAG, this + " end of stream ,flags is " + flags);
            // The flagged packet's payload is dropped and the reader stays ended, since reset does
            // not clear this flag.
            endOfStream = true;
            return;
        }

        long nowUs = C.msToUs(SystemClock.elapsedRealtime());
        // A negative timeUs means no source timestamp: the first such packet maps to 0, and one
        // received 40,000 us later maps to 40,000.
        if (timeUs < 0) {
            if (firstReceivedTimestamp == C.TIME_UNSET) {
                firstReceivedTimestamp = nowUs;
            }
            timeUs = nowUs - firstReceivedTimestamp;
        }

        if (firstReceivedTimestamp == C.TIME_UNSET) {
            firstReceivedTimestamp = timeUs;
        }

        // The whole remaining buffer forms one sample at offset 0 with no crypto data, and the
        // flags pass through unchanged.
        int sampleSize = data.bytesLeft();
        trackOutput.sampleData(data, sampleSize);
        trackOutput.sampleMetadata(timeUs, flags, sampleSize, 0, /* cryptoData= */ null);
        maybeNetworkJitter(nowUs);
        LogUtil.d(TAG, "consume: format = " + currentFormat + ", sampleMetadata timeUs = " + timeUs);
    }

    @Override
    public void createTracks(ExtractorOutput output, int trackId)  {
        trackOutput = output.track(trackId, type);
    }

    @Override
    public void format(Format format) {
        Assertions.checkState(!endOfStream);
        Assertions.checkNotNull(format);

        // Equal formats are not re-sent, so calling format before every packet reaches the track
        // only when the format changes.
        if (currentFormat == null || !currentFormat.equals(format)) {
            currentFormat = format;
            Util.castNonNull(trackOutput).format(format);
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public boolean isEndOfStream() {
        return endOfStream;
    }

    @Override
    public void reset() {
        // Only the timestamps restart; endOfStream and currentFormat are kept.
        lastReceivedTimestamp = C.TIME_UNSET;
        firstReceivedTimestamp = C.TIME_UNSET;
    }
}
