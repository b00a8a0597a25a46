/*
 * Checks the seven runtime permissions in REQUIRED_PERMISSIONS, asks the system for whichever are
 * missing, and after the answer shows a dialog that steers the user to settings for the denied
 * ones. checkRuntimePermissions reads a provider flag and posts a task to the main looper after
 * 200 ms. checkPermission sets checkStarted and requests the missing permissions with code 1001.
 * The host activity must pass that result to onRequestPermissionsResult, which re-checks every
 * required permission and then either calls permissionCallback.onGranted or routes the denials
 * through showGuideSettingsDialog. ConnectPadState.foregroundStatus is true while the system
 * prompt is up and false once a result arrives.
 */
package com.oplus.sdp.dialog;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.adapter.PermissionListAdapter;
import com.oplus.sdp.databus.MessageUtils;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.floatwindow.ActionRunnable2;
import com.oplus.sdp.handler.DialogHolder;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.LayoutResources;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.ViewIds;
import com.oplus.sdp.padconnect.DialogClickListener;
import com.oplus.sdp.model2.KeyValuePair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class PermissionAlert {
    /**
     * The check loop walks this array in order, so needPermissionList keeps this order. Each entry
     * also has a key in both maps filled by the static block, which the list dialog needs.
     */
    public static final String[] REQUIRED_PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_IMAGES", "android.permission.NEARBY_WIFI_DEVICES"};
    /**
     * Maps each permission string to the string resource id of its group title. Both bluetooth
     * permissions and NEARBY_WIFI_DEVICES share the bluetooth title, and video and images share
     * the photo-and-video title. Values are read back by casting to Integer.
     */
    public static final HashMap permissionTitleResIds = new HashMap();
    /**
     * Maps each permission string to the resource id of its group description, grouped the same
     * way as the titles.
     */
    public static final HashMap permissionDescResIds = new HashMap();
    public final Activity activity;
    /**
     * Gets onGranted when every required permission is held. This happens either directly in
     * checkPermission or after a result.
     */
    public DialogHolder permissionCallback = new DialogHolder(this, 11);
    /**
     * Holds the dialog last built by showPermissionDialog or showDialogWithMessage; dismissDialog
     * clears it.
     */
    public AlertDialog dialog;
    public AlertDialog guideDialog;
    /**
     * Set by checkPermission. onRequestPermissionsResult shows the guide dialog for denials the
     * system can still prompt for only when this is true.
     */
    public boolean checkStarted;
    /**
     * Title/description entries listed by the permission list dialog. The adapter receives this
     * list itself, so it is cleared and refilled in place.
     */
    public final ArrayList permissionItems = new ArrayList();
    /**
     * Created on first use and cleared on each check. It holds the missing permissions in
     * REQUIRED_PERMISSIONS order.
     */
    public ArrayList needPermissionList;

    public PermissionAlert(Activity activity) {
        this.activity = activity;
    }

    public final void checkPermission(final Activity activity) {
        PadConnectLog.logDebug("RuntimePermissionAlert", "checkPermission ");
        String[] requiredPermissions = REQUIRED_PERMISSIONS;
        DialogHolder callback = this.permissionCallback;
        this.checkStarted = true;
        this.permissionCallback = callback;
        boolean hasAllPermission = true;
        // Reuses the list across checks so a second call does not keep the previous run's entries.
        if (this.needPermissionList == null) {
            PadConnectLog.logDebug("RuntimePermissionAlert", "mNeedPermissionList = new ArrayList<>()");
            this.needPermissionList = new ArrayList();
        } else {
            PadConnectLog.logDebug("RuntimePermissionAlert", "mNeedPermissionList.clear()");
            this.needPermissionList.clear();
        }

        int index;
        int size;
        for (index = 0; index < requiredPermissions.length; ++index) {
            String permission = requiredPermissions[index];
            // Anything other than PERMISSION_GRANTED counts as missing.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                this.needPermissionList.add(permission);
                // The rationale flag is only logged here; the decision based on it is made when
                // the result arrives.
                PadConnectLog.logDebug("RuntimePermissionAlert", "checkSelfPermission , no permission : " + permission + " , showRequest " + activity.shouldShowRequestPermissionRationale(permission));
                hasAllPermission = false;
            }
        }

        PadConnectLog.logDebug("RuntimePermissionAlert", "checkSelfPermission , permission:" + Arrays.toString(requiredPermissions) + ",hasAllPermission:" + hasAllPermission);
        // If nothing is missing, the callback runs at once and no system prompt is shown.
        if (hasAllPermission) {
            this.permissionCallback.onGranted();
        } else {
            String[] permissions = new String[this.needPermissionList.size()];

            for (size = 0; size < this.needPermissionList.size(); ++size) {
                permissions[size] = (String) this.needPermissionList.get(size);
            }

            PadConnectLog.logDebug("RuntimePermissionAlert", "requestPermissions , permission:" + this.needPermissionList.toString());
            PadConnectLog.logDebug("Global", "isForegroundStatus true");
            // Marked before the prompt appears; onRequestPermissionsResult resets it to false.
            ConnectPadState.foregroundStatus = true;
            PadConnectLog.logDebug("RuntimePermissionAlert", "permission dialog is in the foreground");
            // The result arrives later through the activity's callback. Code 1001 must match the
            // check in onRequestPermissionsResult, or the result is ignored apart from the
            // foreground reset.
            activity.requestPermissions(permissions, 1001);
        }

    }

    /**
     * The flag cta_dialog_should_show defaults to true when the provider has no value. It is
     * handed to the posted task together with the activity.
     */
    public final void checkRuntimePermissions(Activity context) {
        boolean isFirstUseState = CommonUtils.getBooleanFromProvider(context, "cta_dialog_should_show", true);
        PadConnectLog.logDebug("SecurityUtils", "isNeedShowPermissionDialog = " + isFirstUseState);
        PadConnectLog.logDebug("RuntimePermissionAlert", "checkRuntimePermissions, isFirstUseState: " + isFirstUseState);
        // A main-looper handler makes the task run on the UI thread whatever thread calls this.
        Handler handler = new Handler(Looper.getMainLooper());
        ActionRunnable2 task = new ActionRunnable2(this, 3, context, isFirstUseState);
        handler.postDelayed(task, 200L);
    }

    /**
     * Each dialog is dismissed and cleared only if it is showing. A dialog that exists but is
     * hidden keeps its reference.
     */
    public final void dismissDialog() {
        PadConnectLog.logInfo("RuntimePermissionAlert", "dismissDialog ");
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
            this.dialog = null;
        }

        if (this.guideDialog != null && this.guideDialog.isShowing()) {
            this.guideDialog.dismiss();
            this.guideDialog = null;
        }

    }

    /**
     * Uses the security app's detail screen only if that package declares the
     * navigateToAppPermissions metadata flag as true; otherwise it opens the standard app details
     * settings screen.
     */
    public final void navigateToAppPermissions(ArrayList permissions) {
        String packageName = "com.oplus.padconnect";
        ApplicationInfo appInfo = null;
        if (this.activity != null) {
            try {
                // Without GET_META_DATA, metaData would not be filled in for the flag read below.
                appInfo = this.activity.getPackageManager().getApplicationInfo("com.oplus.securitypermission", PackageManager.GET_META_DATA);
            } catch (PackageManager.NameNotFoundException e) {
                PadConnectLog.logError("RuntimePermissionAlert", "canNavigateToAppPermissions PackageManager NameNotFoundException.");
            }
        }

        // Example: if com.oplus.securitypermission is not installed, appInfo stays null, the flag
        // is false and the settings fallback is used.
        boolean canNavigateToAppPermissions = appInfo != null && appInfo.metaData != null && appInfo.metaData.getBoolean("navigateToAppPermissions", false);
        if (canNavigateToAppPermissions) {
            // The extras carry the denied permission list and the target package. If startActivity
            // fails here, the error is only logged and the fallback screen is not tried.
            Intent intent = new Intent("oplus.intent.action.PERMISSION_APP_DETAIL");
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("permissionList", permissions);
            bundle.putString("packageName", packageName);
            intent.putExtras(bundle);
            if (this.activity != null) {
                try {
                    this.activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    PadConnectLog.logError("RuntimePermissionAlert", "oplus.intent.action.PERMISSION_APP_DETAIL undeclared in safe center AndroidManifest.xml");
                } catch (SecurityException e) {
                    PadConnectLog.logError("RuntimePermissionAlert", "oplus.intent.action.PERMISSION_APP_DETAIL permission error");
                }
            }
        } else {
            Intent intent = new Intent();
            android.net.Uri uri;
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // Builds the package:com.oplus.padconnect URI that the app details settings screen
            // expects.
            uri = Uri.fromParts("package", "com.oplus.padconnect", null);
            intent.setData(uri);
            this.activity.startActivity(intent);
        }

    }

    /**
     * The result is read in two passes. The first pass sorts out the denials in this request. The
     * second re-checks all seven required permissions, because the request may have covered only a
     * subset.
     */
    public final void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        PadConnectLog.logDebug("RuntimePermissionAlert", "requestPermissionResult:" + requestCode + ",permission??" + Arrays.toString(permissions) + ",grantResult:" + Arrays.toString(grantResults));
        if (1001 == requestCode) {
            ArrayList guidePermissions = new ArrayList();
            ArrayList allPermissions = new ArrayList();
            int i = 0;

            // grantResults and permissions are index-aligned. allPermissions collects every
            // denial. guidePermissions collects only those the system will no longer prompt for,
            // because no rationale is offered.
            for (int grantResulLength = grantResults.length; i < grantResulLength; ++i) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    String permission = permissions[i];
                    allPermissions.add(permission);

                    try {
                        if (!activity.shouldShowRequestPermissionRationale(permission)) {
                            guidePermissions.add(permission);
                        }
                    } catch (IllegalArgumentException e) {
                        PadConnectLog.logError("RuntimePermissionAlert", e.toString());
                    }
                }
            }

            // Uses this.activity rather than the parameter and stops at the first missing
            // permission. isAllPermissionGranted is therefore false if any required permission is
            // still missing.
            String[] requiredPermissions = REQUIRED_PERMISSIONS;
            int count = requiredPermissions.length;
            boolean isAllPermissionGranted = true;

            for (i = 0; i < count; ++i) {
                String permission = requiredPermissions[i];
                if (this.activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    isAllPermissionGranted = false;
                    StringLogHelper.logConcatTwo("isAllPermissionGranted , no permission : ", permission, "RuntimePermissionAlert");
                    break;
                }
            }

            // isFirstScan is read and logged but has no effect on the branches below.
            SharedPreferences sharedPreferences = this.activity.getSharedPreferences("scan_first", Context.MODE_PRIVATE);
            boolean isFirstScan = sharedPreferences.getBoolean("scan", true);
            PadConnectLog.logInfo("RuntimePermissionAlert", "isFirstScan: " + isFirstScan);
            // If some denial will no longer be prompted, the guide dialog always shows every
            // denial. Otherwise it shows only after checkPermission has run and something is still
            // missing. Example: location denied but still promptable gives guidePermissions [] and
            // allPermissions [location], so the dialog appears when checkStarted is true. An empty
            // allPermissions makes showGuideSettingsDialog return with no dialog.
            if (guidePermissions.isEmpty()) {
                if (!isAllPermissionGranted && this.checkStarted) {
                    PadConnectLog.logDebug("RuntimePermissionAlert", "else mActivity.finish()");
                    showGuideSettingsDialog(allPermissions);
                }
            } else {
                PadConnectLog.logDebug("RuntimePermissionAlert", "guidePermissions.is not empty");
                showGuideSettingsDialog(allPermissions);
            }

            StringLogHelper.logBoolMessage("requestPermissionsResult granted = ", isAllPermissionGranted, "RuntimePermissionAlert");
            if (isAllPermissionGranted) {
                if (this.permissionCallback != null) {
                    this.permissionCallback.onGranted();
                }
            } else {
                // Any missing required permission turns NFC off through MessageUtils instead of
                // calling the callback.
                MessageUtils.setNfcEnabled(false);
            }
        }

        // Runs for every request code, not only 1001.
        PadConnectLog.logDebug("Global", "isForegroundStatus false");
        ConnectPadState.foregroundStatus = false;
        PadConnectLog.logDebug("RuntimePermissionAlert", "permission dialog is not in the foreground");
    }

    /**
     * Builds the list dialog from permissionItems, which showGuideSettingsDialog must fill first.
     * It cannot be cancelled, so only its two buttons close it. The dialog field is assigned even
     * when the activity is finishing and nothing is shown.
     */
    public final void showPermissionDialog(String title, final ArrayList needPermissions) {
        LayoutInflater inflater = LayoutInflater.from(this.activity);
        // Inflated with no parent because the view is attached later through setView.
        View contentView = inflater.inflate(LayoutResources.dialog_permission_content, null);
        TextView tv = contentView.findViewById(ViewIds.subtitle_tv);
        tv.setText(this.activity.getString(StringResources.app_need_permission_statement, this.activity.getString(StringResources.app_name)));
        RecyclerView rv = contentView.findViewById(ViewIds.permission_content_list);
        PermissionListAdapter adapter = new PermissionListAdapter(this.permissionItems);
        rv.setLayoutManager(new LinearLayoutManager(this.activity));
        rv.setAdapter(adapter);
        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
        builder.setTitle(title);
        // The positive listener receives the full needPermissions list, not the deduplicated
        // items.
        builder.setPositiveButton(StringResources.system_setting, new MultiActionClickListener(0, this, needPermissions));
        builder.setNegativeButton(StringResources.exit, new DialogClickListener(this, 2));
        builder.prepare();
        this.dialog = builder.create();
        this.dialog.setView(contentView);
        this.dialog.setCancelable(false);
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.dialog.show();
            builder.updateViewAfterShown();
        }

    }

    /**
     * Builds a single-message dialog. Unlike showPermissionDialog, it assigns the dialog field
     * only when the activity is alive, and its negative button reads cancel rather than exit.
     */
    public final void showDialogWithMessage(String title, SpannableStringBuilder ssb, final ArrayList needPermissions) {
        AlertDialogBuilder builder = new AlertDialogBuilder(this.activity);
        builder.setTitle(title);
        builder.setMessage(ssb);
        builder.setPositiveButton(StringResources.system_setting, new ConfirmClickListener(this, needPermissions));
        builder.setNegativeButton(StringResources.cancel, new DialogClickListener(this, 2));
        builder.prepare();
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            this.dialog = builder.create();
            this.dialog.show();
            builder.updateViewAfterShown();
            // Looked up after show(), once the dialog's views exist. If the lookup yields anything
            // other than a TextView, including null, the gravity is left alone.
            View dialogView = this.dialog.findViewById(android.R.id.message);
            // CENTER_HORIZONTAL centers the message text.
            if (dialogView instanceof TextView) {
                ((TextView) dialogView).setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }

    }

    /**
     * Picks a dialog from the denied set, and an empty list shows nothing. The match uses only the
     * size and one member: 2 with video gives photos, 1 with location gives location, 1 with
     * notifications gives notifications, and 3 with BLUETOOTH_SCAN gives bluetooth. Example:
     * [BLUETOOTH_SCAN, BLUETOOTH_CONNECT, NEARBY_WIFI_DEVICES] gives the bluetooth message.
     */
    public final void showGuideSettingsDialog(ArrayList needPermissions) {
        PadConnectLog.logInfo("RuntimePermissionAlert", "showGuideSettingsDialog " + needPermissions.toString() + " size: " + needPermissions.size());
        String appname = this.activity.getString(StringResources.app_name);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (needPermissions.size() == 0) {
            return;
        }

        int size = needPermissions.size();

        // A permission missing from the maps makes get return null and the Integer unboxing throw.
        // The catch logs the error and no dialog appears.
        try {
            String title;
            if (size == 2 && needPermissions.contains("android.permission.READ_MEDIA_VIDEO")) {
                title = this.activity.getString(StringResources.open_target_permission, this.activity.getString(StringResources.permission_photo_and_video));
                ssb.append(this.activity.getString(StringResources.permission_padconnect_need_photo_and_video, appname, this.activity.getString(StringResources.permission_photo_and_video)));
                this.showDialogWithMessage(title, ssb, needPermissions);
                return;
            }

            if (size == 1 && needPermissions.contains("android.permission.ACCESS_COARSE_LOCATION")) {
                title = this.activity.getString(StringResources.open_target_permission, this.activity.getString(StringResources.permission_location_name));
                ssb.append(this.activity.getString(StringResources.permission_padconnect_need_location, appname, this.activity.getString(StringResources.permission_location_name)));
                this.showDialogWithMessage(title, ssb, needPermissions);
                return;
            }

            if (size == 1 && needPermissions.contains("android.permission.POST_NOTIFICATIONS")) {
                title = this.activity.getString(StringResources.open_target_permission, this.activity.getString(StringResources.permission_notification));
                ssb.append(this.activity.getString(StringResources.permission_padconnect_need_notification, appname, this.activity.getString(StringResources.permission_notification)));
                this.showDialogWithMessage(title, ssb, needPermissions);
                return;
            }

            if (size == 3 && needPermissions.contains("android.permission.BLUETOOTH_SCAN")) {
                title = this.activity.getString(StringResources.open_target_permission, this.activity.getString(StringResources.permission_bluetooth));
                ssb.append(this.activity.getString(StringResources.permission_padconnect_need_bluetooth, appname, this.activity.getString(StringResources.permission_bluetooth)));
                this.showDialogWithMessage(title, ssb, needPermissions);
                return;
            }

            // Any other set falls through to the list dialog. Example: [BLUETOOTH_SCAN,
            // BLUETOOTH_CONNECT, POST_NOTIFICATIONS, NEARBY_WIFI_DEVICES] has size 4. The three
            // bluetooth-group permissions share one title, so the list holds two items: bluetooth
            // and notifications.
            title = this.activity.getString(StringResources.open_permission_title);
            KeyValuePair tmpPair;
            // Cleared so that entries from an earlier dialog do not reach the adapter, which
            // shares this list.
            this.permissionItems.clear();

            for (int i = 0; i < size; ++i) {
                tmpPair = new KeyValuePair();
                tmpPair.key = "";
                tmpPair.value = "";
                String permission = this.activity.getString((Integer) permissionTitleResIds.get(needPermissions.get(i)));
                tmpPair.key = permission;
                String permissionDescription = this.activity.getString((Integer) permissionDescResIds.get(needPermissions.get(i)));
                tmpPair.value = permissionDescription;
                // Grouped permissions share both title and description. Keeping only the first
                // item with a given title therefore loses no text.
                boolean addFlag = true;
                int j = 0;

                // Add the item only if no item with the same title is already listed
                while (true) {
                    if (j < this.permissionItems.size()) {
                        if (!((KeyValuePair) this.permissionItems.get(j)).key.equals(permission)) {
                            ++j;
                            continue;
                        }

                        addFlag = false;
                    }

                    if (addFlag) {
                        this.permissionItems.add(tmpPair);
                    }
                    break;
                }
            }

            // The dialog gets the original needPermissions list, so its button still sees every
            // denied permission.
            this.showPermissionDialog(title, needPermissions);
        } catch (Exception e) {
            PadConnectLog.logError("RuntimePermissionAlert", e.toString());
        }

    }

    static {
        // Index order is the same in both arrays: 0 location, 1 photo and video, 2 bluetooth, 3
        // notification. The puts below depend on it, so the arrays must change together.
        int[] permissionList = new int[]{StringResources.permission_location_name, StringResources.permission_photo_and_video, StringResources.permission_bluetooth, StringResources.permission_notification};
        int[] permissionDescription = new int[]{StringResources.permission_system_location_description, StringResources.permission_padconnect_photo_and_video_description, StringResources.permission_system_bluetooth_description, StringResources.permission_system_notification_description};
        permissionTitleResIds.put("android.permission.ACCESS_COARSE_LOCATION", permissionList[0]);
        permissionTitleResIds.put("android.permission.BLUETOOTH_SCAN", permissionList[2]);
        permissionTitleResIds.put("android.permission.BLUETOOTH_CONNECT", permissionList[2]);
        permissionTitleResIds.put("android.permission.POST_NOTIFICATIONS", permissionList[3]);
        permissionTitleResIds.put("android.permission.READ_MEDIA_VIDEO", permissionList[1]);
        permissionTitleResIds.put("android.permission.READ_MEDIA_IMAGES", permissionList[1]);
        permissionTitleResIds.put("android.permission.NEARBY_WIFI_DEVICES", permissionList[2]);
        permissionDescResIds.put("android.permission.ACCESS_COARSE_LOCATION", permissionDescription[0]);
        permissionDescResIds.put("android.permission.BLUETOOTH_SCAN", permissionDescription[2]);
        permissionDescResIds.put("android.permission.BLUETOOTH_CONNECT", permissionDescription[2]);
        permissionDescResIds.put("android.permission.POST_NOTIFICATIONS", permissionDescription[3]);
        permissionDescResIds.put("android.permission.READ_MEDIA_VIDEO", permissionDescription[1]);
        permissionDescResIds.put("android.permission.READ_MEDIA_IMAGES", permissionDescription[1]);
        permissionDescResIds.put("android.permission.NEARBY_WIFI_DEVICES", permissionDescription[2]);
    }
}
