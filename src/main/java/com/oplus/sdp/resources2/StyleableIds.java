/*
 * Groups attribute IDs from AttrIds into int arrays, one per widget name, each followed by
 * constants giving an attribute's position in that array, the shape Android's
 * obtainStyledAttributes and TypedArray index lookups use. Entries in every array are in ascending
 * order, and each index constant equals the position of its ID, so inserting or removing an ID
 * shifts every later constant of that array.
 */
package com.oplus.sdp.resources2;

public final class StyleableIds {

    private StyleableIds(){

    }

    /**
     * Sixteen entries, indices 0 to 15; for example couiHintRedPointNum, 2130969199, is ninth in
     * the array, so its constant below is 8.
     */
    public static int[] COUIHintRedDot = {2130969152, 2130969160, 2130969176, 2130969188, 2130969193, 2130969196,
            2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969235, 2130969236, 2130969264, 2130969345,
            2130969346};

    public static int COUIHintRedDot_couiCornerRadius = 0;

    public static int COUIHintRedDot_couiDotDiameter = 1;

    public static int COUIHintRedDot_couiEllipsisDiameter = 2;

    public static int COUIHintRedDot_couiHeight = 3;

    public static int COUIHintRedDot_couiHintRedDotColor = 4;

    public static int COUIHintRedDot_couiHintRedDotTextColor = 5;

    public static int COUIHintRedDot_couiHintRedDotType = 6;

    public static int COUIHintRedDot_couiHintRedPointMode = 7;

    public static int COUIHintRedDot_couiHintRedPointNum = 8;

    public static int COUIHintRedDot_couiHintRedPointText = 9;

    public static int COUIHintRedDot_couiHintTextSize = 10;

    public static int COUIHintRedDot_couiLargeTextSize = 11;

    public static int COUIHintRedDot_couiLargeWidth = 12;

    public static int COUIHintRedDot_couiMediumWidth = 13;

    public static int COUIHintRedDot_couiSmallTextSize = 14;

    public static int COUIHintRedDot_couiSmallWidth = 15;

    /**
     * Reuses 2130969198 and 2130969200 from COUIHintRedDot but at indices 2 and 3 instead of 7 and
     * 9, so an index constant is valid only with its own array.
     */
    public static int[] COUIRedDotFrameLayout = {2130968634, 2130968635, 2130969198, 2130969200};

    public static int COUIRedDotFrameLayout_anchorViewDpSize = 0;

    public static int COUIRedDotFrameLayout_anchorViewShapeType = 1;

    public static int COUIRedDotFrameLayout_couiHintRedPointMode = 2;

    public static int COUIRedDotFrameLayout_couiHintRedPointText = 3;

    /**
     * The marquee IDs 2130969404 and 2130969405 are absent here, so 2130969406 follows 2130969403
     * directly and gets index 5.
     */
    public static int[] COUITagBackgroundView = {2130969065, 2130969400, 2130969401, 2130969402, 2130969403, 2130969406,
            2130969407, 2130969408, 2130969409};

    public static int COUITagBackgroundView_couiColorBackgroundWithTag = 0;

    public static int COUITagBackgroundView_couiTagBLCornerRadius = 1;

    public static int COUITagBackgroundView_couiTagBRCornerRadius = 2;

    public static int COUITagBackgroundView_couiTagBackgroundColor = 3;

    public static int COUITagBackgroundView_couiTagCornerRadius = 4;

    public static int COUITagBackgroundView_couiTagStrokeColor = 5;

    public static int COUITagBackgroundView_couiTagStrokeWidth = 6;

    public static int COUITagBackgroundView_couiTagTLCornerRadius = 7;

    public static int COUITagBackgroundView_couiTagTRCornerRadius = 8;

    public static int[] COUITagMarqueeScrollView = {2130969404, 2130969405};

    public static int COUITagMarqueeScrollView_couiTagMarqueeRepeatLimit = 0;

    public static int COUITagMarqueeScrollView_couiTagMarqueeSpeed = 1;

    /**
     * The two image IDs sort before the 2130969410 to 2130969414 run, which places them at indices
     * 0 and 1.
     */
    public static int[] COUITagView = {2130969162, 2130969163, 2130969410, 2130969411, 2130969412, 2130969413,
            2130969414};

    public static int COUITagView_couiDrawableTagViewImage = 0;

    public static int COUITagView_couiDrawableTagViewImageTint = 1;

    public static int COUITagView_couiTagViewLeftDrawable = 2;

    public static int COUITagView_couiTagViewLeftDrawableTint = 3;

    public static int COUITagView_couiTagViewText = 4;

    public static int COUITagView_couiTagViewTextColor = 5;

    public static int COUITagView_couiTagViewTextSize = 6;

}
