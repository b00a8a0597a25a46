package com.oplus.statistics.strategy;

/**
 * Stand-in (OplusTrack statistics SDK): the SDK's worker; events are recorded in the calling
 * thread here.
 */
public class WorkThread {
    public WorkThread(Object unused) {
    }
}
