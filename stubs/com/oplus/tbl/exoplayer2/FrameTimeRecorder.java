package com.oplus.tbl.exoplayer2;

/** Stand-in for the media player library's frame timing recorder: keeps the last received frame time. */
public final class FrameTimeRecorder {
    private static final FrameTimeRecorder INSTANCE = new FrameTimeRecorder();
    private volatile long lastReceiveFrameTimeUs = C.TIME_UNSET;

    public static FrameTimeRecorder getInstance() {
        return INSTANCE;
    }

    public void recordReceiveFrameTime(long timeUs) {
        lastReceiveFrameTimeUs = timeUs;
    }
}
