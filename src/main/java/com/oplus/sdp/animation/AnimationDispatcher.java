package com.oplus.sdp.animation;

import android.content.Intent;

import androidx.preference.Preference;

import com.oplus.padconnect.ui.SetMirrorActivity;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.searchconnect.FailedTarget;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One class for several small roles around a host, told apart by the host's type:
 * - ConnectPadSettingsFragment: click of the mirror entry, which opens the mirror settings;
 * - AnimationCache: accept of the dialog asking for the radios auto-connect needs; the confirm
 *   is tried again;
 * - ConnectDeviceFromSearchingActivity: the failed page's callback (FailedTarget), whose buttons
 *   act on host;
 * - no host, (poolSize): the Epona router's worker pool, running tasks on up to poolSize threads.
 */
public final class AnimationDispatcher implements Preference.OnPreferenceClickListener, DialogCallback,
        FailedTarget, Executor {
    public final Object host;
    private final ExecutorService pool;

    public AnimationDispatcher(Object host) {
        this.host = host;
        this.pool = null;
    }

    public AnimationDispatcher(int poolSize) {
        this.host = null;
        this.pool = Executors.newFixedThreadPool(poolSize);
    }

    @Override
    public void execute(Runnable task) {
        pool.execute(task);
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        PadConnectLog.logDebug("ConnectPadSettingsFragment", "mirror onPreference click");
        ConnectPadSettingsFragment fragment = (ConnectPadSettingsFragment) host;
        fragment.activity.startActivity(new Intent(fragment.activity, SetMirrorActivity.class));
        return false;
    }

    @Override
    public void onAccepted() {
        ((AnimationCache) host).onConfirm();
    }
}
