package com.oplus.sdp.dialog2;

import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;

/**
 * Holds the context that the floating window was last shown with, for services it uses later
 * (the input method manager); until a window is shown, the application context.
 */
public final class AppContextHolder {
    private static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context context = PadConnectApplication.appContext;

    private AppContextHolder() {
    }

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }
}
