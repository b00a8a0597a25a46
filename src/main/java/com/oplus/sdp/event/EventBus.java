package com.oplus.sdp.event;

import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two roles. The instance of getInstance() is the sink's task queue: the tasks of SinkManager and
 * SinkNative run one after another, in the order posted, on one worker thread. An instance made
 * with an owner and a kind is a click listener of a settings page: kind 11 is the About page's
 * entry that turns multi-screen collaboration on again.
 */
public final class EventBus implements Preference.OnPreferenceClickListener {
    private static volatile EventBus instance;

    public final Object owner;
    public final int kind;
    private final ExecutorService executor;

    private EventBus() {
        this.owner = null;
        this.kind = 0;
        this.executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "SinkEventBus"));
    }

    public EventBus(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.executor = null;
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (kind) {
            case 11:
                PadConnectLog.logDebug("AboutFragment", "open multi screen");
                CommonUtils.setMultiScreenDisabled(PadConnectApplication.context, false);
                ((AboutFragment) owner).refreshMultiScreenPreferences();
                return false;
            default:
                return false;
        }
    }
}
