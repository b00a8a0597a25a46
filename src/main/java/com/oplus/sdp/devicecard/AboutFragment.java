/*
 * Sets up an About-style settings screen. onCreate loads the preferences from an XML resource and
 * makes the status bar transparent. Each onResume then finds four preferences by key and shows the
 * statement category only when another installed package sets a boolean metadata flag. It also
 * attaches fresh click listeners and calls refreshMultiScreenPreferences, which shows at most one
 * of the open and close entries. The preference fields are assigned only in onResume, so
 * refreshMultiScreenPreferences must not run before the first resume.
 */
package com.oplus.sdp.devicecard;

import com.google.gson.Gson;
import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;

import com.garberex.appcompat.preference.COUIJumpPreference;
import com.garberex.appcompat.preference.COUIPreference;
import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.event.EventBus;
import com.oplus.sdp.handler.DialogHolder;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.wrapper.os.SystemProperties;

/**
 * This class is about frame preference.
 */
public class AboutFragment extends BaseSettingsFragment {

    public static final int DEFAULT_VALUE = 0x00;

    /**
     * These four fields stay null until onResume looks them up, and they are looked up again on
     * every resume.
     */
    public COUIPreference multiScreenOpen; // 开通多屏协同选项
    public COUIPreference multiScreenClose; // 关闭多屏协同选项
    public COUIPreferenceCategory statementCategory; // 描述多屏协同声明
    public COUIJumpPreference vdcStatement; // 多屏协同声明入口

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be added here, before onResume calls findPreference, or none of the
        // four keys would resolve.
        addPreferencesFromResource(XmlResources.fragment_about);

        Activity activity = this.getActivity();
        // When the fragment has no activity, the preferences are already loaded and only the
        // status bar change is skipped.
        if (activity == null) {
            return;
        }
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    @Override
    public final void onDestroy() {
        PadConnectLog.logDebug(AboutFragment.class.getSimpleName(), "onDestroy");
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        PadConnectLog.logDebug(AboutFragment.class.getSimpleName(), "onResume");
        // A key missing from the XML gives null, and the later setVisible or listener calls would
        // then throw. A key declared with another preference type fails the cast with
        // ClassCastException.
        vdcStatement = (COUIJumpPreference) findPreference("vdc_statement");
        statementCategory = (COUIPreferenceCategory) findPreference("cc_statement");
        multiScreenOpen = (COUIPreference) findPreference("multi_screen_open");
        multiScreenClose = (COUIPreference) findPreference("multi_screen_close");
        try {
            // GET_META_DATA is needed because without it the metaData bundle is not filled in,
            // which would always hide the category.
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                "com.oplus.vdc", PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // Bundle.getBoolean returns false for an absent key, so a package without the flag
                // hides the category.
                if (appInfo.metaData != null && appInfo.metaData.getBoolean("hasStatement")) {
                    statementCategory.setVisible(true);
                } else {
                    statementCategory.setVisible(false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            PadConnectLog.logDebug(AboutFragment.class.getSimpleName(), "getAppVersionName meet NameNotFoundException");
        }
        // New listener objects are built on each resume and replace the ones set before.
        vdcStatement.setOnPreferenceClickListener(new DialogHolder(this, 9));
        //用于开通多屏协同功能
        multiScreenOpen.setOnPreferenceClickListener(new ReadProtectionKeyManager(this, 11));
        //用于关闭多屏协同功能
        multiScreenClose.setOnPreferenceClickListener(new EventBus(this, 11));
        //刷新多屏协同设置界面preference
        this.refreshMultiScreenPreferences();
        // The superclass resume runs only after all preferences have been configured.
        super.onResume();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(StringResources.menu_about);
    }

    public final void refreshMultiScreenPreferences() {
        // Both entries are hidden first, so every early return below leaves neither visible.
        multiScreenOpen.setVisible(false);
        multiScreenClose.setVisible(false);
        Gson jsonSerializer = SystemUtils.reflector;
        // Both entries stay hidden on wifi-only devices
        try {
            String wifiOnly = SystemProperties.get("ro.carrier");
            PadConnectLog.logDebug("SystemUtils", "wifiOnly:" + wifiOnly);
            if (wifiOnly.equals("wifi-only")) {
                return;
            }
        } catch (Exception e) {
            // A failure reading the property is treated like a wifi-only device: both entries stay
            // hidden. This includes a null value making equals throw.
            PadConnectLog.logErrorWithCause("SystemUtils", "get wifiOnly Error", e);
            return;
        }
        int multiScreenSwitchState =
            ClassTags.getSettingInt(PadConnectApplication.appContext, "multi_screen_disabled");
        // The values -1 and 1 count as closed and show only the close entry. Any other value, such
        // as 0 or 2, shows only the open entry.
        boolean isClosed = multiScreenSwitchState == -1 || multiScreenSwitchState == 1;
        multiScreenOpen.setVisible(!isClosed);
        multiScreenClose.setVisible(isClosed);
    }
}
