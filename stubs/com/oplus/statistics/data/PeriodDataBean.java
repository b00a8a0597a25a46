package com.oplus.statistics.data;

/**
 * Stand-in (OplusTrack statistics SDK): an event reported at fixed periods.
 */
public class PeriodDataBean extends CommonBean {
}
