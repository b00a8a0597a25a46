/*
 * Builds the string lists held by PadConnectRUSDataManager from an XML profile, choosing between a
 * copy bundled in the app's assets and a copy served by a content provider under a fixed filter
 * name. loadRemoteConfigFromServer drives the flow: it empties the shared lists, reads the version
 * number from both XML strings, then hands the chosen string to a pull-parser pass. That pass
 * routes the value attribute of each recognized start tag into one of the static lists. The
 * singleton keeps only an application context; all parsed state lives in the static data manager,
 * so every load replaces the lists the previous load filled.
 */
package com.oplus.padconnect.icdf.fileservice.thirdapp.rus;

import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.FILTER_NAME;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.FULLSCREEN_LIST;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.FULLSCREEN_PACKAGE;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.ID;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.PICTURE_ACTIVITY;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.RUS_CONTENT_URI;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.RUS_SELECTION;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.RUS_WHITELIST_FILTER_NAME;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.SEITCH_ACTIVITY;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.VALUE;
import static com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSConstants.VIDEO_ACTIVITY;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.oplus.padconnect.icdf.fileservice.thirdapp.utils.Utils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class PadConnectProfileManager {
    private static final String TAG = "PadConnectProfileManager";
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to threads that read it without taking the lock.
     */
    private static volatile PadConnectProfileManager sInstance;
    private final Context mContext;

    public PadConnectProfileManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton does
        // not hold on to a short-lived component such as an activity.
        this.mContext = context.getApplicationContext();
    }

    /**
     * Lazily creates the single shared instance with double-checked locking; only the first call's
     * context is used, and contexts passed later are ignored.
     */
    public static PadConnectProfileManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PadConnectProfileManager.class) {
                if (sInstance == null) {
                    sInstance = new PadConnectProfileManager(context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the xml column of the first provider row whose filtername matches filterName. It
     * returns null when no client can be acquired, when no row matches, or when any exception is
     * thrown; the exception is logged, not rethrown.
     */
    private static String getConfigXmlFromRUSProvider(Context context, String filterName) {
        String xml = null;
        PadConnectLog.logInfo(TAG, "getConfigXmlFromRUSProvider");
        Cursor cursor = null;
        String[] selectArgs = new String[]{filterName};

        ContentResolver resolover = context.getContentResolver();
        ContentProviderClient client = null;
        try {
            // An unstable client lets this process survive if the provider's process dies
            // mid-query; the failure then surfaces as an exception caught below.
            client = resolover.acquireUnstableContentProviderClient(RUS_CONTENT_URI);
            if (client != null) {
                // The projection asks for only the version and xml columns, and the filterName
                // argument is bound to the single placeholder in RUS_SELECTION.
                cursor = client.query(RUS_CONTENT_URI, new String[]{PadConnectRUSConstants.COLUMN_NAME_VERSION,
                        PadConnectRUSConstants.COLUMN_NAME_XML}, RUS_SELECTION, selectArgs, null);
            }
            if (cursor != null && cursor.getCount() > 0) {
                int index_clumn_version = cursor.getColumnIndex(PadConnectRUSConstants.COLUMN_NAME_VERSION);
                int index_clumn_xml = cursor.getColumnIndex(PadConnectRUSConstants.COLUMN_NAME_XML);
                // The break ends the loop after one row, so any further matching rows are ignored;
                // the version is read only for logging.
                while (cursor.moveToNext()) {
                    xml = cursor.getString(index_clumn_xml);
                    PadConnectLog.logInfo(TAG, "Read rus provider success, configVersion is " + cursor.getInt(index_clumn_version));
                    break;
                }
            } else {
                PadConnectLog.logDebug(TAG, "Read rus provider failed, cursor is null !!!");
            }
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "We can not get Filter app data from provider,because of " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (client != null) {
                client.close();
            }
        }
        return xml;
    }

    /**
     * Synchronized on this instance so two loads through this manager cannot interleave their
     * clear-and-fill steps.
     */
    public synchronized void loadRemoteConfigFromServer() {
        PadConnectLog.logDebug(TAG, "loadRemoteConfigFromServer");
        // Clearing first means the lists hold only this load's entries; without it, each reload
        // would append a second copy of every entry.
        PadConnectRUSDataManager.clearPADRUSData();
        String remoteXml;
        String defaultXml;

        long startTime = System.currentTimeMillis();
        defaultXml = getDefaultXmlFromAssets(mContext);
        // Both versions fall back to -1 when the XML is null, is empty, lacks a version element or
        // has a non-numeric one.
        int defaultVersion = getVersionFromXmlString(defaultXml);
        PadConnectLog.logDebug(TAG, "loadRemoteConfigFromServer, defaultVersion is " + defaultVersion);
        remoteXml = getConfigXmlFromRUSProvider(mContext, RUS_WHITELIST_FILTER_NAME);
        int remoteXmlVersion = getVersionFromXmlString(remoteXml);
        PadConnectLog.logDebug(TAG, "Support rus, remoteXmlVersion is " + remoteXmlVersion);
        // The remote XML wins only when it is non-empty and strictly newer. With default 5 and
        // remote 7 the remote is parsed; with remote 5, or remote missing and read as -1, the
        // default is parsed.
        if (!TextUtils.isEmpty(remoteXml) && (remoteXmlVersion > defaultVersion)) {
            PadConnectLog.logDebug(TAG, "Parse remoteXml");
            parseConfigValueFromXml(remoteXml);

        } else {
            PadConnectLog.logDebug(TAG, "Parse defaultXml");
            // If the asset could not be read, defaultXml is null, parseConfigValueFromXml returns
            // at once, and the lists stay empty after the clear above.
            parseConfigValueFromXml(defaultXml);
        }

        PadConnectLog.logDebug(TAG, "loadRemoteConfigFromServer, cost time is " + (System.currentTimeMillis() - startTime));

    }

    /**
     * Reads the bundled profile from the app's assets as UTF-8 and returns it as one string, or
     * null if opening or reading throws.
     */
    private String getDefaultXmlFromAssets(Context context) {
        PadConnectLog.logDebug(TAG, "getDefaultXmlFromAssets");
        InputStream inputStream;
        BufferedReader bufferedReader = null;
        InputStreamReader reader = null;
        String defaultXmlBuffer;
        try {
            inputStream = context.getAssets().open(PadConnectRUSConstants.DEFAULT_XML_FILE);
            reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8);
            bufferedReader = new BufferedReader(reader);
            StringBuffer buffer = new StringBuffer();
            String line = "";
            // readLine drops line terminators, and the lines are appended with no separator, so
            // the returned string contains no line breaks.
            while ((line = bufferedReader.readLine()) != null) {
                buffer.append(line);
            }
            defaultXmlBuffer = buffer.toString();
            return defaultXmlBuffer;
        } catch (Exception e) {
            PadConnectLog.logWarning(TAG, "getDefaultXmlFromAssets,  Exception is " + e);
            return null;
        } finally {
            // Closing the readers also closes the wrapped asset stream, which is not closed
            // separately.
            Utils.closeSilently(reader);
            Utils.closeSilently(bufferedReader);
        }
    }

    /**
     * Returns the integer text of the first version element anywhere in the document. It returns
     * -1 when the string is empty, when no such element exists, when the text is not a number, or
     * when parsing throws.
     */
    private int getVersionFromXmlString(String xmlString) {
        PadConnectLog.logDebug(TAG, "getVersionFromXmlString");

        if (Utils.isEmpty(xmlString)) {
            PadConnectLog.logDebug(TAG, "getVersionFromXmlString, xml is empty! ");
            return -1;
        }

        StringReader stringReader = new StringReader(xmlString);
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(stringReader);
            // nextTag moves to the root start tag, so the loop below begins there; if the root
            // itself is the version element, it is matched on the first pass.
            parser.nextTag();

            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (XmlPullParser.START_TAG == eventType && PadConnectRUSConstants.VERSION.equals(parser.getName())) {
                    try {
                        // nextText returns the element's text and requires it to have no child
                        // elements. "12" yields 12, while "1.2" throws NumberFormatException and
                        // returns -1.
                        int version = Integer.parseInt(parser.nextText());
                        return version;
                    } catch (NumberFormatException ex) {
                        PadConnectLog.logWarningWithCause(TAG, "getVersionFromXmlString, exception! ", ex);
                        return -1;
                    }
                }
            }
        } catch (Exception e) {
            PadConnectLog.logWarning(TAG, "getVersionFromXmlString, Exception is " + e);
        } finally {
            Utils.closeSilently(stringReader);
        }
        return -1;
    }


    /**
     * Walks every start tag of configXml once and appends the value attribute of each recognized
     * tag to its list in PadConnectRUSDataManager; empty input adds nothing.
     */
    private void parseConfigValueFromXml(String configXml) {
        PadConnectLog.logDebug(TAG, "parseConfigValueFromXml");
        if (Utils.isEmpty(configXml)) {
            PadConnectLog.logDebug(TAG, "parseConfigValueFromXml, xml is empty! ");
            return;
        }
        try {
            XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
            parser.setInput(new StringReader(configXml));

            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (XmlPullParser.START_TAG == eventType) {
                    String tagName = parser.getName();
                    // 65535 marks a tag name the first switch does not know, which sends the tag
                    // to the per-app lookup in the default branch.
                    char tagTpye = 65535;
                    // The string switch compares tag names exactly, so any difference in case or
                    // spelling falls through to the default.
                    switch (tagName) {
                        case FILTER_NAME:
                            tagTpye = 0;
                            break;
                        case FULLSCREEN_LIST:
                            tagTpye = 1;
                            break;
                        case FULLSCREEN_PACKAGE:
                            tagTpye = 2;
                            break;
                        case PICTURE_ACTIVITY:
                            tagTpye = 3;
                            break;
                        case VIDEO_ACTIVITY:
                            tagTpye = 4;
                            break;
                        case SEITCH_ACTIVITY:
                            tagTpye = 5;
                            break;
                        default:
                            tagTpye = 65535;
                            break;

                    }
                    switch (tagTpye) {
                        case 0:
                            // nextText consumes the element's text and leaves the parser on its
                            // end tag, so the loop's next call resumes after the element.
                            PadConnectLog.logDebug(TAG, "Filter name is " + parser.nextText());
                            break;
                        case 1:
                            parser.getAttributeValue(null, ID);
                            break;
                        case 2:
                            // getAttributeValue returns null when the tag has no value attribute,
                            // and that null is added to the list as is.
                            String activityName = parser.getAttributeValue(null, VALUE);
                            PadConnectRUSDataManager.addToFullScreenWhiteList(activityName);
                            break;
                        case 3:
                            String activityNamePIC = parser.getAttributeValue(null, VALUE);
                            PadConnectRUSDataManager.addToPictureActivityList(activityNamePIC);
                            break;
                        case 4:
                            String activityNameVIDEO = parser.getAttributeValue(null, VALUE);
                            PadConnectRUSDataManager.addToVideoActivityList(activityNameVIDEO);
                            break;
                        case 5:
                            String activityNameSWITCH = parser.getAttributeValue(null, VALUE);
                            PadConnectRUSDataManager.addToSwitchActivityList(activityNameSWITCH);
                            break;
                        default:
                            // Every other tag name, the version element included, is offered to
                            // the per-app lookup, which ignores names it does not match.
                            parseConfigValueFromXmlForDragApp(parser);
                            break;
                    }
                }
            }
        } catch (Exception e) {
            // Any parse error ends the walk: entries added before the bad tag remain in the lists,
            // and later tags are skipped.
            StringLogHelper.logExceptionMessage("parseConfigValueFromXml, Exception is ", e, TAG);
        }
    }

    /**
     * Maps the current start tag to one of eleven per-app activity lists by its exact name and
     * appends its value attribute; names outside those eleven constants are ignored.
     */
    private void parseConfigValueFromXmlForDragApp(XmlPullParser parser) {
        String tagName = parser.getName();
        switch (tagName) {
            case PadConnectRUSConstants.ACTIVITY_WX:
                String activityNameWx = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityWXList(activityNameWx);
                break;
            case PadConnectRUSConstants.ACTIVITY_QQ:
                String activityNameQQ = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityQQList(activityNameQQ);
                break;
            case PadConnectRUSConstants.ACTIVITY_FACEBOOK:
                String activityNameFacebook = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityFacebookList(activityNameFacebook);
                break;
            case PadConnectRUSConstants.ACTIVITY_WHATSAPP:
                String activityNameWhatsApp = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityWhatsAppList(activityNameWhatsApp);
                break;
            case PadConnectRUSConstants.ACTIVITY_VIBER:
                String activityNameViber = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityViberList(activityNameViber);
                break;
            case PadConnectRUSConstants.ACTIVITY_LINE:
                String activityNameLine = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityLineList(activityNameLine);
                break;
            case PadConnectRUSConstants.ACTIVITY_WEWORK:
                String activityNameWeWork = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityWeWorkList(activityNameWeWork);
                break;
            case PadConnectRUSConstants.ACTIVITY_EMAIL:
                String activityNameEmail = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityEmailList(activityNameEmail);
                break;
            case PadConnectRUSConstants.ACTIVITY_GMAIL:
                String activityNameGmail = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityGmailList(activityNameGmail);
                break;
            case PadConnectRUSConstants.ACTIVITY_WPS:
                String activityNameWps = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityWPSList(activityNameWps);
                break;
            case PadConnectRUSConstants.ACTIVITY_MS365:
                String activityNameMS365 = parser.getAttributeValue(null, VALUE);
                PadConnectRUSDataManager.addToActivityMS365List(activityNameMS365);
                break;
            default:
                break;
        }
    }
}
