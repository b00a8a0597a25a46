/*
 * On each resume, either starts a runtime-permission check through a PermissionAlert or posts a
 * DispatchRunnable 200 ms later. The posted path is taken when CommonUtils reports that no
 * permission dialog is needed. The permissionRequester field links the steps: onResume creates it
 * only while it is null, and onRequestPermissionsResult forwards results to it. onStop and
 * onDestroy dismiss its dialog and set it to null, so the next resume can start a fresh check.
 */
package com.oplus.padconnect.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.dialog.PermissionAlert;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.task4.DispatchRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class CheckPermissionActivity extends AppCompatActivity {
	private static final String TAG = "CheckPermissionActivity";
	public PermissionAlert permissionRequester;
	public static final int DEFAULT_CODE = 0;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PadConnectLog.logInfo(TAG, "onCreate");
		setContentView(LayoutResources.activity_base_settings);
	}

	@Override
	public final void onStart() {
		super.onStart();
		PadConnectLog.logInfo(TAG, "onStart");
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (CommonUtils.needsPermissionDialog(this)) {
			PadConnectLog.logDebug(TAG, "firstUseSynergy true");
			PadConnectLog.logInfo(TAG, "checkRuntimePermissions");
			// The null guard keeps repeated resumes without an intervening stop from creating a
			// second alert and issuing a second request.
			if (permissionRequester == null) {
				permissionRequester = new PermissionAlert(this);
				permissionRequester.checkRuntimePermissions(this);
			}
		} else {
			// Posting through the main thread's handler runs the runnable on the UI thread after
			// this resume has returned.
			getMainThreadHandler().postDelayed(new DispatchRunnable(this, 11), 200);
		}

		PadConnectLog.logInfo(TAG, "onResume");
	}


	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		Intrinsics.checkNotNullParameter(permissions, "permissions");
		Intrinsics.checkNotNullParameter(grantResults, "grantResults");
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		StringLogHelper.logIntMessage("onRequestPermissionsResult ", requestCode, TAG);
		PermissionAlert permissionAlert = permissionRequester;
		// Results that arrive after onStop has cleared the field are dropped.
		if (permissionAlert != null) {
			permissionAlert.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
		}
	}


	@Override
	public final void onStop() {
		super.onStop();
		PermissionAlert permissionAlert = permissionRequester;
		if (permissionAlert != null) {
			if (permissionAlert != null) {
				permissionAlert.dismissDialog();
			}
			// Clearing the field after the dismiss makes onDestroy skip a second dismiss and lets
			// onResume build a new alert.
			permissionRequester = null;
		}
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		PermissionAlert permissionAlert = permissionRequester;
		if (permissionAlert != null) {
			if (permissionAlert != null) {
				permissionAlert.dismissDialog();
			}
			permissionRequester = null;
		}
	}
}
