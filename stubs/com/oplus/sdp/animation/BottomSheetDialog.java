package com.oplus.sdp.animation;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.view.WindowCompat;

/**
 * Stand-in (UI library's bottom-sheet panel dialog): Material's BottomSheetDialog whose content
 * sits in a panel under a drag handle. It keeps the panel's width and height, whether dragging
 * and cancelling by the panel are allowed, the panel background and its tint, and tells a dismiss
 * callback and a dismiss-animation listener when it goes.
 */
public class BottomSheetDialog extends com.google.android.material.bottomsheet.BottomSheetDialog {
    private static final float CORNER_DP = 24.0f;
    private static final float HANDLE_WIDTH_DP = 32.0f;
    private static final float HANDLE_HEIGHT_DP = 4.0f;
    private static final float DIM_AMOUNT = 0.6f;

    /** The panel: drag handle above the content. */
    public PanelLayout panelLayout;
    public View panelView;
    public View contentView;
    public View cardContainer;
    public GradientDrawable backgroundDrawable;
    public int backgroundTint = Color.WHITE;
    public boolean shouldShowBackground;
    /** Panel width in pixels; 0 keeps the layout's own width. */
    public int panelWidth;
    public OnDismissAnimationListener dismissAnimationListener;
    /** Whether a configuration change lays the window out again. */
    public boolean configChangeEnabled;
    private OnDismissCallback dismissCallback;
    /** Whether the panel may be cancelled, and whether a touch outside it cancels it. */
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = true;

    /** Told when the dialog is dismissed. */
    public interface OnDismissCallback {
        void onDismiss();
    }

    /** Told when the panel has gone from the screen. */
    public interface OnDismissAnimationListener {
        void onDismissAnimationEnd();
    }

    /** The panel's layout: a drag handle at the top, then the content. */
    public static class PanelLayout extends LinearLayout {
        private final View dragView;

        public PanelLayout(Context context) {
            super(context);
            setOrientation(VERTICAL);
            float density = context.getResources().getDisplayMetrics().density;
            dragView = new View(context);
            GradientDrawable handle = new GradientDrawable();
            handle.setColor(Color.LTGRAY);
            handle.setCornerRadius(HANDLE_HEIGHT_DP * density / 2);
            dragView.setBackground(handle);
            LayoutParams params = new LayoutParams(Math.round(HANDLE_WIDTH_DP * density), Math.round(HANDLE_HEIGHT_DP * density));
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = params.bottomMargin = Math.round(HANDLE_HEIGHT_DP * 2 * density);
            addView(dragView, params);
        }

        public View getDragView() {
            return dragView;
        }
    }

    public BottomSheetDialog(Context context, int theme) {
        super(context, theme);
        float radius = CORNER_DP * context.getResources().getDisplayMetrics().density;
        backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        backgroundDrawable.setTint(backgroundTint);
        panelLayout = new PanelLayout(context);
        panelLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        panelView = panelLayout;
        cardContainer = panelLayout;
    }

    @Override
    public void setContentView(View view) {
        if (contentView != null) {
            panelLayout.removeView(contentView);
        }
        contentView = view;
        panelLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setBackground(backgroundDrawable);
        if (panelWidth != 0) {
            panelLayout.setLayoutParams(new ViewGroup.LayoutParams(panelWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        super.setContentView(panelLayout);
    }

    /** Whether a touch on the panel's outside or the back key may cancel it. */
    public void setPanelCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        this.cancelable = cancelable;
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        cancelable |= cancel;
        canceledOnTouchOutside = cancel;
    }

    /** Dims the window behind the panel by how far the panel has come in (0 to 1), or gone out when inverted. */
    public static void updateProgress(BottomSheetDialog panel, float fraction, boolean inverted) {
        if (panel.getWindow() != null) {
            panel.getWindow().setDimAmount(DIM_AMOUNT * Math.max(0f, Math.min(1f, inverted ? 1f - fraction : fraction)));
        }
    }

    public void setDraggable(boolean draggable) {
        getBehavior().setDraggable(draggable);
    }

    /** A height in pixels, or -2 to wrap the content. */
    public void setPanelHeight(int height) {
        ViewGroup.LayoutParams params = panelLayout.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(panelWidth != 0 ? panelWidth : ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        panelLayout.setLayoutParams(params);
        if (height > 0) {
            getBehavior().setPeekHeight(height);
        }
    }

    /** Whether the window should draw behind the system bars. */
    public boolean shouldLayoutFullscreen() {
        return getEdgeToEdgeEnabled();
    }

    public void updateWindowLayout(boolean fullscreen) {
        if (getWindow() != null) {
            WindowCompat.setDecorFitsSystemWindows(getWindow(), !fullscreen);
        }
    }

    public void onConfigurationUpdated(Configuration configuration) {
        if (isShowing()) {
            updateWindowLayout(shouldLayoutFullscreen());
        }
    }

    public void setDismissCallback(OnDismissCallback callback) {
        dismissCallback = callback;
    }

    @Override
    public void dismiss() {
        boolean wasShowing = isShowing();
        super.dismiss();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }
        if (wasShowing && dismissAnimationListener != null) {
            dismissAnimationListener.onDismissAnimationEnd();
        }
    }
}
