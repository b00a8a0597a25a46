/*
 * Sizes the first row of the fragment's preference list to the app bar's measured height minus the
 * toolbar divider height, once a layout pass has produced that row. ToolbarPreferenceFragment
 * registers it on its list's view tree observer. It removes itself after the first pass in which
 * position 0 exists, so later layouts keep the height it set.
 */
package com.oplus.sdp.deviceutil;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarLayoutGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AppBarLayout appBarLayout;
    public final ToolbarPreferenceFragment fragment;

    public AppBarLayoutGlobalLayoutListener(ToolbarPreferenceFragment toolbarPreferenceFragment, AppBarLayout appBarLayout) {
        this.fragment = toolbarPreferenceFragment;
        this.appBarLayout = appBarLayout;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        ToolbarPreferenceFragment toolbarPreferenceFragment = this.fragment;
        RecyclerView.LayoutManager layoutManager = toolbarPreferenceFragment.recyclerView.getLayoutManager();
        // With no layout manager, or no view at position 0 yet, the listener stays registered and
        // tries again on the next layout pass.
        View firstItem = layoutManager == null ? null : layoutManager.findViewByPosition(0);
        if (firstItem != null) {
            // The first item reserves the space under the app bar
            int measuredHeight = this.appBarLayout.getMeasuredHeight() - toolbarPreferenceFragment.toolbarDividerHeight;
            // Example: a 200 px app bar and a 2 px divider give a 198 px first row. A zero or
            // negative result leaves the row's height as it was, but the listener is still
            // removed.
            if (measuredHeight > 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstItem.getLayoutParams();
                ((ViewGroup.MarginLayoutParams) layoutParams).height = measuredHeight;
                firstItem.setLayoutParams(layoutParams);
            }
            toolbarPreferenceFragment.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
