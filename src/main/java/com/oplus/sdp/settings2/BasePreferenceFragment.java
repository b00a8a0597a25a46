/*
 * Preference fragment that builds a HighlightableAdapter from a key read from the fragment's
 * arguments, falling back to the activity intent. It carries the adapter's highlighted flag across
 * recreation through the saved state. An observer registered while preferences are bound posts a
 * delayed main-thread refresh whenever the list data changes. Binding and resuming post the same
 * refresh. onCreate restores the flag before the adapter is created, so a recreated fragment
 * passes the saved value to the new adapter.
 */
package com.oplus.sdp.settings2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.preference.PreferenceScreen;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.sdp.adapter.HighlightableAdapter;
import com.oplus.sdp.deviceutil.ToolbarPreferenceFragment;
import com.oplus.sdp.task4.DispatchRunnable;

public abstract class BasePreferenceFragment extends ToolbarPreferenceFragment {

    /**
     * The same key is read from fragment arguments and from intent extras.
     */
    private static final String ARG_FRAGMENT_ARGS_KEY = ":settings:fragment_args_key";
    private static final String SAVE_HIGHLIGHTED_KEY = "android:preference_highlighted";

    public boolean highlighted = false;
    public HighlightableAdapter highlightAdapter;

    @Override
    public final RecyclerView.Adapter onCreateAdapter(
            final PreferenceScreen preferenceScreen) {
        String arguments = null;
        if (getArguments() != null) {
            arguments = getArguments().getString(ARG_FRAGMENT_ARGS_KEY);
        }
        Intent intent = getActivity() == null ? null : getActivity().getIntent();
        // Intent extras are read only when the arguments give a null or empty value.
        if (TextUtils.isEmpty(arguments) && intent != null) {
            Bundle extras = intent.getExtras();
            arguments = extras != null ? extras.getString(ARG_FRAGMENT_ARGS_KEY) : null;
        }
        highlightAdapter = new HighlightableAdapter(preferenceScreen, arguments, highlighted);
        return highlightAdapter;
    }

    public final PreferenceAdapterObserver adapterObserver = new PreferenceAdapterObserver(this);
    public boolean observerRegistered = false;
    public RecyclerView.Adapter adapter2;

    @Override
    public final void onBindPreferences() {
        // The flag keeps the observer from being registered twice on repeated binds. Any
        // previously held adapter is unregistered before the list's current adapter replaces it.
        if (!observerRegistered) {
            if (adapter2 != null) {
                adapter2.unregisterAdapterDataObserver(adapterObserver);
            }

            adapter2 = getListView().getAdapter();
            adapter2.registerAdapterDataObserver(adapterObserver);
            observerRegistered = true;
            scheduleRefresh();
        }
    }

    @Override
    public final void onUnbindPreferences() {
        // Drops the adapter reference so that a later bind registers again from a clean state.
        if (observerRegistered) {
            if (adapter2 != null) {
                adapter2.unregisterAdapterDataObserver(adapterObserver);
                adapter2 = null;
            }
            observerRegistered = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // If the key is absent, getBoolean yields false.
            highlighted = savedInstanceState.getBoolean(SAVE_HIGHLIGHTED_KEY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
    }

    public final void scheduleRefresh() {
        // Fragment 未添加到 Activity 时直接返回，不处理
        if (!isAdded()) {
            return;
        }
        // Each call posts its own task 800 ms later, and earlier pending tasks are not removed, so
        // a burst of changes queues several runs.
        Handler handler = new Handler(Looper.getMainLooper());
        DispatchRunnable task = new DispatchRunnable(this, 13);
        handler.postDelayed(task, 800);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (highlightAdapter != null) {
            // Saves the adapter's current flag rather than this fragment's field; with no adapter,
            // nothing is stored.
            outState.putBoolean(SAVE_HIGHLIGHTED_KEY, highlightAdapter.highlighted);
        }
    }
}
