package com.garberex.component.responsiveui.layoutgrid;

/**
 * Stand-in for the responsive UI component's page margin kinds, with their widths in dp.
 */
public enum MarginType {
    MARGIN_SMALL(16),
    MARGIN_LARGE(24);

    public final int dp;

    MarginType(int dp) {
        this.dp = dp;
    }
}
