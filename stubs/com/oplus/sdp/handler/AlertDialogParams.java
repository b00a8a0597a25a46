package com.oplus.sdp.handler;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Stand-in (UI library's alert dialog parameters): the values a caller writes straight into the
 * builder's parameters instead of calling its setters; the builder hands the ones set on to the
 * AndroidX dialog when it creates it.
 */
public class AlertDialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public DialogInterface.OnDismissListener onDismissListener;

    public AlertDialogParams(Context context) {
        this.context = context;
    }

    public void apply(AlertDialog.Builder builder) {
        if (title != null) {
            builder.setTitle(title);
        }
        if (message != null) {
            builder.setMessage(message);
        }
        if (positiveButtonText != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonListener);
        }
        if (onDismissListener != null) {
            builder.setOnDismissListener(onDismissListener);
        }
    }
}
