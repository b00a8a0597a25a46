package com.oplus.statistics.data;

/**
 * Stand-in (OplusTrack statistics SDK): an event of the atom tracker; a() is its log message.
 */
public class TrackEvent extends CommonBean {
    public static String a() {
        return "track event";
    }
}
