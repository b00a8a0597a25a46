package com.oplus.sdp.resource;

/**
 * View ids of the toolbar preference screens.
 */
public final class ViewIds {
    public static int appbar_layout = 2131299852;
    public static int toolbar = 2131297135;
}
