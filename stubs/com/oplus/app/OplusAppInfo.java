package com.oplus.app;

import android.content.ComponentName;
import android.content.pm.ApplicationInfo;

/**
 * Stand-in for the platform's description of an app on top: its application, top activity,
 * display and windowing mode (100 is the zoom window).
 */
public class OplusAppInfo {
    public ApplicationInfo appInfo;
    public ComponentName topActivity;
    public int displayId;
    public int windowingMode;
}
