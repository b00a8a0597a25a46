package com.oplus.sdp.viewcompat;

import com.oplus.padconnect.util.DialogUtils;

/**
 * Dialog step posted to the main thread; kind 17 closes whichever app dialog is showing.
 */
public final class DialogTask implements Runnable {
    public final int kind;

    public DialogTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogUtils.INSTANCE.dismissAnyDialog();
    }
}
