/*
 * Abstract preference fragment that sets up a COUIToolbar with a back arrow and the subclass's
 * title. It adds a spacer the height of the status bar at the top of the app bar, and sizes the
 * first list row to sit under the app bar. onCreateView records whether the container fits system
 * windows before the superclass builds the view. onViewCreated reads that flag and sets
 * recyclerView and toolbarDividerHeight. It then registers an AppBarLayoutGlobalLayoutListener
 * that reads both values.
 */
package com.oplus.sdp.deviceutil;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garberex.appcompat.toolbar.COUIToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.sdp.appres.Dimens;
import com.oplus.sdp.drawables.DrawableRes;
import com.oplus.sdp.resource.Drawables;
import com.oplus.sdp.resource.Layouts;
import com.oplus.sdp.resource.ViewIds;

public abstract class ToolbarPreferenceFragment extends PreferenceListFragment {
    /**
     * Subtracted from the app bar height when AppBarLayoutGlobalLayoutListener sizes the first
     * row; it is set only when a toolbar is found.
     */
    public int toolbarDividerHeight;
    public RecyclerView recyclerView = null;
    public COUIToolbar toolbar = null;
    public boolean fitsSystemWindows = false;

    public abstract String getToolbarTitle();

    @Override
    public final RecyclerView onCreateRecyclerView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Same setup as the superclass list, but inflated from the percent layout.
        COUIRecyclerView cOUIRecyclerView = (COUIRecyclerView) layoutInflater.inflate(Layouts.coui_preference_percent_recyclerview, viewGroup, false);
        cOUIRecyclerView.setEnablePointerDownAction(false);
        getContext();
        cOUIRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        cOUIRecyclerView.setForceDarkAllowed(false);
        return cOUIRecyclerView;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The container flag is read only above API 34. At 34 and below it stays false, and
        // onViewCreated adds the spacer anyway.
        if (Build.VERSION.SDK_INT > 34 && viewGroup != null) {
            this.fitsSystemWindows = viewGroup.getFitsSystemWindows();
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        COUIToolbar toolbar = (COUIToolbar) view.findViewById(ViewIds.toolbar);
        this.toolbar = toolbar;
        if (toolbar == null) {
            // Without a toolbar, none of the app bar, list or window setup below runs.
            return;
        }
        toolbar.setNavigationIcon(DrawableRes.coui_back_arrow);
        this.toolbar.setNavigationOnClickListener(new NavigationBackClickListener(this));
        this.toolbar.setTitle(getToolbarTitle());
        this.toolbarDividerHeight = getResources().getDimensionPixelSize(Dimens.toolbar_divider_height);
        AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar_layout);
        if (appBarLayout != null) {
            // Add a status bar sized spacer unless the container already fits system windows
            if (Build.VERSION.SDK_INT <= 34 || !this.fitsSystemWindows) {
                ImageView imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Context context = imageView.getContext();
                // If the status_bar_height resource is not found, the identifier is 0 and the
                // spacer has zero height.
                int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0));
                // Index 0 places the spacer above the app bar's other children.
                appBarLayout.addView(imageView, 0, imageView.getLayoutParams());
            }
            appBarLayout.setTouchscreenBlocksFocus(false);
        }
        RecyclerView recyclerView = getListView();
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            ViewCompat.setNestedScrollingEnabled(recyclerView, true);
            // recyclerView and toolbarDividerHeight are already set at this point, because the
            // listener reads both from the fragment during a later layout pass.
            this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new AppBarLayoutGlobalLayoutListener(this, appBarLayout));
        }
        if (getActivity() != null) {
            // The window background is replaced only while the fragment is attached to an
            // activity.
            getActivity().getWindow().setBackgroundDrawableResource(Drawables.coui_window_background_with_card_selector);
        }
    }
}
