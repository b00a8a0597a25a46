/*
 * Named integer style ids for the tooltip variants, in Dark and non-Dark forms; all six values are
 * consecutive.
 */
package com.oplus.sdp.tooltips;

public final class ToolTipsStyleIds {
    public static int COUIToolTips = 2131952106;
    public static int COUIToolTips_Dark = 2131952107;
    public static int COUIToolTips_DetailFloating = 2131952108;
    public static int COUIToolTips_DetailFloating_Dark = 2131952109;
    public static int COUIToolTips_Icon = 2131952110;
    public static int COUIToolTips_Image = 2131952111;

    /**
     * The private constructor means only the static fields are meant to be read.
     */
    private ToolTipsStyleIds() {}
}
