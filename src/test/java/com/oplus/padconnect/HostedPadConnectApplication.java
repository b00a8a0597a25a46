package com.oplus.padconnect;

/**
 * The app as the host starts it under Robolectric (robolectric.properties names it): the host's services that the
 * app binds or reads are in place before PadConnectApplication.onCreate runs, as on a device.
 */
public class HostedPadConnectApplication extends PadConnectApplication {
    @Override
    public void onCreate() {
        Launch.hostServices(this);
        super.onCreate();
    }
}
