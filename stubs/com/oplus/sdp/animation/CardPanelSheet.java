package com.oplus.sdp.animation;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Stand-in (UI library's bottom-sheet dialog fragment): Material's BottomSheetDialogFragment whose
 * dialog is the panel BottomSheetDialog. It shows one panel page (BasePanelFragment) as its child,
 * keeps the panel's maximum size and whether it may be dragged or hidden, and tells the page when
 * the panel shows.
 */
public class CardPanelSheet extends BottomSheetDialogFragment {
    public BasePanelFragment panelFragment;
    public boolean panelDraggable = true;
    public boolean hideable = true;
    public boolean showAnimation = true;
    public int panelMaxHeight;
    public int panelMaxWidth;
    public BottomSheetDialog dialog;
    public BottomSheetBehavior behavior;
    /** The container of the panel page inside the dialog. */
    public View panelView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        dialog = new BottomSheetDialog(context, getTheme());
        behavior = dialog.getBehavior();
        behavior.setHideable(hideable);
        dialog.setDraggable(panelDraggable);
        FrameLayout container = new FrameLayout(context);
        container.setId(View.generateViewId());
        panelView = container;
        dialog.setContentView(container);
        dialog.setOnShowListener(shown -> {
            if (panelFragment != null) {
                panelFragment.onShow(Boolean.TRUE);
            }
        });
        updatePanelSize();
        refreshPanelFragment(panelView, showAnimation);
        return dialog;
    }

    /** Applies the maximum panel height and width (pixels, 0 for none) to the sheet. */
    public void updatePanelSize() {
        if (behavior == null) {
            return;
        }
        if (panelMaxHeight > 0) {
            behavior.setMaxHeight(panelMaxHeight);
        }
        if (panelMaxWidth > 0) {
            behavior.setMaxWidth(panelMaxWidth);
        }
    }

    /** Puts the panel page into the container; before the dialog exists, showing does it. */
    public void refreshPanelFragment(View container, boolean animate) {
        if (container == null || panelFragment == null) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(container.getId(), panelFragment).commit();
    }

    public void hide() {
        dismiss();
    }

    public void dismissPanel() {
        dismissAllowingStateLoss();
    }
}
