package com.oplus.tbl.exoplayer2.util;

import android.os.SystemClock;

/** Stand-in for the media player library's clock: the default reads Android's elapsed realtime. */
public interface Clock {
    Clock DEFAULT = SystemClock::elapsedRealtime;

    long elapsedRealtime();
}
