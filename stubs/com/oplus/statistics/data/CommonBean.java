package com.oplus.statistics.data;

/**
 * Stand-in (OplusTrack statistics SDK): one recorded event.
 */
public class CommonBean {
}
