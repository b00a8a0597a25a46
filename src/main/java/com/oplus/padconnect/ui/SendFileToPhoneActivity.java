/*
 * Shrinks its own window to one pixel at the top-left corner so it is present without covering the
 * screen. When launched with shareToPhone set to true, it creates an ActivityMessageHandler on the
 * main looper and posts DispatchRunnable(this, 12) to the HandlerThreadManager thread. Each time
 * the window gains focus, a second runnable, DispatchRunnable(this, 19), is posted 2000 ms later.
 * onDestroy clears and drops pendingFiles.
 */
package com.oplus.padconnect.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.devicecard.ActivityMessageHandler;
import com.oplus.sdp.dialog2.HandlerThreadManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task4.DispatchRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Invisible helper activity: a 1x1 pixel window pinned to the top-left corner.
 */
public class SendFileToPhoneActivity extends Activity {
    public static final int DEFAULT_FLAGS;
    /**
     * Delay in milliseconds before the focus runnable runs.
     */
    public final int focusDelayMs = 2000;
    /**
     * Stays null unless the shareToPhone extra is true.
     */
    public ActivityMessageHandler fileShareHelper;
    /**
     * onDestroy clears this list and sets it to null, so it must not be used after destruction.
     */
    public List pendingFiles = new ArrayList();

    @Override
    public void onCreate(Bundle bundle) {
        PadConnectLog.logDebug("SendFileToPhoneActivity", "onCreate");
        super.onCreate(bundle);
        Window window = getWindow();
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        // A 1x1 window at offset 0,0 together with the top-left gravity keeps the activity almost
        // invisible.
        attributes.height = 1;
        attributes.width = 1;
        window.setAttributes(attributes);
        if (getIntent().getBooleanExtra("shareToPhone", false)) {
            fileShareHelper = new ActivityMessageHandler(this, getApplicationContext(), getMainLooper(), 0);
            HandlerThreadManager.getInstance().post(new DispatchRunnable(this, 12));
        }
    }

    @Override
    public void onDestroy() {
        PadConnectLog.logDebug("SendFileToPhoneActivity", "onDestroy");
        List list = this.pendingFiles;
        if (list != null) {
            list.clear();
            this.pendingFiles = null;
        }
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        StringLogHelper.logBoolMessage("hasFocus = ", hasFocus, "SendFileToPhoneActivity");
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The Handler is bound to the thread's looper, the main thread here; each focus gain
            // schedules another run.
            new Handler().postDelayed(new com.oplus.sdp.inputlayout.DispatchRunnable(this, 19), (long) this.focusDelayMs);
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
