/*
 * Adds theming to BasePreferenceFragment. onCreate caches the context and activity, then paints
 * the window, status bar and navigation bar in the navigation background colour. onCreateView
 * colours the toolbar, flags the list when the activity is embedded in a split, and keeps the
 * divider view. onConfigurationChanged then recolours that divider when the night mode changes.
 * onCreateView relies on the activity cached by onCreate, and the divider must be found there
 * before a configuration change arrives.
 */
package com.oplus.sdp.settings2;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.window.embedding.ActivityEmbeddingController;

import com.garberex.appcompat.grid.COUIPercentWidthRecyclerView;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.datatype.SdpUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.drawables.ColorRes;
import com.oplus.sdp.notification.ColorIds;
import com.oplus.sdp.notification.ViewIds;

public abstract class BaseSettingsFragment extends BasePreferenceFragment {

    private static final String TAG = "BaseSettingsFragment";

    public Context context;
    public FragmentActivity activity;
    public View rootView;
    public View dividerView;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        PadConnectLog.logDebug(TAG, "onConfigurationChanged()");
        super.onConfigurationChanged(newConfig);
        // The mask keeps only the night bits of uiMode, since other bits would stop the cases from
        // matching. Both modes recolor the divider from the current resources.
        int currentMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        StringLogHelper.logIntMessage("currentMode ", currentMode, TAG);
        // An undefined night mode matches neither case and leaves the divider as it is.
        switch (currentMode) {
            case Configuration.UI_MODE_NIGHT_YES:
                dividerView.setBackgroundColor(
                        getResources().getColor(ColorRes.coui_color_divider));
                break;
            case Configuration.UI_MODE_NIGHT_NO:
                // 当前主题为亮色主题
                dividerView.setBackgroundColor(
                        getResources().getColor(ColorRes.coui_color_divider));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PadConnectLog.logDebug(TAG, "onCreate()");
        super.onCreate(savedInstanceState);
        // These are cached before the null check, so a detached fragment keeps null here and
        // onCreateView skips its activity-dependent styling.
        context = getContext();
        activity = getActivity();
        if (activity == null) {
            return;
        }
        // The window background, status bar and navigation bar all use one colour resource.
        SdpUtils.setStatusBarStyle(activity);
        activity.getWindow().setBackgroundDrawableResource(ColorIds.background_color_navication);
        activity.getWindow().setStatusBarColor(
                activity.getColor(ColorIds.background_color_navication));
        activity.getWindow().setNavigationBarColor(
                activity.getColor(ColorIds.background_color_navication));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        PadConnectLog.logDebug(TAG, "onCreateView()");
        // The root comes from the superclass, which also supplies the recyclerView being cast
        // below.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (activity != null) {
            // The recycler view is flagged only when this activity is shown embedded in a split.
            if (ActivityEmbeddingController.getInstance(activity).isActivityEmbedded(getActivity())) {
                ((COUIPercentWidthRecyclerView) recyclerView).setIsParentChildHierarchy(true);
            }
            rootView.findViewById(ViewIds.toolbar).setBackgroundColor(
                    getActivity().getColor(ColorIds.background_color_navication));
        } else {
            PadConnectLog.logDebug(TAG, "getActivity is null");
        }
        // Looked up whether or not an activity exists, so configuration changes can still recolour
        // it.
        dividerView = rootView.findViewById(ViewIds.divider_line);
        return rootView;
    }
}
