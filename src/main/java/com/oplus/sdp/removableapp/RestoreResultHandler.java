/*
 * Callback that receives a Boolean restore result. It always dismisses the installing dialog
 * first. Only on success does it open the file manager in a new task, pointed at the download
 * directory.
 */
package com.oplus.sdp.removableapp;

import androidx.appcompat.app.AlertDialog;
import com.oplus.sdp.function.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import android.content.Context;
import android.content.Intent;

import com.oplus.sdp.blur.StringLogHelper;

public final class RestoreResultHandler extends Lambda implements Function1 {
    final AlertDialog installingDialog;
    final Context context;

    /**
     * Generic entry point: it unboxes the argument, so a null or non-Boolean argument throws, and
     * it returns Unit.
     */
    @Override // com.oplus.sdp.zh.l
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public final void invoke(boolean success) {
        StringLogHelper.logBoolMessage("internalInstallApp -> restore result is ", success, "RemovableAppManager");
        // The dialog is dismissed for both outcomes, so a failed restore closes it without further
        // UI.
        this.installingDialog.dismiss();
        if (success) {
            Intent intent = new Intent("oplus.intent.action.filemanager.BROWSER_FILE");
            intent.setPackage("com.coloros.filemanager");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK allows startActivity from a non-Activity context, which would otherwise
            // throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("CurrentDir", "/storage/emulated/0/Download/Multi-Screen Connect/");
            this.context.startActivity(intent);
        }
    }

    public RestoreResultHandler(AlertDialog alertDialogHolder, Context context) {
        // Arity 1 matches the single Boolean argument.
        super(1);
        this.installingDialog = alertDialogHolder;
        this.context = context;
    }
}
