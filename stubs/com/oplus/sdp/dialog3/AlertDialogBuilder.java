package com.oplus.sdp.dialog3;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.oplus.sdp.handler.AlertDialogParams;

/**
 * Stand-in (COUI UI library's alert dialog builder): AndroidX's AlertDialog.Builder. The COUI
 * dialog style (bottom or centre) is kept but not drawn; a theme given first themes the dialog.
 */
public class AlertDialogBuilder extends AlertDialog.Builder {
    public final int dialogStyle;
    /** Values written straight into the builder; create() applies them. */
    public final AlertDialogParams params = new AlertDialogParams(getContext());
    /** Id of the button that takes the focus once the dialog shows; 0 for none. */
    public int focusButtonId;
    /**
     * Rebuilding on configuration changes (off unless switched on): the last configuration and
     * screen size seen, the dialog shown, whether title and content scroll, the list content and
     * custom view, and the layout mode the configuration gave.
     */
    public boolean configChangeEnabled;
    public Configuration configuration;
    public Dialog dialog;
    public int screenWidthDp;
    public int screenHeightDp;
    public boolean titleScrollable;
    public boolean contentScrollable;
    public Object listItems;
    public Object listAdapter;
    public View customView;
    public int layoutMode;
    /** Whether the dialog has a title; the COUI layout drops the title area without one. */
    public boolean hasTitle;

    public Context getDialogContext() {
        return getContext();
    }

    /** Layout mode of a configuration: its orientation. */
    public int computeLayoutMode(Configuration config) {
        return config.orientation;
    }

    public void applyConfiguration(Configuration config) {
        layoutMode = computeLayoutMode(config);
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().requestLayout();
        }
    }

    /** Builds and shows the dialog again, after the old one was dismissed. */
    public void rebuildDialog() {
        dialog = create();
        dialog.show();
    }

    public AlertDialogBuilder(Context context) {
        super(context);
        this.dialogStyle = 0;
    }

    public AlertDialogBuilder(Context context, int dialogStyle) {
        super(context);
        this.dialogStyle = dialogStyle;
    }

    public AlertDialogBuilder(Context context, int theme, int dialogStyle) {
        super(context, theme);
        this.dialogStyle = dialogStyle;
    }

    /** Called before create(); the AppCompat dialog needs no COUI layout set up first. */
    public void prepare() {
    }

    @Override
    public AlertDialog create() {
        params.apply(this);
        AlertDialog created = super.create();
        dialog = created;
        return created;
    }

    /**
     * Called after the dialog is shown; the AppCompat dialog lays out its buttons itself, and the
     * focus goes to the button focusButtonId names.
     */
    public void updateViewAfterShown() {
        if (focusButtonId != 0 && dialog != null) {
            View button = dialog.findViewById(focusButtonId);
            if (button != null) {
                button.requestFocus();
            }
        }
    }
}
