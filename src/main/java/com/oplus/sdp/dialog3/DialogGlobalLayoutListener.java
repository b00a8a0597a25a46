/*
 * Prepares a dialog for anchored placement on its first global layout, and first records the
 * anchor location in PositionUtils. When the parentPanel is a COUIAlertDialogMaxLinearLayout, it
 * reparents the panel into a screen-wide LinearLayout with clipping turned off, gives the panel
 * elevation and a background, and may shift the window by PositionUtils' offset. It then attaches
 * an AnchorLayoutListener to the panel, which positions the dialog on the panel's later layouts.
 */
package com.oplus.sdp.dialog3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.garberex.appcompat.dialog.widget.COUIAlertDialogMaxLinearLayout;
import com.oplus.sdp.blur.AnimLevel;
import com.oplus.sdp.blur.PositionUtils;
import com.oplus.sdp.blur.ScreenProvider;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialogres.ColorRes;
import com.oplus.sdp.dialogres.DrawableRes;
import com.oplus.sdp.dialogres.IdRes;
import com.oplus.sdp.drawables.DimenRes;
import com.oplus.sdp.tracker.TransportAdapter;

public final class DialogGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final TransportAdapter params;

    public final Window window;

    public DialogGlobalLayoutListener(Window window, TransportAdapter transportAdapter) {
        this.window = window;
        this.params = transportAdapter;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removing itself first makes the listener one-shot, so the relayout requested below does
        // not run it again.
        this.window.getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
        TransportAdapter transportAdapter = this.params;
        int panelId = IdRes.parentPanel;
        View panel = ((Window) transportAdapter.state).findViewById(panelId);
        // Without a parentPanel it returns before attaching the AnchorLayoutListener, so that
        // listener's decor-visibility step does not happen.
        if (panel == null) {
            return;
        }
        Point point = (Point) transportAdapter.transfer;
        View anchorView = (View) transportAdapter.channelHolder;
        if (point == null) {
            PositionUtils.updateAnchorLocation(anchorView, 0, 0);
        } else {
            PositionUtils.updateAnchorLocation(anchorView, point.x, point.y);
        }
        Window window = (Window) transportAdapter.state;
        View dialogPanel = window.findViewById(panelId);
        if (dialogPanel instanceof COUIAlertDialogMaxLinearLayout) {
            int shadowSizeRes = DimenRes.support_shadow_size_level_four;
            Resources resources = window.getDecorView().getResources();
            int dimensionPixelOffset = (resources == null || shadowSizeRes == 0) ? 0 : resources.getDimensionPixelOffset(shadowSizeRes);
            Context context = window.getContext();
            LinearLayout linearLayout = new LinearLayout(context);
            Context widthContext = window.getContext();
            float screenWidthDp = window.getContext().getResources().getConfiguration().screenWidthDp;
            AnimLevel animLevel = ScreenProvider.animLevel;
            // The wrapper's width is screenWidthDp times density (for example, 800 dp at 2.0 gives
            // 1600 px), and its height is the window rectangle's height.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams(Math.round(screenWidthDp * widthContext.getResources().getDisplayMetrics().density), PositionUtils.windowRect.height()));
            if (PositionUtils.hasWindowOffset(window.getContext())) {
                int[] windowOffset = PositionUtils.windowOffset;
                // Only a positive horizontal offset moves the window, and the attributes are
                // copied first so their other fields are kept.
                if (windowOffset[0] > 0) {
                    WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                    layoutParams.copyFrom(window.getAttributes());
                    layoutParams.gravity = 8388659;
                    layoutParams.x = windowOffset[0];
                    layoutParams.y = windowOffset[1];
                    window.setAttributes(layoutParams);
                }
            }
            linearLayout.forceHasOverlappingRendering(false);
            linearLayout.setClipToOutline(false);
            linearLayout.setClipChildren(false);
            dialogPanel.setClipToOutline(false);
            ((COUIAlertDialogMaxLinearLayout) dialogPanel).setClipChildren(false);
            // The panel must leave its parent before linearLayout.addView, because a view that
            // already has a parent cannot be added again. The wrapper takes the panel's slot in
            // the old parent.
            ViewGroup viewGroup = (ViewGroup) dialogPanel.getParent();
            viewGroup.removeView(dialogPanel);
            viewGroup.addView(linearLayout);
            linearLayout.addView(dialogPanel);
            int shadowColor = window.getContext().getColor(ColorRes.coui_dialog_follow_hand_spot_shadow_color);
            ConnectPadUtil.setElevationToView(dialogPanel, 3, dimensionPixelOffset, dialogPanel.getResources().getDimensionPixelOffset(DimenRes.support_shadow_size_level_for_lowerP), shadowColor);
            int backgroundRes = DrawableRes.coui_alert_dialog_builder_background;
            Context decorContext = window.getDecorView().getContext();
            // The background becomes null when the decor context is missing or the id is 0.
            dialogPanel.setBackground((decorContext == null || backgroundRes == 0) ? null : decorContext.getDrawable(backgroundRes));
            dialogPanel.requestLayout();
        }
        // The listener goes on the panel itself, so it fires on the panel's next layout, such as
        // the one requested above after restyling.
        panel.addOnLayoutChangeListener(new AnchorLayoutListener(transportAdapter, panel));
    }
}
