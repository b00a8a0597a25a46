/*
 * A debug screen whose onClick compares the clicked view's id against four button ids. btn1 sends
 * a batch of statistic uploads, and btn2 wipes every key in the private "sp_name_statistic"
 * preferences file. btn3 and btn4 only log.
 */
package com.oplus.padconnect.test;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.statistic.PadStatistics;

public class TestActivity extends AppCompatActivity {
    private static final String TAG = "TestActivity";

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_test);

        Button btn1 = findViewById(ViewIds.btn1);
        Button btn2 = findViewById(ViewIds.btn2);
        Button btn3 = findViewById(ViewIds.btn3);
        Button btn4 = findViewById(ViewIds.btn4);
    }

    // Handles clicks on the test buttons
    public void onClick(View view) {
        // The ids are checked one after another and each matching branch returns, so a click runs
        // at most one action; an id that matches none of them does nothing.
        if (view.getId() == ViewIds.btn1) {
            PadConnectLog.logInfo(TAG, "btn1 onclick");
            PadConnectLog.logInfo(TAG, "updateCastStatistic");
            int i = PadStatistics.transferType;
            // The cast, switch, NFC unlock, senseless and capsule statistics are sent in that
            // order. Each call gets the application context, which outlives this activity.
            PadStatistics.uploadCastStatisticEvent(getApplicationContext());
            ViewUtils2.trackSwitchStatistics(getApplicationContext());
            ViewUtils2.trackNfcUnlockSwitch(getApplicationContext());
            DeviceUtil.uploadSenselessStatistic(getApplicationContext());
            PadStatistics.uploadCapsuleEvent(getApplicationContext());
            return;
        }
        if (view.getId() == ViewIds.btn2) {
            PadConnectLog.logInfo(TAG, "btn2 onclick");
            PadConnectLog.logInfo(TAG, "clearStatisticData");
            int i = PadStatistics.transferType;
            Context context = getApplicationContext();
            Intrinsics.checkNotNullParameter(context, "context");
            PadConnectLog.logInfo("StatisticEvent", "clearStatisticData");
            // clear() removes every key in the file, not only the ones the uploads wrote. apply()
            // writes to disk asynchronously, so this method returns before the write has finished.
            context.getSharedPreferences("sp_name_statistic", Context.MODE_PRIVATE).edit().clear().apply();
            return;
        }
        if (view.getId() == ViewIds.btn3) {
            PadConnectLog.logInfo(TAG, "btn3 onclick");
            return;
        }
        if (view.getId() == ViewIds.btn4) {
            PadConnectLog.logInfo(TAG, "btn4 onclick");
        }
    }
}
