/*
 * Controls the pad's navigation bar overlay and turns its menu items into key events for the
 * normal float window's remote client. refreshNavigationBarState shows the bar layout, hides the
 * bottom navigation and secondary layout, keeps references to all three, and schedules the hide
 * runnable on the main thread three seconds later. onItemSelected debounces taps and sends a key
 * press to the client of the helper tagged "float_window_normal".
 */
package com.oplus.sdp.floatwindow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.sinktask.SinkManager;
import com.oplus.sdp.task4.DispatchRunnable;

public final class NavigationBarHelper {
    public ConstraintLayout barLayout;
    public BottomNavigationView bottomNav;
    public ConstraintLayout secondaryLayout;
    /**
     * Time of the last accepted navigation tap, in elapsedRealtime milliseconds.
     */
    public long timestamp;
    public int state;
    public int clientId;

    /**
     * Main-looper handler, so the scheduled runnables run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CallbackAdapter restoreRunnable = new CallbackAdapter(this, 10);
    public final DispatchRunnable hideRunnable = new DispatchRunnable(this, 3);

    public final void refreshNavigationBarState(ConstraintLayout barLayout, BottomNavigationView bottomNav, ConstraintLayout secondaryLayout) {
        PadConnectLog.logDebug("BarViewHelper", "refreshNavigationBarState");
        barLayout.setVisibility(View.VISIBLE);
        bottomNav.setVisibility(View.GONE);
        secondaryLayout.setVisibility(View.GONE);
        this.barLayout = barLayout;
        this.secondaryLayout = secondaryLayout;
        this.bottomNav = bottomNav;
        Handler handler = this.handler;
        DispatchRunnable dispatchRunnable = this.hideRunnable;
        handler.removeCallbacks(dispatchRunnable);
        // The pending hide is removed before posting again, so each refresh restarts the 3 second
        // timer instead of stacking hides.
        handler.postDelayed(dispatchRunnable, 3000L);
    }

    /**
     * A key of the navigation bar: back, home or recents goes to the normal window's client as a
     * DOWN then an UP. A click within 300 ms of the last one is ignored. The item is not kept
     * selected.
     */
    public final boolean onItemSelected(MenuItem item) {
        long now = SystemClock.elapsedRealtime();
        // Example: if the last accepted tap was at 10,000 ms, a tap at 10,250 is ignored and one
        // at 10,300 is accepted. Ignored taps do not move the timestamp.
        if (now - this.timestamp < 300L) {
            return false;
        }
        this.timestamp = now;
        int id = item.getItemId();
        int keyCode = id == ViewIds.navigation_back ? KeyEvent.KEYCODE_BACK
                : id == ViewIds.navigation_home ? KeyEvent.KEYCODE_HOME
                : id == ViewIds.navigation_menu ? KeyEvent.KEYCODE_APP_SWITCH : KeyEvent.KEYCODE_UNKNOWN;
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        PadConnectLog.logDebug("BarViewHelper", "navigation key " + keyCode);
        // An unknown item or a missing normal helper sends nothing, even though the timestamp was
        // already updated.
        if (keyCode != KeyEvent.KEYCODE_UNKNOWN && helper != null) {
            this.clientId = helper.clientId;
            SinkManager.sendKeyEvent(this.clientId, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            SinkManager.sendKeyEvent(this.clientId, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
        return false;
    }
}
