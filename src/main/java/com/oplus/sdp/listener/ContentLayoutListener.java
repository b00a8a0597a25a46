package com.oplus.sdp.listener;

import android.content.res.Configuration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.sdp.notification.DimensionIds;

/**
 * Pre-draw pass of the settings screen's content container: once per registration, and only in
 * landscape, it gives the container the common side margins (portrait resets them to zero in the
 * activity). The listener removes itself, so each configuration change adjusts the layout once.
 */
public final class ContentLayoutListener implements ViewTreeObserver.OnPreDrawListener {
    public final ConnectPadSettingsActivity activity;
    public final int kind;

    public ContentLayoutListener(ConnectPadSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onPreDraw() {
        FrameLayout container = activity.contentContainer;
        if (container == null) {
            return true;
        }
        container.getViewTreeObserver().removeOnPreDrawListener(this);
        if (activity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            int margin = activity.getResources().getDimensionPixelSize(DimensionIds.common_margin);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(container.getLayoutParams());
            params.setMargins(margin, 0, margin, 0);
            container.setLayoutParams(new FrameLayout.LayoutParams(params));
        }
        return true;
    }
}
