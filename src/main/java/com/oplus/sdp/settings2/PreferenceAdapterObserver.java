package com.oplus.sdp.settings2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sends every adapter change (full, ranged with or without payload, insert, remove) to the
 * fragment's delayed refresh. Positions, counts and payloads are ignored.
 */
public final class PreferenceAdapterObserver extends RecyclerView.AdapterDataObserver {
    public final BasePreferenceFragment fragment;

    public PreferenceAdapterObserver(BasePreferenceFragment basePreferenceFragment) {
        this.fragment = basePreferenceFragment;
    }

    @Override
    public final void onChanged() {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2, Object obj) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeChanged(int i, int i2) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeInserted(int i, int i2) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeRemoved(int i, int i2) {
        this.fragment.scheduleRefresh();
    }
}
