package com.oplus.tbl.exoplayer2.extractor;

/** Stand-in for the media player library's extractor output (the tracks an extractor writes to). */
public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(SeekMap seekMap);
}
