/*
 * Holds integer attribute resource ids as mutable static fields. StyleableIds lists ten of these
 * values in ascending order for the page indicator, leaving out couiPageIndicatorStyle.
 */
package com.oplus.sdp.resources6;

public final class AttrIds {
    
    public static int couiPageIndicatorStyle = 2130969279;
    public static int dotClickable = 2130969575;
    public static int dotColor = 2130969576;
    public static int dotCornerRadius = 2130969577;
    public static int dotIsStrokeStyle = 2130969578;
    public static int dotSize = 2130969579;
    public static int dotSizeMedium = 2130969580;
    public static int dotSizeSmall = 2130969581;
    public static int dotSpacing = 2130969582;
    public static int dotStrokeWidth = 2130969583;
    public static int traceDotColor = 2130970565;

    /**
     * The private constructor keeps the class from being instantiated outside itself.
     */
    private AttrIds() {}
}
