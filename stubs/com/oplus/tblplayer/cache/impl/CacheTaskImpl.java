package com.oplus.tblplayer.cache.impl;

/**
 * Stand-in for the player's pre-cache task: keeps the progress its cache writer reports.
 */
public class CacheTaskImpl {
    public volatile long contentLength;
    public volatile long bytesCached;
    public volatile long newBytesCached;

    public static void a(CacheTaskImpl task, long requestLength, long bytesCached, long newBytesCached) {
        task.contentLength = requestLength;
        task.bytesCached = bytesCached;
        task.newBytesCached = newBytesCached;
    }
}
