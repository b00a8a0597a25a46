package com.oplus.sdp.io.chunk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * One line of the feedback log file, queued in BackgroundWriter: when it was logged, its level (an
 * android.util.Log priority), tag and message.
 */
public final class LogEntry {
    private static final String LEVELS = "??VDIWEA";

    public final long timestamp;
    public final int level;
    public final String tag;
    public final String message;

    public LogEntry(long timestamp, int level, String tag, String message) {
        this.timestamp = timestamp;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    /** The line as written to the day's file, its time in GMT+8 like the file name. */
    public String toLogLine() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        char levelChar = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        return format.format(new Date(timestamp)) + " " + levelChar + "/" + tag + ": " + message;
    }
}
