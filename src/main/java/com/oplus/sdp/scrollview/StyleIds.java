/*
 * Styleable attribute arrays and index constants for two scroll views. Each index selects an entry
 * of its array; for example, scrollViewMinHeight = 1 picks the second id.
 */
package com.oplus.sdp.scrollview;

public final class StyleIds {
    private StyleIds() {
    }

    public static int[] COUIMaxHeightScrollView = {2130970256, 2130970257};
    public static int COUIMaxHeightScrollView_scrollViewMaxHeight = 0;
    public static int COUIMaxHeightScrollView_scrollViewMinHeight = 1;
    public static int COUIScrollView_couiScrollViewEnableVibrator = 0;
    public static int[] COUIScrollView = {2130969320};
}
