/*
 * Runs on the main looper through DragFileHelper's handler to update its transfer view and clear
 * its copying flag. Kind 0 finishes a transfer, kind 1 closes the copy view only while copying is
 * set, and any other value cancels.
 */
package com.oplus.sdp.floatwindow;

import kotlin.jvm.internal.Intrinsics;

public final class CopyViewRunnable implements Runnable {
    public final int kind;
    public final DragFileHelper owner;

    public CopyViewRunnable(DragFileHelper owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        DragFileHelper owner = this.owner;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.view.updateTitleTips(4);
                owner.copying = false;
                return;
            case 1:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // Because of this guard, a second close after copying has been cleared leaves the
                // view untouched.
                if (owner.copying) {
                    owner.view.handleTransferState(2);
                    owner.copying = false;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.copying = false;
                owner.view.cancelTransfer();
                return;
        }
    }
}
