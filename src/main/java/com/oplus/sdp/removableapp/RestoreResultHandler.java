package com.oplus.sdp.removableapp;

import android.content.Context;
import android.content.Intent;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.handler.AlertDialogHolder;
import com.oplus.sdp.lambda.LambdaBase;
import com.oplus.sdp.nh.UnitValue;
import com.oplus.sdp.function.l;

/**
 * Handles the restore result: the installing dialog always closes, and only success opens the file
 * manager.
 */
public final class RestoreResultHandler extends LambdaBase implements l {
    final AlertDialogHolder installingDialog;
    final Context context;

    @Override // com.oplus.sdp.zh.l
    public Object invoke(Object obj) {
        invoke(((Boolean) obj).booleanValue());
        return UnitValue.a;
    }

    public final void invoke(boolean success) {
        StringLogHelper.logBoolMessage("internalInstallApp -> restore result is ", success, "RemovableAppManager");
        // Dismissed before startActivity so the dialog closes even if the launch throws.
        this.installingDialog.dismiss();
        if (success) {
            Intent intent = new Intent("oplus.intent.action.filemanager.BROWSER_FILE");
            // setPackage limits the intent to that app; if it is not installed, startActivity
            // throws.
            intent.setPackage("com.coloros.filemanager");
            intent.addFlags(67108864);
            intent.addFlags(268435456);
            intent.putExtra("CurrentDir", "/storage/emulated/0/Download/Multi-Screen Connect/");
            this.context.startActivity(intent);
        }
    }

    public RestoreResultHandler(AlertDialogHolder alertDialogHolder, Context context) {
        super(1);
        this.installingDialog = alertDialogHolder;
        this.context = context;
    }
}
