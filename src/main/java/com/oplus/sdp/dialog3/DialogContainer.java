/*
 * Pairs an AlertDialogBuilder with a ViewGroup as a DialogCallback. Both fields are set once in
 * the constructor, and the class declares no methods of its own.
 */
package com.oplus.sdp.dialog3;

import android.view.ViewGroup;

import com.oplus.sdp.callback.DialogCallback;

public final class DialogContainer implements DialogCallback {
    public final ViewGroup container;
    public final AlertDialogBuilder dialog;

    public DialogContainer(
            AlertDialogBuilder alertDialogBuilder,
            ViewGroup viewGroup) {
        this.dialog = alertDialogBuilder;
        this.container = viewGroup;
    }
}
