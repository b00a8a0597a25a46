/*
 * Turns notifications that arrive from a paired device as NotificationData into local Android
 * notifications. showNotification is the entry point. When notice sync is enabled, it filters each
 * entry and gives every new notification key a local id from an incrementing counter recorded in
 * mNotificationList. It then posts the entry on either a high-importance channel
 * (pinnedNotification) or a low-importance one (updateNotification). Both posting paths build a
 * click PendingIntent aimed at SynergyService and a large icon decoded from the sent bytes with a
 * phone badge drawn on it. removeAllNotification and destroy cancel every id recorded in that map
 * and then clear the shared state.
 */
package com.oplus.padconnect.icdf.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.telephony.OplusTelephonyManager;

import com.google.protobuf.StringValue;
import com.oplus.content.OplusFeatureConfigManager;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.DrawableRes;
import com.oplus.sdp.notification2.NotificationHolder;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import androidx.core.app.NotificationCompat;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.virtualcomm.VirtualCommServiceState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NotificationHelper {
    /**
     * FLAG_UPDATE_CURRENT makes a repeat post for the same request code (the local id) replace the
     * old intent's extras instead of keeping stale ones. FLAG_IMMUTABLE stops the receiver of the
     * PendingIntent from altering them.
     */
    private static final int INTENT_FLAG = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    private static final String OPLUS_FEATURE_VIRTUALMODEM_DATA_ONLY = "oplus.software.radio.virtualmodem_data_only";
    private static final String TAG = "NotificationHelper";
    private static ArrayList<String> sVirtualcommBlackList = new ArrayList<>();
    /**
     * Package names checked only by isInBlackListNotification.
     */
    private static final ArrayList<String> NOTIFICATION_BLACKLIST = new ArrayList<>(
            Arrays.asList("com.coloros.alarmclock", "com.oneplus.deskclock"));
    private static final String MMS_PACKAGE_NAME = "com.android.mms";
    private static final String MMS_GMS_PACKAGE_NAME = "com.google.android.apps.messaging";
    private static final String DIALER_PACKAGE_NAME = "com.android.incallui";
    private static final String DIALER_GMS_PACKAGE_NAME = "com.google.android.dialer";
    private static final String CONTACT_PACKAGE_NAME = "com.android.contacts";
    private static final String CONTACT_GMS_PACKAGE_NAME = "com.google.android.contacts";
    private static final String CLOCK_PACKAGE_NAME = "com.coloros.alarmclock";
    private static final String ONEPLUS_CLOCK_PACKAGE_NAME = "com.oneplus.deskclock";
    /**
     * Last local notification id handed out; showNotification increments it before storing, so the
     * first key gets 101. Neither removeAllNotification nor destroy resets it, so ids keep rising
     * for the lifetime of this instance.
     */
    private int mNotifyId = 100;
    private static int sLeftSize = 30;
    private static int sTopSize = 50;
    /**
     * Maps a notification's string key to its local id. The id is reused for the same key, so a
     * re-post replaces the shown notification, and removeAllNotification walks this map to cancel
     * everything.
     */
    public ConcurrentHashMap<String, Integer> mNotificationList = new ConcurrentHashMap<>();
    /**
     * Last seen notification per key, compared against by isFirstNotification and emptied by
     * destroy.
     */
    private final HashMap<StringValue, NotificationData> mFirstNotificationList = new HashMap<>();
    public boolean mIsFirstGetNotification = false;

    /**
     * The int argument is never read; this only delegates to the private constructor.
     */
    public NotificationHelper(int ignored) {
        this();
    }

    private NotificationHelper() {
    }

    /**
     * Returns the instance kept in NotificationHolder rather than creating one, so every caller
     * shares the same id map and counter.
     */
    public static NotificationHelper getInstance() {
        PadConnectLog.logDebug(TAG, "getInstance");
        return NotificationHolder.helper;
    }

    /**
     * Fills the list on first use with the messaging, dialer and contacts packages (both variants
     * of each). The isEmpty check means it is filled once, and filled again if it is ever emptied.
     */
    private static ArrayList<String> getVirtualCommBlackList() {
        if (sVirtualcommBlackList == null) {
            sVirtualcommBlackList = new ArrayList<>();
        }
        if (sVirtualcommBlackList.isEmpty()) {
            sVirtualcommBlackList.add(MMS_PACKAGE_NAME);
            sVirtualcommBlackList.add(MMS_GMS_PACKAGE_NAME);
            sVirtualcommBlackList.add(DIALER_PACKAGE_NAME);
            sVirtualcommBlackList.add(DIALER_GMS_PACKAGE_NAME);
            sVirtualcommBlackList.add(CONTACT_PACKAGE_NAME);
            sVirtualcommBlackList.add(CONTACT_GMS_PACKAGE_NAME);
        }
        return sVirtualcommBlackList;
    }

    /**
     * True only when all of these hold: the telephony service reports a non-null state whose value
     * is 0, virtual comm is supported without the data-only feature, and the sender package is one
     * of the six listed. Any other combination lets the notification through.
     */
    private boolean isVirtualCommNotification(NotificationData notification) {
        boolean isVirtualCommSupport = false;
        OplusTelephonyManager oplusTelephonyManager = OplusTelephonyManager.getInstance(PadConnectApplication.sContext);
        VirtualCommServiceState vcState = oplusTelephonyManager.getVirtualCommState();
        PadConnectLog.logDebug(TAG, "VirtualCommServiceState vcState: " + vcState);
        OplusFeatureConfigManager ofcm = OplusFeatureConfigManager.getInstance();
        if (oplusTelephonyManager.isVirtualCommSupport() && !ofcm.hasFeature(OPLUS_FEATURE_VIRTUALMODEM_DATA_ONLY)) {
            isVirtualCommSupport = true;
        }
        StringLogHelper.logBoolMessage("isVirtualCommSupport  : ", isVirtualCommSupport, TAG);
        // Support is computed and logged before this check, but a null state ends the check as not
        // virtual comm regardless of support.
        if (vcState == null) {
            return false;
        }
        int state = vcState.getState();
        StringLogHelper.logIntMessage("VirtualCommServiceState: ", state, TAG);
        if (state == 0) {
            String pkgName = notification.mPkgName.getValue();
            StringLogHelper.logConcatTwo("VirtualCommServiceState  pkgName: ", pkgName, TAG);
            if (isVirtualCommSupport && isInVirtualCommBlackList(pkgName)) {
                PadConnectLog.logDebug(TAG, "isVirtualCommNotification");
                return true;
            }
        }
        return false;
    }

    private boolean isInVirtualCommBlackList(String pkgName) {
        return getVirtualCommBlackList().contains(pkgName);
    }

    /**
     * A null notification or a null package yields false rather than throwing.
     */
    private boolean isInBlackListNotification(NotificationData notification) {
        if (notification != null && notification.mPkgName != null) {
            String pkgName = notification.mPkgName.getValue();
            StringLogHelper.logConcatTwo("isInBlackListNotification  pkgName: ", pkgName, TAG);
            if (NOTIFICATION_BLACKLIST.contains(pkgName)) {
                PadConnectLog.logDebug(TAG, pkgName + " is in blacklist");
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the posting path: true sends the notification to the high-importance pinned channel,
     * false to the low-importance one. Without a sink connection, the sender's pinned flag alone
     * decides.
     */
    private boolean needShowNotification(NotificationData notification) {
        if (!SynergyService.sIsSinkConnected) {
            return notification.mPinned.getValue();
        }
        FloatingWindowHelper imageHelper = FloatWindowManager.getHelper("float_window_normal");
        // These two branches only count statistics for pinned notifications that arrive while the
        // float window is full screen or hidden. They do not affect the result.
        if (imageHelper != null && imageHelper.fullScreen && notification.mPinned.getValue()) {
            int transferType = PadStatistics.transferType;
            PadStatistics.addEventCount(PadConnectApplication.sContext, "CHR_PAD_NOTIFICATION_FULL_SCREEN_COUNT");
        } else if (imageHelper != null && !imageHelper.config.isShow() && notification.mPinned.getValue()) {
            int transferType = PadStatistics.transferType;
            PadStatistics.addEventCount(PadConnectApplication.sContext, "CHR_PAD_NOTIFICATION_FLOATING_BALL_COUNT");
        }
        // With a sink connected, the pinned flag counts only when the normal floating window is
        // missing, hidden or full screen. A visible, windowed float always returns false.
        if (imageHelper == null || !imageHelper.config.isShow() || imageHelper.fullScreen) {
            return notification.mPinned.getValue();
        }
        return false;
    }

    /**
     * Returns false only when a stored entry exists for the key and both the old and new
     * contracted content are non-null and equal. Example: stored "Hi" and incoming "Hi" give
     * false; incoming "Hello" gives true; no stored entry gives true.
     */
    private boolean isFirstNotification(Map.Entry<StringValue, NotificationData> entry) {
        String oldNotify;
        String newNotify;
        if (this.mFirstNotificationList == null || this.mFirstNotificationList.isEmpty() || this.mFirstNotificationList.get(entry.getKey()) == null) {
            return true;
        }
        if (this.mFirstNotificationList.get(entry.getKey()).mContractedData.contractedContent.getValue() != null) {
            oldNotify = this.mFirstNotificationList.get(entry.getKey()).mContractedData.contractedContent.getValue();
        } else {
            oldNotify = null;
        }
        if (entry.getValue().mContractedData.contractedContent.getValue() != null) {
            newNotify = entry.getValue().mContractedData.contractedContent.getValue();
        } else {
            newNotify = null;
        }
        // The containsKey check uses the notification's own mKey, which can differ from the map
        // entry key. If that key is absent, the entry still counts as new.
        if (oldNotify == null || newNotify == null || !this.mFirstNotificationList.containsKey(entry.getValue().mKey) || !oldNotify.equals(newNotify)) {
            return true;
        }
        return false;
    }

    // Returns false when the notification must not be shown (missing title, content or label, or virtual comm).
    private boolean invalidNotification(NotificationData notification) {
        // Order matters because of short-circuiting: the telephony query in
        // isVirtualCommNotification runs only after the title, content and label all pass, so
        // empty text is rejected without it. A null notification skips every check and yields
        // true, meaning usable.
        if (notification != null && (notification.mContractedData.contractedTitle.getValue().isEmpty()
                || notification.mContractedData.contractedContent.getValue().isEmpty()
                || notification.mHeaderView.label.getValue() == null || notification.mHeaderView.label.getValue().length() == 0
                || isVirtualCommNotification(notification))) {
            PadConnectLog.logDebug(TAG, "invalidNotification");
            return false;
        }
        return true;
    }

    /**
     * Processes the whole batch. For each entry, needShowNotification picks the channel and
     * invalidNotification (true meaning usable) filters it; unusable entries are skipped on both
     * paths.
     */
    public void showNotification(ConcurrentHashMap<StringValue, NotificationData> newNotificationList) {
        PadConnectLog.logDebug(TAG, "newNotificationList size: " + newNotificationList.size());
        boolean deviceActivityStatus = ConnectPadState.deviceListActivityStatus;
        // With notice sync turned off nothing is posted, but the status-bar statistic below is
        // still counted, once per call rather than once per notification.
        if (ConnectPadUtil.getNoticeSyncStatus(PadConnectApplication.sContext)) {
            for (Map.Entry<StringValue, NotificationData> entry : newNotificationList.entrySet()) {
                if (needShowNotification(entry.getValue())) {
                    if (!invalidNotification(entry.getValue())) {
                        continue;
                    } else {
                        // A key seen before keeps its id, so posting again updates the existing
                        // notification in place. Example: with the counter at 101, a new key gets
                        // 102, and the same key in the next batch reuses 102.
                        if (!this.mNotificationList.containsKey(entry.getValue().mKey.getValue())) {
                            this.mNotifyId++;
                            this.mNotificationList.put(entry.getValue().mKey.getValue(), this.mNotifyId);
                        }
                        pinnedNotification(entry.getValue());
                    }
                } else if (invalidNotification(entry.getValue())) {
                    if (!this.mNotificationList.containsKey(entry.getValue().mKey.getValue())) {
                        this.mNotifyId++;
                        this.mNotificationList.put(entry.getValue().mKey.getValue(), this.mNotifyId);
                    }
                    updateNotification(entry.getValue());
                }
            }
        }
        int transferType = PadStatistics.transferType;
        PadStatistics.addEventCount(PadConnectApplication.sContext, "CHR_PAD_NOTIFICATION_STATUS_BAR_COUNT");
    }

    /**
     * Posts on the high-importance "PinnedNotification" channel. It depends on showNotification
     * having stored an id for the key first, and returns without posting if there is none.
     */
    private void pinnedNotification(NotificationData notification) {
        PadConnectLog.logDebug(TAG, "pinnedNotification");
        Context context = PadConnectApplication.sContext;
        Integer notifyId = this.mNotificationList.get(notification.mKey.getValue());
        if (notifyId == null) {
            PadConnectLog.logDebug(TAG, "pinnedNotification invalid id: null");
            return;
        }
        Intent intent = new Intent(context, SynergyService.class);
        intent.setAction("com.oplus.padconnect.action.notification.click");
        intent.setPackage("com.oplus.padconnect");
        intent.putExtra("key", notification.mKey.getValue());
        intent.putExtra("notifyId", notifyId);
        // The local id doubles as the request code, so each notification gets its own
        // PendingIntent. Clicks reach SynergyService with the key and the id as extras.
        PendingIntent appIntent = PendingIntent.getService(context, notifyId, intent, INTENT_FLAG);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        // Creating a channel whose id already exists only updates its name, so each post renames
        // the channel to the latest sender label.
        notificationManager.createNotificationChannel(new NotificationChannel("PinnedNotification", notification.mHeaderView.label.getValue(), NotificationManager.IMPORTANCE_HIGH));
        String notifyContentTitle = notification.mContractedData.contractedTitle.getValue();
        // For the Google Messages package, the conversation title replaces the contracted title.
        if (notification.mPkgName.getValue().equals(MMS_GMS_PACKAGE_NAME)) {
            notifyContentTitle = notification.mConversationTitle.getValue();
        }
        PadConnectLog.logDebug(TAG, "notifyContentTitle : " + notifyContentTitle);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "PinnedNotification");
        builder.setContentTitle(notifyContentTitle);
        builder.setContentText(notification.mContractedData.contractedContent.getValue());
        // A null bitmap from updateIcon leaves the notification without a large icon.
        builder.setLargeIcon(updateIcon(notification.mContractedData.largeIcon.getValue().toByteArray()));
        builder.setSmallIcon(DrawableRes.cast_screen);
        builder.setSubText(notification.mHeaderView.label.getValue());
        builder.setContentIntent(appIntent);
        notificationManager.notify(notifyId.intValue(), builder.build());
    }

    private Bitmap updateIcon(byte[] largeIcon) {
        Bitmap bitmap = null;
        // Null or empty bytes, an undecodable image, or an exception during decoding all end in
        // null, which toConformBitmap passes straight through.
        if (largeIcon == null || largeIcon.length == 0) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        try {
            bitmap = BitmapFactory.decodeByteArray(largeIcon, 0, largeIcon.length, options);
            if (bitmap != null) {
                // The copy is mutable because toConformBitmap draws on it through a Canvas, which
                // requires a mutable bitmap.
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            }
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "updateIcon" + e.toString());
        }
        PadConnectLog.logDebug(TAG, "bitmap" + bitmap);
        return toConformBitmap(bitmap);
    }

    // Draws the phone badge over the bottom-right corner of the given bitmap.
    private static Bitmap toConformBitmap(Bitmap background) {
        if (background == null) {
            return null;
        }
        Bitmap phoneIcon = BitmapFactory.decodeResource(PadConnectApplication.sContext.getResources(), DrawableRes.phone_small_icon);
        if (phoneIcon != null) {
            phoneIcon = phoneIcon.copy(Bitmap.Config.ARGB_8888, true);
        }
        Rect phoneIconSrc = new Rect(0, 0, phoneIcon.getWidth(), phoneIcon.getHeight());
        // The badge side is 44.4% of the background width, used for both dimensions and anchored
        // to the bottom-right corner. Example: a 90×90 icon gives a 39-pixel badge drawn into (51,
        // 51, 90, 90).
        int iconSize = (int) (background.getWidth() * 0.444F);
        Rect phoneIconDst = new Rect(background.getWidth() - iconSize, background.getHeight() - iconSize, background.getWidth(), background.getHeight());
        // Drawing changes the passed bitmap itself, and that same object is returned.
        Canvas canvas = new Canvas(background);
        canvas.drawBitmap(phoneIcon, phoneIconSrc, phoneIconDst, null);
        canvas.save();
        canvas.restore();
        return background;
    }

    /**
     * Same flow as pinnedNotification, but on the low-importance "updateNotification" channel and
     * with the label also set as ticker text. Both paths share the click action and request codes,
     * so a key that moves between paths keeps its id and PendingIntent.
     */
    private void updateNotification(NotificationData notification) {
        PadConnectLog.logDebug(TAG, "updateNotification");
        Context context = PadConnectApplication.sContext;
        Integer notifyId = this.mNotificationList.get(notification.mKey.getValue());
        if (notifyId == null) {
            PadConnectLog.logDebug(TAG, "pinnedNotification invalid id: null");
            return;
        }
        Intent intent = new Intent(context, SynergyService.class);
        intent.setAction("com.oplus.padconnect.action.notification.click");
        intent.setPackage("com.oplus.padconnect");
        intent.putExtra("key", notification.mKey.getValue());
        intent.putExtra("notifyId", notifyId);
        PendingIntent appIntent = PendingIntent.getService(context, notifyId, intent, INTENT_FLAG);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        notificationManager.createNotificationChannel(new NotificationChannel("updateNotification", notification.mHeaderView.label.getValue(), NotificationManager.IMPORTANCE_LOW));
        String notifyContentTitle = notification.mContractedData.contractedTitle.getValue();
        if (notification.mPkgName.getValue().equals(MMS_GMS_PACKAGE_NAME)) {
            notifyContentTitle = notification.mConversationTitle.getValue();
        }
        PadConnectLog.logDebug(TAG, "notifyContentTitle : " + notifyContentTitle);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "updateNotification");
        builder.setContentTitle(notifyContentTitle);
        builder.setContentText(notification.mContractedData.contractedContent.getValue());
        builder.setLargeIcon(updateIcon(notification.mContractedData.largeIcon.getValue().toByteArray()));
        builder.setSmallIcon(DrawableRes.cast_screen);
        builder.setTicker(notification.mHeaderView.label.getValue());
        builder.setContentIntent(appIntent);
        builder.setSubText(notification.mHeaderView.label.getValue());
        notificationManager.notify(notifyId.intValue(), builder.build());
    }

    /**
     * Cancels by the local id taken from mNotificationList; it does not remove the map entry.
     */
    public void cancelNotification(int mNotifyId) {
        StringLogHelper.logIntMessage("cancelNotification", mNotifyId, TAG);
        ((NotificationManager) PadConnectApplication.sContext.getSystemService("notification")).cancel(mNotifyId);
    }

    /**
     * Cancels every tracked id before clearing the map; clearing first would lose the ids and
     * leave the notifications on screen. The counter is kept, so keys seen later get fresh ids.
     */
    public void removeAllNotification() {
        PadConnectLog.logDebug(TAG, "removeAllNotification enter");
        for (Map.Entry<String, Integer> entry : this.mNotificationList.entrySet()) {
            cancelNotification(entry.getValue().intValue());
        }
        this.mNotificationList.clear();
    }

    /**
     * Also resets the first-notification flag and the snapshot map, so the next session starts
     * from empty state.
     */
    public void destroy() {
        removeAllNotification();
        this.mIsFirstGetNotification = false;
        this.mFirstNotificationList.clear();
    }
}
