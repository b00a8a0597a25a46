package com.oplus.sdp.deviceutil;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Navigation (back arrow) click of a toolbar preference screen: goes back in the hosting activity.
 */
public final class NavigationBackClickListener implements View.OnClickListener {
    public final ToolbarPreferenceFragment fragment;

    public NavigationBackClickListener(ToolbarPreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
