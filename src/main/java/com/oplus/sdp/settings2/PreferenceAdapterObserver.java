/*
 * Turns every data change on a preference list adapter into a delayed refresh on the owning
 * fragment. The covered changes are a full change, range changes with or without a payload,
 * insertions and removals. Item moves are not overridden, so they keep the base class's empty
 * handling and cause no refresh.
 */
package com.oplus.sdp.settings2;

import androidx.recyclerview.widget.RecyclerView;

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
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        this.fragment.scheduleRefresh();
    }

    @Override
    public final void onItemRangeRemoved(int positionStart, int itemCount) {
        this.fragment.scheduleRefresh();
    }
}
