package com.oplus.sdp.res;

/**
 * View ids of the device-card connect button layout.
 */
public final class ViewIds {
    public static int connect_button = 2131299850;
    public static int loadingConnectView = 2131299851;
}
