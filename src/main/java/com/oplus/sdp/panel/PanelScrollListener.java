package com.oplus.sdp.panel;

import androidx.recyclerview.widget.RecyclerView;

import com.oplus.padconnect.ui.DeviceCardPreferenceFragment;
import com.oplus.sdp.tooltip.DevicePopupWindow;

/**
 * Scroll listener of the device-card panel list: a tip anchored to a row would stay behind when
 * the rows move, so it is dismissed once the list scrolls.
 */
public final class PanelScrollListener extends RecyclerView.OnScrollListener {
    public final DeviceCardPreferenceFragment fragment;
    public final int kind;

    public PanelScrollListener(DeviceCardPreferenceFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        DevicePopupWindow tipsWindow = fragment.tipsWindow;
        if (dy != 0 && tipsWindow != null && tipsWindow.isShowing()) {
            tipsWindow.dismiss();
        }
    }
}
