/*
 * Runs one of two deferred actions chosen by type, which is fixed by the constructor used. Type 0
 * stores a navigation-enabled flag in a FloatConfig and switches visibility among four navigation
 * bars. Type 1 passes the stored media load event data and error to
 * MediaSourceEventListener.EventDispatcher.f. Both modes share the same untyped slots first to
 * fifth plus flag, and each mode casts them back to its own types.
 */
package com.oplus.sdp.floatwindow;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oplus.padconnect.data.FloatConfig;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.tbl.exoplayer2.source.LoadEventInfo;
import com.oplus.tbl.exoplayer2.source.MediaLoadData;
import com.oplus.tbl.exoplayer2.source.MediaSourceEventListener;

import java.io.IOException;

public final class DeferredTask implements Runnable {

    /**
     * 0 selects the navigation-bar action; any other value falls to the default branch and the
     * media event forward.
     */
    public final int type;
    /**
     * Generic slots whose meaning depends on type. For type 0, fourth holds the full-screen
     * enabled bar, fifth the normal enabled bar and third the normal disabled bar, an order that
     * differs from the constructor's parameter order.
     */
    public final Object first;
    public final boolean flag;
    public final Object second;
    public final Object fourth;
    public final Object fifth;
    public final Object third;

    /**
     * Nothing is checked here; null arguments are only rejected in run, by the
     * checkNotNullParameter calls.
     */
    public DeferredTask(ConstraintLayout fullScreenNavigationDisabledStateBar, ConstraintLayout navigationDisabledStateBar,
                        BottomNavigationView fullScreenNavigationEnabledStateBar, BottomNavigationView navigationEnabledStateBar,
                        FloatConfig config, boolean navigationEnabled) {
        this.type = 0;
        this.first = config;
        this.flag = navigationEnabled;
        this.second = fullScreenNavigationDisabledStateBar;
        this.fourth = fullScreenNavigationEnabledStateBar;
        this.fifth = navigationEnabledStateBar;
        this.third = navigationDisabledStateBar;
    }

    /**
     * Stores the dispatcher, listener, load info, media data, exception and flag in slots first to
     * fifth in that order, matching the argument order used in run.
     */
    public DeferredTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener eventListener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.type = 1;
        this.first = eventDispatcher;
        this.second = eventListener;
        this.third = loadEventInfo;
        this.fourth = mediaLoadData;
        this.fifth = iOException;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.type;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (i) {
            case 0:
                // Casts depend on the slot mapping set by the type 0 constructor; a mismatched
                // slot would throw ClassCastException here.
                FloatConfig config = (FloatConfig) first;
                ConstraintLayout fullScreenNavigationDisabledStateBar = (ConstraintLayout) second;
                BottomNavigationView fullScreenNavigationEnabledStateBar = (BottomNavigationView) fourth;
                BottomNavigationView navigationEnabledStateBar = (BottomNavigationView) fifth;
                ConstraintLayout navigationDisabledStateBar = (ConstraintLayout) third;
                Intrinsics.checkNotNullParameter(config, "$config");
                Intrinsics.checkNotNullParameter(fullScreenNavigationDisabledStateBar, "$fullScreenNavigationDisabledStateBar");
                Intrinsics.checkNotNullParameter(fullScreenNavigationEnabledStateBar, "$fullScreenNavigationEnabledStateBar");
                Intrinsics.checkNotNullParameter(navigationEnabledStateBar, "$navigationEnabledStateBar");
                Intrinsics.checkNotNullParameter(navigationDisabledStateBar, "$navigationDisabledStateBar");
                boolean flag = this.flag;
                config.setNavigationEnable(flag);
                // Both full-screen bars are hidden, and exactly one normal bar is made visible,
                // matching the flag stored in config.
                fullScreenNavigationDisabledStateBar.setVisibility(View.GONE);
                fullScreenNavigationEnabledStateBar.setVisibility(View.GONE);
                if (flag) {
                    navigationEnabledStateBar.setVisibility(View.VISIBLE);
                    navigationDisabledStateBar.setVisibility(View.GONE);
                    return;
                } else {
                    navigationEnabledStateBar.setVisibility(View.GONE);
                    navigationDisabledStateBar.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                // Every type other than 0 lands here, so the casts are only valid for objects
                // built by the media-event constructor.
                MediaSourceEventListener.EventDispatcher.f((MediaSourceEventListener.EventDispatcher) first, (MediaSourceEventListener) second, (LoadEventInfo) third, (MediaLoadData) fourth, (IOException) fifth, this.flag);
                return;
        }
    }
}
