/*
 * Posts the material flow notification, or first requests runtime permissions, depending on the
 * intent and on whether permissions are still missing. onCreate reads a serialized map from the
 * intent. With a map, it counts permission requests in shared preferences and then asks, finishes,
 * or shows the notification and finishes. Without a map, it asks for permissions only in the NFC
 * no-permission case. Permission results go to the PermissionAlert, and the notification is posted
 * once nothing is missing, except in the NFC case.
 */
package com.oplus.padconnect.cast.ui;

import com.oplus.sdp.link.LinkManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.databus.DeviceListCallback;
import com.oplus.sdp.databus.LinkManagerHolder;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

import java.util.HashMap;

public class GuideActivity extends AppCompatActivity {
  public static final int DEFAULT_FLAG = 0;
  
  public PermissionAlert permissionChecker;
  
  /**
   * The map taken from the intent. It is handed to the shared LinkManager when no device name is
   * known yet.
   */
  public HashMap materialFlowMap;
  
  public final void showMaterialFlowNotification() {
    PadConnectLog.logDebug("GuideActivity", "showMaterialFlowNotification");
    // With no device name recorded, the shared LinkManager is initialised and given
    // materialFlowMap before cached devices are requested. Otherwise, cached devices are requested
    // with a ResultCallback bound to this activity.
    if (ConnectPadState.deviceName.isEmpty()) {
      LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
      linkManager.initConnect();
      linkManager.materialFlowMap = this.materialFlowMap;
      LinkManager.getCachedDevices(0, new DeviceListCallback(linkManager, 1));
      return;
    } 
    LinkManager.getCachedDevices(2, new ResultCallback(this, 0));
  }
  
  @Override
  public final void onCreate(Bundle bundle) {
    String configValue = ConfigConstants.configValue;
    // The theme is applied before super.onCreate and setContentView, so it is in place when the
    // window and layout are created.
    ThemeHelper.INSTANCE.applyTheme(this);
    // Passing zero for both resources turns off the enter transition animation.
    overridePendingTransition(0, 0);
    super.onCreate(bundle);
    PadConnectLog.logDebug("GuideActivity", "GuideActivity onCreate");
    setContentView(LayoutResources.device_connect_layout);
    // Immersive sticky mode lays the content out behind both system bars and hides them.
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    // The two bar colours below require this flag.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    getWindow().setNavigationBarColor(0);
    getWindow().setStatusBarColor(0);
    try {
      // A missing extra leaves the map null and takes the else branch. A value of another type
      // throws ClassCastException, which the catch below logs.
      this.materialFlowMap = (HashMap)getIntent().getSerializableExtra("material_flow_map");
      if (this.materialFlowMap != null) {
        int refuseCount = getSharedPreferences("local_config", Context.MODE_PRIVATE).getInt("refuse_count", 0);
        if (CommonUtils.needsPermissionDialog(this)) {
          // Ask for the permissions at most twice, counting each request.
          if (refuseCount < 2) {
            // Stored values 0 and 1 each lead to a request and become 1 and 2. Once the stored
            // value is 2, the activity just finishes. Nothing here resets the count.
            refuseCount++;
            SharedPreferences.Editor editor = getSharedPreferences("local_config", Context.MODE_PRIVATE).edit();
            editor.putInt("refuse_count", refuseCount);
            // commit writes synchronously, so the new count is stored before the dialog appears.
            editor.commit();
            PadConnectLog.logDebug("GuideActivity", "checkRuntimePermissions");
            PermissionAlert permissionAlert2 = this.permissionChecker;
            // The same PermissionAlert is reused, and any dialog from an earlier check is
            // dismissed before checking again.
            if (permissionAlert2 == null) {
              this.permissionChecker = new PermissionAlert(this);
            } else {
              permissionAlert2.dismissDialog();
            } 
            this.permissionChecker.checkRuntimePermissions(this);
          } else {
            finish();
          } 
        } else {
          // When no permission dialog is needed, the notification is posted and the activity
          // closes at once.
          showMaterialFlowNotification();
          finish();
        } 
      } else {
        if (getIntent().getBooleanExtra("no_permission_conflict_when_nfc_connect", false)) {
          PadConnectLog.logDebug("GuideActivity", "no permission when nfc connect");
          PadConnectLog.logDebug("GuideActivity", "checkRuntimePermissions");
          PermissionAlert permissionAlert = this.permissionChecker;
          if (permissionAlert == null) {
            this.permissionChecker = new PermissionAlert(this);
          } else {
            permissionAlert.dismissDialog();
          } 
          this.permissionChecker.checkRuntimePermissions(this);
        } else {
          finish();
        } 
        return;
      } 
    } catch (Exception exception) {
      PadConnectLog.logError("GuideActivity", "getIntent error");
    } 
  }
  
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    StringLogHelper.logIntMessage("onRequestPermissionsResult ", requestCode, "GuideActivity");
    // permissionChecker is created only on onCreate's request paths, so this relies on one of them
    // having run.
    this.permissionChecker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    try {
      // In the NFC case only the permissions were wanted. In the material flow case, the
      // notification is posted once no permission dialog is needed.
      if (!getIntent().getBooleanExtra("no_permission_conflict_when_nfc_connect", false) && !CommonUtils.needsPermissionDialog(this)) {
        showMaterialFlowNotification();
      }
    } catch (Exception exception) {
      PadConnectLog.logError("GuideActivity", "getIntent error");
    } 
  }
}
