/*
 * Holds integer resource identifiers for the stepper view's default style and text style.
 */
package com.oplus.sdp.stepper;

public final class StepperStyle {
    public static int COUIStepperViewDefStyle = 2131952099;
    public static int COUIStepperViewTextDefStyle = 2131952100;

    private StepperStyle() {
    }
}
