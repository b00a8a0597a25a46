/*
 * Holds integer resource identifiers for view attributes, one public static field each, whose
 * values StyleableIds groups into arrays with index constants. The fields are not final, and
 * StyleableIds repeats the raw numbers instead of reading these fields, so changing one here does
 * not change those arrays.
 */
package com.oplus.sdp.resources2;

public final class AttrIds {

    /**
     * Private constructor stops other classes from creating instances.
     */
    private AttrIds(){

    }

    /**
     * This ID and anchorViewShapeType appear only in StyleableIds.COUIRedDotFrameLayout, at
     * indices 0 and 1.
     */
    public static int anchorViewDpSize = 2130968634;

    public static int anchorViewShapeType = 2130968635;

    public static int couiColorBackgroundWithTag = 2130969065;

    public static int couiCornerRadius = 2130969152;

    public static int couiDotDiameter = 2130969160;

    public static int couiDrawableTagViewImage = 2130969162;

    public static int couiDrawableTagViewImageTint = 2130969163;

    public static int couiEllipsisDiameter = 2130969176;

    public static int couiHeight = 2130969188;

    public static int couiHintRedDotColor = 2130969193;

    /**
     * This ID and couiHintRedDotStyle below are not entries of any StyleableIds array.
     */
    public static int couiHintRedDotSmallStyle = 2130969194;

    public static int couiHintRedDotStyle = 2130969195;

    public static int couiHintRedDotTextColor = 2130969196;

    public static int couiHintRedDotType = 2130969197;

    /**
     * Appears in two StyleableIds arrays at different positions: index 7 in COUIHintRedDot and 2
     * in COUIRedDotFrameLayout.
     */
    public static int couiHintRedPointMode = 2130969198;

    public static int couiHintRedPointNum = 2130969199;

    /**
     * Like the mode ID above, shared by two arrays: index 9 in COUIHintRedDot, 3 in
     * COUIRedDotFrameLayout.
     */
    public static int couiHintRedPointText = 2130969200;

    public static int couiHintTextSize = 2130969201;

    public static int couiLargeTextSize = 2130969235;

    public static int couiLargeWidth = 2130969236;

    public static int couiMediumWidth = 2130969264;

    public static int couiSmallTextSize = 2130969345;

    public static int couiSmallWidth = 2130969346;

    public static int couiTagBLCornerRadius = 2130969400;

    public static int couiTagBRCornerRadius = 2130969401;

    public static int couiTagBackgroundColor = 2130969402;

    public static int couiTagCornerRadius = 2130969403;

    public static int couiTagMarqueeRepeatLimit = 2130969404;

    public static int couiTagMarqueeSpeed = 2130969405;

    public static int couiTagStrokeColor = 2130969406;

    public static int couiTagStrokeWidth = 2130969407;

    public static int couiTagTLCornerRadius = 2130969408;

    public static int couiTagTRCornerRadius = 2130969409;

    public static int couiTagViewLeftDrawable = 2130969410;

    public static int couiTagViewLeftDrawableTint = 2130969411;

    public static int couiTagViewText = 2130969412;

    public static int couiTagViewTextColor = 2130969413;

    public static int couiTagViewTextSize = 2130969414;

}
