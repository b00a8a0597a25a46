/*
 * Holds integer view identifiers for the stepper's indicator, minus and plus views.
 */
package com.oplus.sdp.stepper;

public final class StepperId {
    public static int indicator = 2131296679;
    public static int minus = 2131296782;
    public static int plus = 2131296912;

    private StepperId() {
    }
}
