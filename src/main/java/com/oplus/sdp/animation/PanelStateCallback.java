/*
 * Reacts to bottom sheet state changes for one of three panel types chosen by kind, casting the
 * untyped target to match. Kind 0 drives a CardPanelSheet: it calls onSheetHidden on state 5 and
 * hides the soft keyboard on state 2 when the behavior's o1 field is true. Kind 1 cancels a
 * PanelSheetDialog on state 5, and any other kind calls h(false, false) on a PanelDialogFragment
 * on state 5. Sheet view changes are ignored.
 */
package com.oplus.sdp.animation;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.oplus.sdp.panel.BottomSheetStateCallback;
import com.oplus.sdp.panel.PanelDialogFragment;
import com.oplus.sdp.panel.PanelSheetDialog;

public final class PanelStateCallback extends BottomSheetStateCallback {
    public final int kind;
    /**
     * Its runtime type must match kind, or the cast in onStateChanged throws ClassCastException.
     */
    public final Object target;

    public PanelStateCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onSheetViewChanged(View view) {
        return;
    }

    @Override // com.oplus.sdp.panel.BottomSheetStateCallback
    public void onStateChanged(View view, int i) {
        switch (kind) {
            case 0:
                if (i == 5) {
                    ((CardPanelSheet) target).onSheetHidden();
                }
                if (i != 2) {
                    return;
                }
                CardPanelSheet panel = (CardPanelSheet) target;
                if (((COUIBottomSheetBehavior) panel.behavior).o1) {
                    View view2 = panel.panelView;
                    InputMethodManager inputMethodManager = panel.inputMethodManager;
                    // The hide call is skipped when there is no InputMethodManager or it is not
                    // active; the window token is taken from the panel's view.
                    if (inputMethodManager == null || !inputMethodManager.isActive()) {
                        return;
                    }
                    panel.inputMethodManager.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                    return;
                }
                return;
            case 1:
                if (i == 5) {
                    ((PanelSheetDialog) target).cancel();
                    return;
                }
                return;
            default:
                if (i == 5) {
                    ((PanelDialogFragment) target).h(false, false);
                    return;
                }
                return;
        }
    }
}
