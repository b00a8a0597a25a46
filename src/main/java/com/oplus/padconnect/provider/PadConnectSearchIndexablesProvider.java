/*
 * Feeds the settings search index with entries for the pad connection settings screen, as a
 * content provider that answers three cursor queries. onCreate computes two gates once: a static
 * support flag (the support feature is present and no limited-region row exists) and a
 * per-instance flag from SystemUtils. queryRawData and queryXmlResources add rows only when both
 * gates hold and the process runs as the system user; otherwise they return empty cursors with the
 * contract's columns. queryNonIndexableKeys depends only on the instance flag. The feature lookups
 * query the SettingsProvider URI, and isSupportNfcSettings and isSysUser are also public for other
 * callers.
 */
package com.oplus.padconnect.provider;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.UserManager;
import android.provider.SearchIndexablesContract;

import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.multiuser.OplusMultiUserManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.ui.ConnectPadSettingsActivity;
import com.oplus.sdp.dialog2.SystemUtils;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.featureconfig.QueryMode;
import com.oplus.sdp.featureconfig.SettingsMode;
import com.oplus.sdp.featureconfig.SettingsProvider;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification.LayoutIds;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.search.SearchIndexableResource;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.settingslib.provider.OplusSearchIndexablesProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

public class PadConnectSearchIndexablesProvider extends OplusSearchIndexablesProvider {
    private static final String COMMUTION_ID = "set_communication";
    /**
     * Five keyword groups, one per search entry; group i pairs with INDEXABLE_TITLE[i] and
     * INDEXABLE_KEY[i], so all three arrays must keep the same order and at least this length,
     * because queryRawData loops over this array's length.
     */
    private static final int[][] INDEXABLE_KEYWORDS_RES_1400 = {new int[]{StringResources.search_keywords_device_collaboration, StringResources.search_keywords_device_interconnection, StringResources.search_keywords_device_interaction, StringResources.search_keywords_equipment_linkage, StringResources.search_keywords_multi_screen_collaboration, StringResources.search_keywords_multi_screen_interconnection, StringResources.search_keywords_multi_screen_interaction, StringResources.search_keywords_multi_screen_linkage, StringResources.search_keywords_multi_device_collaboration, StringResources.search_keywords_multi_device_interconnection, StringResources.search_keywords_multi_device_interaction, StringResources.search_keywords_multi_device_linkage, StringResources.search_keywords_tablet_collaboration, StringResources.search_keywords_tablet_interconnection, StringResources.search_keywords_tablet_interaction, StringResources.search_keywords_plate_linkage, StringResources.search_keywords_phone_collaboration, StringResources.search_keywords_phone_interconnection, StringResources.search_keywords_phone_interaction, StringResources.search_keywords_phone_linkage}, new int[]{StringResources.search_keywords_device_connect, StringResources.search_keywords_connect_device, StringResources.search_keywords_connect_to_the_same_account, StringResources.search_keywords_connect_to_the_same_account2, StringResources.search_keywords_senseless_connection, StringResources.search_keywords_tablet_connect, StringResources.search_keywords_connect_tablet}, new int[]{StringResources.search_keywords_projection_screen, StringResources.search_keywords_cross_screen_projection, StringResources.search_keywords_mirror_projection, StringResources.search_keywords_table_screen_projection, StringResources.search_keywords_projection_tablet, StringResources.search_keywords_phone_screen_projection}, new int[]{StringResources.search_keywords_cross_end_synchronization, StringResources.search_keywords_cross_end_circulation, StringResources.search_keywords_data_synchronization, StringResources.search_keywords_clipboard_synchronization, StringResources.search_keywords_clipboard_circulation, StringResources.search_keywords_photo_synchronization, StringResources.search_keywords_photo_circulation, StringResources.search_keywords_material_synchronization, StringResources.search_keywords_material_circulation}, new int[]{StringResources.search_keywords_application_continuation, StringResources.search_keywords_application_flow, StringResources.search_keywords_task_relay, StringResources.search_keywords_task_continuation, StringResources.search_keywords_task_flow}};
    private static final String[] INDEXABLE_KEY = {"cc_root", "set_autoconnect", "set_mirror", "set_data", "set_app"};
    private static final int[] INDEXABLE_TITLE = {StringResources.synergy_title, StringResources.set_item_auto_connect, StringResources.set_item_mirror, StringResources.set_item_data, StringResources.set_item_app};
    /**
     * Single-element array; only index 0 is read, for both the raw rows and the XML resource row.
     */
    private static final String[] INDEXABLE_TARGET_ACTION = {"com.oplus.wirelesssettings.MANUFACTURER_APPLICATION_SETTING"};
    private static final String[] INDEXABLE_TARGET_CLASS = {ConnectPadSettingsActivity.class.getName()};
    /**
     * Joined by getArrayScreenTitle into one ';'-separated screen title string that every row
     * carries.
     */
    private static final int[][] INDEXABLE_SCREEN_TITLE = {new int[]{StringResources.padconnect_wireless_settings_title, StringResources.synergy_title}};
    /**
     * Built once in the static block below; of its fields only rank, xmlResId and iconResId are
     * read later.
     */
    private static final SearchIndexableResource[] INDEXABLE_RES_DATA;
    private static final String FEATURE_PAD_CONNECT = "oplus.software.padconnect.support";
    private static final String FEATURE_PAD_CONNECT_LIMITED = "oplus.software.padconnect.limited";
    private static final String FEATURE_NFC_SETTINGS = "oplus.ptc.nfc.settings";
    private static final String TAG = "PadConnectSearchIndexablesProvider";
    /**
     * Static, so it is shared by every instance and rewritten on each onCreate; the query methods
     * read it without recomputing.
     */
    private static boolean sIsPadConnectSupport = false;
    /**
     * Fixed per instance at onCreate; when false, all three query methods return empty cursors.
     */
    private boolean mIsSettingEntryFromPadConnect = false;

