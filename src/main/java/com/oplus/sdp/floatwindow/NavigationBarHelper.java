package com.oplus.sdp.floatwindow;

import android.os.Handler;
import android.os.Looper;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task4.DispatchRunnable;

/**
 * Holds the navigation bar views and hides them again after an idle delay.
 */
public final class NavigationBarHelper {
    public ConstraintLayout barLayout;
    public BottomNavigationView bottomNav;
    public ConstraintLayout secondaryLayout;
    public long timestamp;
    public int state;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallbackAdapter restoreRunnable = new CallbackAdapter(this, 10);
    public final DispatchRunnable hideRunnable = new DispatchRunnable(this, 3);

    /**
     * Shows the bar layout and hides the bottom nav and secondary layout. The pending hide is
     * removed before posting again, so repeated calls push the 3000 ms timer back instead of
     * stacking hides. The handler runs on the main looper.
     */
    public final void refreshNavigationBarState(ConstraintLayout barLayout, BottomNavigationView bottomNav, ConstraintLayout secondaryLayout) {
        PadConnectLog.logDebug("BarViewHelper", "refreshNavigationBarState");
        barLayout.setVisibility(0);
        bottomNav.setVisibility(8);
        secondaryLayout.setVisibility(8);
        this.barLayout = barLayout;
        this.secondaryLayout = secondaryLayout;
        this.bottomNav = bottomNav;
        Handler handler = this.handler;
        DispatchRunnable dispatchRunnable = this.hideRunnable;
        handler.removeCallbacks(dispatchRunnable);
        handler.postDelayed(dispatchRunnable, 3000L);
    }
}
