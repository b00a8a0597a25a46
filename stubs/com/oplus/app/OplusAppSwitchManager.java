package com.oplus.app;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor OS app-switch service. Android reports no other app's activity
 * switches, so the stand-in only keeps the registered observers with their configs.
 */
public class OplusAppSwitchManager {
    private static final OplusAppSwitchManager INSTANCE = new OplusAppSwitchManager();
    public final Map<OnAppSwitchObserver, OplusAppSwitchConfig> observers = new ConcurrentHashMap<>();

    /** Receives app and activity switches of the watched names. */
    public interface OnAppSwitchObserver {
        void onActivityEnter(OplusAppEnterInfo info);

        void onActivityExit(OplusAppExitInfo info);

        void onAppEnter(OplusAppEnterInfo info);

        void onAppExit(OplusAppExitInfo info);
    }

    public static OplusAppSwitchManager getInstance() {
        return INSTANCE;
    }

    public boolean registerAppSwitchObserver(Context context, OnAppSwitchObserver observer, OplusAppSwitchConfig config) {
        observers.put(observer, config);
        return true;
    }

    public boolean unregisterAppSwitchObserver(Context context, OnAppSwitchObserver observer) {
        return observers.remove(observer) != null;
    }
}