    static {
        SearchIndexableResource resource = new SearchIndexableResource();
        resource.userId = -1;
        resource.locale = Locale.getDefault();
        resource.enabled = true;
        resource.rank = 1;
        resource.xmlResId = LayoutIds.fragment_connect_pad_settings;
        resource.className = null;
        resource.iconResId = DrawableRes.wirelesssettings_app_ic;
        INDEXABLE_RES_DATA = new SearchIndexableResource[]{resource};
    }

    @Override // android.content.ContentProvider
    public boolean onCreate() {
        PadConnectLog.logDebug(TAG, "onCreate" + OplusMultiUserManager.getInstance().getMultiSystemUserId());
        // A device that has the support feature but also a matching limited-region row ends up
        // unsupported.
        sIsPadConnectSupport = isPadConnectSupport() && !isLimitedRegion(getContext());
        this.mIsSettingEntryFromPadConnect = SystemUtils.isPadConnectSettingEnabled(getContext());
        return false;
    }

    @Override
    public Cursor queryRawData(String[] projection) {
        PadConnectLog.logDebug(TAG, "queryRawData");
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_RAW_COLUMNS);
        // System user only, so secondary users get an empty cursor even on supported devices.
        if (sIsPadConnectSupport && this.mIsSettingEntryFromPadConnect && isSysUser()) {
            // Adds one row per keyword group, five in all, with group i's strings joined by ';' as
            // keywords and INDEXABLE_KEY[i] as the row key.
            for (int i = 0; i < INDEXABLE_KEYWORDS_RES_1400.length; i++) {
                addPadSettingSearch(cursor, getContext().getString(INDEXABLE_TITLE[i]), getArrayScreenTitle(getContext(), INDEXABLE_KEYWORDS_RES_1400[i]), INDEXABLE_KEY[i]);
            }
        }
        return cursor;
    }

    @Override
    public Cursor queryNonIndexableKeys(String[] projection) {
        PadConnectLog.logDebug(TAG, "queryNonIndexableKeys");
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.NON_INDEXABLES_KEYS_COLUMNS);
        // Unlike the other two queries, this ignores sIsPadConnectSupport and the system-user
        // check.
        if (this.mIsSettingEntryFromPadConnect) {
            ArrayList<String> keysList = new ArrayList<>();
            // When the virtual communication check fails, the communication entry's key is
            // reported so search leaves it out; otherwise the cursor stays empty.
            if (!SystemUtils.isVirtualCommAvailable(PadConnectApplication.application)) {
                PadConnectLog.logDebug(TAG, "do not support communication");
                keysList.add(COMMUTION_ID);
            }
            PadConnectLog.logDebug(TAG, "queryNonIndexableKeys " + keysList.toString());
            Iterator<String> it = keysList.iterator();
            while (it.hasNext()) {
                cursor.addRow(new Object[]{it.next()});
            }
        }
        return cursor;
    }

    @Override
    public Cursor queryXmlResources(String[] projection) {
        PadConnectLog.logDebug(TAG, "queryXmlResources ");
        MatrixCursor cursor = new MatrixCursor(SearchIndexablesContract.INDEXABLES_XML_RES_COLUMNS);
        if (sIsPadConnectSupport && this.mIsSettingEntryFromPadConnect && isSysUser()) {
            // Seven positional values, so their order must follow INDEXABLES_XML_RES_COLUMNS;
            // rank, layout id and icon come from INDEXABLE_RES_DATA[0], the rest from the index-0
            // constants.
            cursor.addRow(new Object[]{Integer.valueOf(INDEXABLE_RES_DATA[0].rank), Integer.valueOf(INDEXABLE_RES_DATA[0].xmlResId), getArrayScreenTitle(getContext(), INDEXABLE_SCREEN_TITLE[0]), Integer.valueOf(INDEXABLE_RES_DATA[0].iconResId), INDEXABLE_TARGET_ACTION[0], "com.oplus.padconnect", INDEXABLE_TARGET_CLASS[0]});
        }
        return cursor;
    }

    /**
     * Joins the strings for resId with ';' between items and none at the end; for
     * INDEXABLE_SCREEN_TITLE[0] that is the wireless settings title, ';', then the synergy title,
     * and an empty array gives an empty string.
     */
    private static String getArrayScreenTitle(Context context, int[] resId) {
        PadConnectLog.logDebug(TAG, "getArrayScreenTitle");
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < resId.length; i++) {
            stringBuilder.append(context.getString(resId[i]));
            if (i != resId.length - 1) {
                stringBuilder.append(";");
            }
        }
        return stringBuilder.toString();
    }

    private void addPadSettingSearch(MatrixCursor cursor, String title, String keyWords, String id) {
        // Sixteen positional values matching INDEXABLES_RAW_COLUMNS: rank 2, the title, null
        // summaries and entries, the keywords, the shared screen title, class name, icon, intent
        // action, package and target class, then the key, user id -1 and no payload.
        cursor.addRow(new Object[]{2, title, null, null, null, keyWords, getArrayScreenTitle(getContext(), INDEXABLE_SCREEN_TITLE[0]), INDEXABLE_TARGET_CLASS[0], Integer.valueOf(INDEXABLE_RES_DATA[0].iconResId), INDEXABLE_TARGET_ACTION[0], "com.oplus.padconnect", INDEXABLE_TARGET_CLASS[0], id, -1, null, null});
    }

    private static boolean isLimitedRegion(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cut = null;
        // In CACHE_ONLY mode no query runs and the cursor stays null, so the device is reported as
        // not limited.
        if (SettingsMode.mode != QueryMode.CACHE_ONLY) {
            cut = contentResolver.query(SettingsProvider.CONTENT_URI, null, "featurename=?", new String[]{FEATURE_PAD_CONNECT_LIMITED}, null);
        }
        boolean isFeatureLimit = false;
        // Any matching row, even one, counts as the feature being present; the cursor's contents
        // are not read.
        if (cut != null && cut.getCount() > 0) {
            isFeatureLimit = true;
        }
        // Closed on both outcomes so the provider cursor does not leak.
        if (cut != null) {
            cut.close();
        }
        StringUtils.logDebugBoolean("Feature  is Limited = ", isFeatureLimit, TAG);
        if (isFeatureLimit) {
            PadConnectLog.logInfo(TAG, "device is limited");
            return true;
        }
        return false;
    }

    /**
     * Same lookup as isLimitedRegion for the NFC settings feature name: true only when the query
     * runs and returns at least one row, false in CACHE_ONLY mode or on a null or empty cursor.
     */
    public static boolean isSupportNfcSettings(Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cut = null;
        if (SettingsMode.mode != QueryMode.CACHE_ONLY) {
            cut = contentResolver.query(SettingsProvider.CONTENT_URI, null, "featurename=?", new String[]{FEATURE_NFC_SETTINGS}, null);
        }
        boolean isFeatureLimit = false;
        if (cut != null && cut.getCount() > 0) {
            isFeatureLimit = true;
        }
        if (cut != null) {
            cut.close();
        }
        StringUtils.logDebugBoolean("Feature  is isSupportNfc = ", isFeatureLimit, TAG);
        if (isFeatureLimit) {
            PadConnectLog.logInfo(TAG, "device is isSupportNfc");
            return true;
        }
        return false;
    }

    private static boolean isPadConnectSupport() {
        boolean ret = OplusFeatureConfigManager.getInstance().hasFeature(FEATURE_PAD_CONNECT);
        StringUtils.logDebugBoolean("[isPadConnectSupport] has:", ret, TAG);
        return ret;
    }

    /**
     * Uses the application-wide context rather than getContext(), so
     * PadConnectApplication.application must be set before any gated query runs.
     */
    public static boolean isSysUser() {
        return ((UserManager) PadConnectApplication.application.getSystemService("user")).isSystemUser();
    }
}
