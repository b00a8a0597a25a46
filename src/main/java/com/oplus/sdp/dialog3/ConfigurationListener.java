/*
 * Reacts to system configuration changes for three kinds of dialog. For an AlertDialogBuilder with
 * config changes enabled and a live dialog, it stores the new configuration. It refreshes the max
 * heights of the title and content scroll views when the screen size changed, then records the new
 * size. It then either re-applies the layout in place or dismisses and rebuilds the dialog. Bottom
 * sheets forward the change when enabled, and clipboard dialogs log and forward it every time.
 * `onLowMemory` acts only for clipboard dialogs, where it just logs.
 */
package com.oplus.sdp.dialog3;

import android.app.Dialog;
import android.content.ComponentCallbacks;
import android.content.res.Configuration;
import android.view.View;
import android.widget.FrameLayout;

import com.garberex.appcompat.dialog.widget.COUIMaxHeightNestedScrollView;
import com.garberex.appcompat.statement.COUIMaxHeightScrollView;
import com.oplus.padconnect.icdf.clipboard.ui.ClipboardDialog;
import com.oplus.sdp.animation.BottomSheetDialog;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialogres.DimenRes;
import com.oplus.sdp.dialogres.IdRes;
import com.oplus.sdp.log.CouiLogger;

/**
 * Type 0 expects an AlertDialogBuilder target, type 1 a BottomSheetDialog, and any other type a
 * ClipboardDialog.
 */
public final class ConfigurationListener implements ComponentCallbacks {
    public final int type;

    public final Object target;

    public ConfigurationListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        switch (this.type) {
            case 0:
                AlertDialogBuilder builder = (AlertDialogBuilder) this.target;
                // When `configChangeEnabled` is false, the whole change is ignored, including the
                // stored configuration and screen size.
                if (builder.configChangeEnabled) {
                    // Stored before use, because the lines below read the new sizes and layout
                    // mode from `builder.configuration`.
                    builder.configuration = configuration;
                    Dialog dialog = builder.dialog;
                    if (dialog != null) {
                        // Max heights are refreshed only once the dialog's own resources report the new screen size.
                        if ((builder.screenWidthDp != configuration.screenWidthDp && configuration.screenWidthDp == ((AlertDialogBuilder) this.target).dialog.getContext().getResources().getConfiguration().screenWidthDp) || (builder.screenHeightDp != configuration.screenHeightDp && configuration.screenHeightDp == ((AlertDialogBuilder) this.target).dialog.getContext().getResources().getConfiguration().screenHeightDp)) {
                            // A layout that replaces the view with a different type cannot take a
                            // max height, so it is logged and skipped rather than cast.
                            if (((AlertDialogBuilder) this.target).titleScrollable) {
                                View findViewById = ((AlertDialogBuilder) this.target).dialog.findViewById(IdRes.alert_title_scroll_view);
                                if (findViewById instanceof COUIMaxHeightScrollView) {
                                    ((COUIMaxHeightScrollView) findViewById).setMaxHeight(((AlertDialogBuilder) this.target).getDialogContext().getResources().getDimensionPixelSize(DimenRes.coui_alert_dialog_builder_title_scroll_max_height));
                                } else {
                                    CouiLogger.error("COUIAlertDialogBuilder", "alert_title_scroll_view is error; Need to check whether the application has a layout that covers the coui's");
                                }
                            }
                            if (((AlertDialogBuilder) this.target).contentScrollable) {
                                View findViewById2 = ((AlertDialogBuilder) this.target).dialog.findViewById(IdRes.scrollView);
                                if (findViewById2 instanceof COUIMaxHeightNestedScrollView) {
                                    ((COUIMaxHeightNestedScrollView) findViewById2).setMaxHeight(((AlertDialogBuilder) this.target).getDialogContext().getResources().getDimensionPixelSize(DimenRes.coui_alert_dialog_builder_content_max_height));
                                } else {
                                    CouiLogger.error("COUIAlertDialogBuilder", "scrollView is error; Need to check whether the application has a layout that covers the coui's");
                                }
                            }
                        }

                        // The stored size is updated whether or not a refresh ran. For example,
                        // with a stored width of 360, a new width of 600 and dialog resources
                        // still at 360, nothing is refreshed and the stored width becomes 600. A
                        // later callback at 600 then sees no change.
                        AlertDialogBuilder builder2 = (AlertDialogBuilder) this.target;
                        builder2.screenWidthDp = builder2.configuration.screenWidthDp;
                        builder2.screenHeightDp = builder2.configuration.screenHeightDp;

                        // Three outcomes. With no list and a different computed layout mode, the
                        // configuration is applied in place. With a list item array or adapter
                        // present, the dialog is torn down and rebuilt. Otherwise nothing more
                        // happens.
                        if (builder.listItems == null && builder.listAdapter == null && builder.layoutMode != builder.computeLayoutMode(builder.configuration)) {
                            builder.applyConfiguration(configuration);
                        } else if (builder.listItems != null || builder.listAdapter != null) {
                            // Nulling both fields means the next config change skips this rebuild
                            // path and takes the in-place check above.
                            builder.listAdapter = null;
                            builder.listItems = null;
                            if (builder.customView != null) {
                                // Android throws IllegalStateException when a view that still has
                                // a parent is added elsewhere, so the custom view is detached from
                                // the old panel before the rebuild.
                                View customPanel = builder.dialog.getWindow().findViewById(IdRes.custom);
                                if (customPanel instanceof FrameLayout) {
                                    ((FrameLayout) customPanel).removeView(builder.customView);
                                } else {
                                    CouiLogger.error("COUIAlertDialogBuilder", "custom is error; Need to check whether the application has a layout that covers the coui's");
                                }
                            }
                            builder.dialog.dismiss();
                            builder.rebuildDialog();
                        }
                    }
                }
                return;
            case 1:
                // The bottom sheet gets the change only when its `configChangeEnabled` flag is
                // set.
                BottomSheetDialog sheetDialog = (BottomSheetDialog) this.target;
                if (sheetDialog.configChangeEnabled) {
                    sheetDialog.onConfigurationUpdated(configuration);
                    return;
                }
                return;
            default:
                // Clipboard dialogs have no enable flag, so every change is logged and forwarded.
                PadConnectLog.logInfo(((ClipboardDialog) this.target).getTag(), "onConfigurationChanged");
                ClipboardDialog.dispatchConfigurationChanged((ClipboardDialog) this.target, configuration);
                return;
        }
    }

    @Override
    public final void onLowMemory() {
        switch (this.type) {
            case 0:
                return;
            case 1:
                return;
            default:
                PadConnectLog.logInfo(((ClipboardDialog) this.target).getTag(), "onLowMemory");
                return;
        }
    }
}
