package com.oplus.sdp.accessibility.helper;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

/**
 * Not built (README left-out list): the first-commit member of CallbackAdapter that is a copy of
 * Material's drag-handle click command; it reads the handle's private fields, which the served
 * Material library keeps to itself. Nothing in the tree calls it; the served BottomSheetDragHandleView
 * does this work. Kept here, out of CallbackAdapter, so that CallbackAdapter compiles.
 */
final class CallbackAdapterLibraryRoles {
    public final Object target = null;

    public final boolean onDragHandleTouch(View view) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
        // Returning false leaves the touch unconsumed.
        if (!handleView.f) {
            return false;
        }
        // Toggle the sheet between collapsed, expanded and half-expanded states
        boolean halfExpandable = !handleView.d.s();
        // From 4 or 3 the next state is 6 whenever halfExpandable holds. Otherwise 4 and 3 swap.
        // Any other state goes to 3 or 4 depending on g.
        int state = handleView.d.p();
        int nextState;
        if (state == 4) {
            nextState = halfExpandable ? 6 : 3;
        } else if (state == 3) {
            nextState = halfExpandable ? 6 : 4;
        } else {
            nextState = handleView.g ? 3 : 4;
        }
        handleView.d.F(nextState);
        return true;
    }
}
