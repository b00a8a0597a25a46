package com.oplus.tblplayer.managers;

/** Stand-in for the vendor media player's slow-motion manager; its internal update step is not rebuilt. */
public class SlowMotionManager {

    public static void a(SlowMotionManager manager) {
    }
}
