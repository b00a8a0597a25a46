/*
 * Handles a long press on a quick settings tile without showing any UI of its own. If the intent
 * names PadTileService as the component, it opens the pad connect settings, either in this app or
 * through another package's action. It then records a statistic event. It finishes in every case.
 */
package com.oplus.padconnect.cast.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.icdf.fileservice.thirdapp.utils.IntentUtil;
import com.oplus.padconnect.service.PadTileService;
import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.statistic.PadStatistics;

public final class PadTileLongClickActivity extends AppCompatActivity {
  @Override
  public final void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    Intent intent = getIntent();
    if (intent != null) {
      // A missing component extra makes checkNotNull throw before finish is reached.
      Parcelable parcelable = IntentUtil.getParcelableExtra(intent, "android.intent.extra.COMPONENT_NAME");
      Intrinsics.checkNotNull(parcelable, "getParcelableExtra(...)");
      ComponentName componentName = (ComponentName)parcelable;
      if (Intrinsics.areEqual(PadTileService.class.getName(), componentName.getClassName())) {
        if (SystemUtils.isPadConnectSettingEnabled(getApplicationContext())) {
          // The incoming intent is reused with a new target class, so its extras carry over to the
          // settings screen.
          intent.setClass((Context)this, ConnectPadSettingsActivity.class);
          startActivity(intent);
        } else {
          try {
            Intent intent1 = new Intent();
            // When the in-app setting is disabled, the request goes to another package by action.
            // If nothing handles it, the failure is only logged.
            intent1.setAction("oplus.intent.action.synergy.padsetting");
            intent1.setPackage("com.oplus.linker");
            startActivity(intent1);
          } catch (ActivityNotFoundException activityNotFoundException) {
            PadConnectLog.logError("PadTileLongClickActivity", "startActivity failed: " + activityNotFoundException);
          } 
        }  
        int eventFlag = PadStatistics.CLASS_INIT;
        Context context = getApplicationContext();
        Intrinsics.checkNotNull(context, "getApplicationContext(...)");
        // The event is counted on both branches, even when starting the other package failed.
        PadStatistics.addEventCount(context, "CHR_PAD_CONNECT_START_WITH_PRESS_SETTING");
      }
    } 
    finish();
  }
}
