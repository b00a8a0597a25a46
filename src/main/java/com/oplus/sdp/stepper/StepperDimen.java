/*
 * Holds the integer resource identifier for the stepper button size dimension.
 */
package com.oplus.sdp.stepper;

public final class StepperDimen {
    public static int stepper_button_size = 2131167217;

    private StepperDimen() {
    }
}
