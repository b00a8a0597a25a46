/*
 * Shows the first senseless connection guide as a dialog over an activity with transparent bars.
 * onCreate applies the theme and layout and clears the bar colours. onResume builds and shows the
 * guide dialog on the first resume only. Its positive button is wired to a DeviceConnectCallback,
 * its negative button to a DialogClickListener, and it has a dismiss listener, all bound to this
 * activity. Permission results are forwarded to permissionChecker.
 */
package com.oplus.padconnect.cast.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.padconnect.util.DialogUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.connectui.DeviceConnectCallback;
import com.oplus.sdp.connectui.DialogDismissListener;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.CallbackClickListener;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.padconnect.DialogClickListener;
import com.oplus.sdp.handler.AlertDialogParams;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.v4.ThemeHelper;

public class SenselessConnectionGuideActivity extends AppCompatActivity {
  public static final int DEFAULT_FLAG = 0;
  
  public boolean initialized;
  
  /**
   * Set on the first onResume. The flag is not saved in the bundle, so a recreated activity shows
   * the dialog again.
   */
  public boolean firstDialogShown;
  
  public PermissionAlert permissionChecker;
  
  public SenselessConnectionGuideActivity() {
    this.initialized = false;
    this.firstDialogShown = false;
  }
  
  @Override
  public final void onCreate(Bundle bundle) {
    String configValue = ConfigConstants.configValue;
    // The theme is applied before super.onCreate so it is in place when the window is created.
    ThemeHelper.INSTANCE.applyTheme(this);
    super.onCreate(bundle);
    PadConnectLog.logDebug("SenselessConnectionGuideActivity", "SenselessConnectionGuideActivity");
    setContentView(LayoutResources.device_connect_layout);
    PadConnectLog.logInfo("SenselessConnectionGuideActivity", "configWindowFlags");
    Window window = getWindow();
    window.setStatusBarColor(0);
    window.setNavigationBarColor(0);
    // Stops the system from drawing a contrast scrim behind the transparent navigation bar.
    window.setNavigationBarContrastEnforced(false);
  }
  
  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    StringLogHelper.logIntMessage("onRequestPermissionsResult ", requestCode, "SenselessConnectionGuideActivity");
    // permissionChecker is not assigned in this class, so this relies on it having been set from
    // outside.
    this.permissionChecker.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    // The first senseless guide dialog is shown only once per activity instance.
    if (!this.firstDialogShown) {
      // The flag is set before the dialog is built, so a later resume while the dialog is open
      // does not show a second one.
      this.firstDialogShown = true;
      DialogDismissListener dialogDismissListener = new DialogDismissListener(this, 1);
      DeviceConnectCallback deviceConnectCallback = new DeviceConnectCallback(this, 9);
      Object dialogUtils = DialogUtils.INSTANCE;
      PadConnectLog.logInfo("DialogUtils", "firstSenselessGuideDialog");
      View view = LayoutInflater.from(this).inflate(LayoutResources.first_senseless_guide_view, null, false);
      AlertDialogBuilder builder = new AlertDialogBuilder(this);
      builder.setView(view);
      builder.setPositiveButton(getString(StringResources.send_no_space_know), new CallbackClickListener(deviceConnectCallback, 0));
      builder.setNegativeButton(getString(StringResources.view_device), new DialogClickListener(this, 3));
      builder.create();
      ((AlertDialogParams)builder.params).onDismissListener = dialogDismissListener;
      builder.show();
    } 
  }
}
