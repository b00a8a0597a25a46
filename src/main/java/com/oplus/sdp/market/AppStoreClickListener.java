/*
 * Click handler that opens the app store details page for one package and counts clicks for a
 * fixed set of packages. It then minimizes the normal floating window under certain conditions and
 * dismisses the dialog held by the TransportAdapter. The adapter's third field serves as the
 * Context and its second as the AlertDialog. The minimize and dismiss steps run on every click,
 * including when the package name is empty.
 */
package com.oplus.sdp.market;

import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.tracker.TransportAdapter;

/**
 * OnClickListener for launching the app store page of a specific package
 */
public final class AppStoreClickListener implements View.OnClickListener {
    /**
     * Supplies the Context through third and the AlertDialog to dismiss through second.
     */
    public final TransportAdapter manager;
    public final String packageName;

    public AppStoreClickListener(TransportAdapter manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View view) {
        TransportAdapter dataRelayManager = this.manager;
        String queryPackage = this.packageName;

        // Null and empty names both skip the store launch and the click counting.
        if (TextUtils.isEmpty(queryPackage)) {
            PadConnectLog.logDebug("DataRelayManager", "Empty packageName");
        } else {
            Uri uri = Uri.parse("market://details?id=" + queryPackage);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a Context
            // that is not an Activity.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Pins the intent to one store app; if it is not installed, the launch throws
            // ActivityNotFoundException.
            marketIntent.setPackage("com.heytap.market");
            try {
                ((Context) dataRelayManager.third).startActivity(marketIntent);
            } catch (ActivityNotFoundException e) {
                // A failed launch is only logged; the click is still counted below.
                PadConnectLog.logError("DataRelayManager", "Start App store failed");
            }
            // Example: "com.youku.phone" adds one to CHR_YOUKU_CLICK_DIALOG_TIMES, while a package
            // not listed is only logged.
            switch (queryPackage) {
                case "cn.wps.moffice_eng":
                    int value = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_WPS_CLICK_DIALOG_TIMES");
                    break;
                case "com.alibaba.android.rimet":
                    int value1 = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_DINGDING_CLICK_DIALOG_TIMES");
                    break;
                case "com.heytap.yoli":
                    int value2 = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_HEYTAP_VIDEO_CLICK_DIALOG_TIMES");
                    break;
                case "com.youku.phone":
                    int value3 = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_YOUKU_CLICK_DIALOG_TIMES");
                    break;
                case "com.heytap.browser":
                    int value4 = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_HEYTAP_BROWSER_CLICK_DIALOG_TIMES");
                    break;
                case "com.tencent.wemeet.app":
                    int value5 = PadStatistics.CLASS_INIT;
                    PadStatistics.addEventCount((Context) dataRelayManager.third, "CHR_WEMEET_CLICK_DIALOG_TIMES");
                    break;
                default:
                    PadConnectLog.logDebug("DataRelayManager", "Wrong packageName " + queryPackage);
                    break;
            }
        }
        FloatingWindowHelper normalWindow = FloatWindowManager.getHelper("float_window_normal");

        new Handler(Looper.getMainLooper());

        FloatingWindowHelper currentNormalWindow = FloatWindowManager.getHelper("float_window_normal");

        // Minimizing needs all three conditions. The current normal helper is missing or has
        // editTextFlagDefault set. The minimize helper is missing or has that flag set. The normal
        // helper fetched first is non-null.
        if (currentNormalWindow == null || currentNormalWindow.editTextFlagDefault) {
            FloatingWindowHelper minimizeWindowHelper = FloatWindowManager.getHelper("float_window_minimize");

            if ((minimizeWindowHelper == null || minimizeWindowHelper.editTextFlagDefault) && normalWindow != null) {
                PadConnectLog.logDebug("DataRelayManager", "minimizeWindow");
                normalWindow.minimizeWindow();
            }
        }

        // A null dialog, or one that is not showing, is left alone.
        Dialog dialog = (AlertDialog) dataRelayManager.second;
        if (dialog != null && dialog.isShowing()) {
            ((AlertDialog) dataRelayManager.second).dismiss();
        }
    }
}
