/*
 * Lists the stepper's attribute identifiers as an array, plus the position of each one within it,
 * so styled attributes can be read by index.
 */
package com.oplus.sdp.stepper;

public final class StepperStyleable {
    /**
     * Holds the same values as the matching CouiAttr fields, in index order; couiStepperViewStyle
     * is not included.
     */
    public static int[] COUIStepperView = {2130969153, 2130969263, 2130969267, 2130969351, 2130969352, 2130969354, 2130969494};
    public static int COUIStepperView_couiDefStep = 0;
    public static int COUIStepperView_couiMaximum = 1;
    public static int COUIStepperView_couiMinimum = 2;
    public static int COUIStepperView_couiStepperMinusImage = 3;
    public static int COUIStepperView_couiStepperPlusImage = 4;
    public static int COUIStepperView_couiStepperTextStyle = 5;
    public static int COUIStepperView_couiUnit = 6;

    private StepperStyleable() {
    }
}
