package com.oplus.tblplayer;

/**
 * Stand-in for the vendor media player's buffering control. The player is not rebuilt, so the
 * step it runs on a posted target value only records that value.
 */
public class TBLLoadControl {
    public int targetValue;

    public static void a(TBLLoadControl loadControl, int value) {
        loadControl.targetValue = value;
    }
}
