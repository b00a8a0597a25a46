/*
 * Runnable that sets a COUIEditText's compound drawables when run: mode 0 clears all four, and any
 * other mode shows only the view's e drawable.
 */
package com.oplus.sdp.inputui;

import com.garberex.appcompat.edittext.COUIEditText;

public final class CompoundDrawableRunnable implements Runnable {
    public final int mode;
    public final COUIEditText view;

    public CompoundDrawableRunnable(COUIEditText view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                this.view.setCompoundDrawables(null, null, null, null);
                return;
            default:
                // The third argument is the right slot, and setCompoundDrawables uses the
                // drawable's existing bounds as they are.
                this.view.setCompoundDrawables(null, null, this.view.e, null);
                return;
        }
    }
}
