/*
 * Named integer view ids for tooltip and top tips layouts, held as static fields in a class that
 * cannot be instantiated. The values ascend in field order but are not contiguous.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsViewIds {
    public static int action = 2131296328;
    public static int close = 2131296442;
    public static int contentTv = 2131296467;
    public static int dismissIv = 2131296558;
    public static int eav_anim = 2131296581;
    public static int ignore = 2131296671;
    public static int image = 2131296673;
    public static int iv_icon = 2131296691;
    /**
     * iv_image is one above iv_icon, and image is one above ignore; elsewhere the values leave
     * gaps.
     */
    public static int iv_image = 2131296692;
    public static int scrollView = 2131296992;
    public static int title = 2131297128;
    public static int tv_dismiss = 2131297160;
    public static int tv_title = 2131297171;

    private ToolTipsViewIds() {}
}
