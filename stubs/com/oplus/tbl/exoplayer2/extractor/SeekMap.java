package com.oplus.tbl.exoplayer2.extractor;

/** Stand-in for the media player library's seek map. */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    /** A seek map for a stream that can't be sought. */
    final class Unseekable implements SeekMap {
        private final long durationUs;

        public Unseekable(long durationUs) {
            this.durationUs = durationUs;
        }

        @Override
        public boolean isSeekable() {
            return false;
        }

        @Override
        public long getDurationUs() {
            return durationUs;
        }
    }
}
