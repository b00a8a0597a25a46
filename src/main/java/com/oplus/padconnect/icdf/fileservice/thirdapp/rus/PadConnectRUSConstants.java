/*
 * Holds the string keys shared by the profile loader and the data manager: XML element and
 * attribute names, the provider address, the selection and columns for the remote profile, and the
 * bundled asset's file name.
 */
package com.oplus.padconnect.icdf.fileservice.thirdapp.rus;

import android.net.Uri;

public class PadConnectRUSConstants {
    //version
    public static final String VERSION = "version";
    public static final String KEY_VERSION = "version";

    /**
     * Tag names that parseConfigValueFromXmlForDragApp routes to the per-app activity lists.
     */
    public static final String ACTIVITY_WX = "activity_wechat";
    public static final String ACTIVITY_QQ = "activity_qq";
    public static final String ACTIVITY_FACEBOOK = "activity_facebook";
    public static final String ACTIVITY_WHATSAPP = "activity_whatsapp";
    public static final String ACTIVITY_VIBER = "activity_viber";
    public static final String ACTIVITY_LINE = "activity_line";
    public static final String ACTIVITY_EMAIL = "activity_email";
    public static final String ACTIVITY_GMAIL = "activity_gmail";
    public static final String ACTIVITY_WPS = "activity_wps";
    public static final String ACTIVITY_MS365 = "activity_ms365";
    public static final String ACTIVITY_WEWORK = "activity_wework";


    //rus
    public static final String RUS_CONTENT = "content://com.oplus.romupdate.provider.db/update_list";
    /**
     * Parsed once at class load and reused both to acquire the provider client and to query it.
     */
    public static final Uri RUS_CONTENT_URI = Uri.parse(RUS_CONTENT);
    /**
     * The single placeholder is bound to the filter name, so the query selects rows by their
     * filtername column.
     */
    public static final String RUS_SELECTION = "filtername=?";


    public static final String RUS_WHITELIST_FILTER_NAME = "app_padconnect_whitelists";
    /**
     * Cursor column names, distinct from VERSION, which names the XML element read for the version
     * comparison.
     */
    public static final String COLUMN_NAME_VERSION = "version";
    public static final String COLUMN_NAME_XML = "xml";
    public static final String DEFAULT_XML_FILE = "default_padconnect_select_list.xml";

    public static final String FILTER_NAME = "filter-name";

    /**
     * The four entry tags from FULLSCREEN_PACKAGE down each add the tag's VALUE attribute to a
     * list in PadConnectRUSDataManager.
     */
    public static final String FULLSCREEN_LIST = "fullscreen-list";
    public static final String FULLSCREEN_PACKAGE = "fullscreen_package";
    public static final String PICTURE_ACTIVITY = "picture_activity";
    public static final String VIDEO_ACTIVITY = "video_activity";
    public static final String SEITCH_ACTIVITY = "switch_activity";


    public static final String VALUE = "value";
    public static final String ID = "id";
    public static final String NAME = "name";

    public static final String COMPONENT_SAFE_PERMISSION= "oplus.permission.OPLUS_COMPONENT_SAFE";
    public static final String ACTION_ROM_UPDATE_CONFIG_SUCCESS = "oplus.intent.action.ROM_UPDATE_CONFIG_SUCCESS";
    public static final String ROM_UPDATE_CONFIG_LIST = "ROM_UPDATE_CONFIG_LIST";
}
