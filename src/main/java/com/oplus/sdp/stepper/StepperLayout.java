/*
 * Holds the integer resource identifier of the stepper view layout.
 */
package com.oplus.sdp.stepper;

public final class StepperLayout {
    public static int coui_stepper_view = 2131493034;

    private StepperLayout() {
    }
}
