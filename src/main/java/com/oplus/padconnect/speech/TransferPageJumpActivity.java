/*
 * Routes a jump request to a settings page. The jump_screen_mirror extra opens SetMirrorActivity,
 * otherwise jump_screen_content opens SetDataTransActivity, and this activity always finishes
 * without showing anything.
 */
package com.oplus.padconnect.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.SetDataTransActivity;
import com.oplus.padconnect.ui.SetMirrorActivity;

public class TransferPageJumpActivity extends AppCompatActivity {
    /**
     * Activities are started through this application context, so each needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public final Context applicationContext = PadConnectApplication.appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        Context context = applicationContext;
        // Mirror wins when both extras are true; a null intent or neither extra just finishes.
        if (intent == null || !intent.getBooleanExtra("jump_screen_mirror", false)) {
            if (intent != null && intent.getBooleanExtra("jump_screen_content", false)) {
                Intent intent2 = new Intent(context, SetDataTransActivity.class);
                intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent2);
                finish();
            } else {
                finish();
            }
        } else {
            Intent intent3 = new Intent(context, SetMirrorActivity.class);
            intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent3);
            finish();
        }
        // super.onCreate still runs after finish is requested.
        super.onCreate(savedInstanceState);
    }
}
