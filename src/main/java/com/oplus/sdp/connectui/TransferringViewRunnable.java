/*
 * Runs a deferred animation step on TransferringFileView, chosen by mode. Mode 0 collapses the
 * view and updates its title tips with the value 8. Any other mode expands the view only while
 * isDisappearAnimation is true, and otherwise the run does nothing.
 */
package com.oplus.sdp.connectui;

import androidx.annotation.NonNull;

import com.oplus.padconnect.cast.ui.TransferringFileView;

/**
 * Runnable for UI change in TransferringFileView
 *
 */
public final class TransferringViewRunnable implements Runnable {
    private final static int RECEIVE_MODE = 0;

    public final int mode;
    @NonNull
    public final TransferringFileView view;

    public TransferringViewRunnable(@NonNull TransferringFileView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        if (mode == RECEIVE_MODE) {
            runReceiveMode();
        } else {
            runTransferMode();
        }
    }

    private void runReceiveMode() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        view.startCollapseAnimation();
        view.updateTitleTips(8);
    }

    private void runTransferMode() {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "this$0");
        if (view.isDisappearAnimation) {
            view.startExpandAnimation();
        }
    }
}
