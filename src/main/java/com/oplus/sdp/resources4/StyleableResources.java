/*
 * Holds the COUISnackBar attribute array and the index of each attribute in it. couiSnackBarIcon
 * has no initializer, so it defaults to index 0, and index 3 selects 2130970314.
 */
package com.oplus.sdp.resources4;

public final class StyleableResources {
    public static int COUISnackBar_couiSnackBarIcon;
    public static int COUISnackBar_defaultSnackBarContentText = 1;
    public static int COUISnackBar_isNotificationSnackBar = 2;
    public static int COUISnackBar_snackBarDisappearTime = 3;
    public static int[] COUISnackBar = {2130969347, 2130969541, 2130969837, 2130970314};

    private StyleableResources() {
    }
}
