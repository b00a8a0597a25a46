/*
 * Integer resource identifiers for the stepper view's attributes, held in static fields so other
 * code can refer to them by name; the class cannot be instantiated.
 */
package com.oplus.sdp.stepper;

public final class CouiAttr {
    public static int couiDefStep = 2130969153;
    public static int couiMaximum = 2130969263;
    public static int couiMinimum = 2130969267;
    public static int couiStepperMinusImage = 2130969351;
    public static int couiStepperPlusImage = 2130969352;
    public static int couiStepperTextStyle = 2130969354;
    public static int couiStepperViewStyle = 2130969355;
    public static int couiUnit = 2130969494;

    private CouiAttr() {
    }
}
