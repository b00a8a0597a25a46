package com.oplus.tbl.exoplayer2.upstream.cache;

/** Stand-in (media player library, a renderer): the writer of a media cache and its progress listener. */
public final class CacheWriter {
    private CacheWriter() {
    }

    /** Hears how much of a request is cached (all lengths in bytes). */
    public interface ProgressListener {
        void onProgress(long requestLength, long bytesCached, long newBytesCached);
    }
}
