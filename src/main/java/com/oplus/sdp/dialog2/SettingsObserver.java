/*
 * Watches twelve settings keys and turns their changes into a phone-network recovery code kept in
 * ConnectPadState. onChange handles the clipboard and notification switches directly and sends the
 * other keys to refresh. Under a class-wide lock, refresh reads all values into a SettingsSnapshot
 * and derives the code in evaluateState. It then announces a card update, posts a delayed task
 * carrying the snapshot, and reports the code to the session manager in dispatchShareState. The
 * order matters because dispatchShareState reads the code that evaluateState has just written. The
 * two task fields keep the last posted delayed runnables so that a newer refresh can cancel them.
 */
package com.oplus.sdp.dialog2;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.notification.NotificationHelper;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dispatch2.CloseWindowTask;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.provider.ContentSettings;

/**
 * ContentObserver on Settings.Global/System keys
 *
 * <p>Tracks: smart_connection_clipboard_sync, smart_connection_notification_sync_pad,
 * VCOMM_SHARE_NETWORK_SHORTCUT, VCOMM_SIM_LOAD_STATE, oplus_virtual_data_share_type,
 * oplus_virtual_data_require_timestamp, TRIGGER_RECOVER_PHONE_NET, VCOMM_SHARE_NETWORK,
 * key_physical_sim_present, key_virtualcomm_peer_forbid_flag, key_virtualcomm_local_forbid_flag,
 * VCOMM_SHARE_IS_RECOVERING
 *
 * <p>Triggers: refreshes ConnectPadState via evaluateState(), sends local broadcasts
 * (bd_update_device_card_use_net, use_net_enable_status), posts delayed DispatchRunnables
 */
public final class SettingsObserver extends ContentObserver {
  public final Uri clipboardSyncUri;
  public final Uri notificationSyncUri;
  public final Uri shortcutUri;
  public final Uri simLoadUri;
  public final Uri shareTypeUri;
  public final Uri requireTimestampUri;
  public final Uri recoverUri;
  public final Uri shareNetworkUri;
  public final Uri physicalSimUri;
  public final Uri peerForbidUri;
  public final Uri localForbidUri;
  public final Uri recoveringUri;
  public DispatchRunnable cardUpdateTask;
  public DispatchRunnable recoverTask;


  /**
   * Registers this observer for each key with notifyForDescendants false, so only changes to those
   * exact URIs arrive. The first two keys sit under the ContentSettings base URI; the rest are in
   * Settings.Global or Settings.System. Callbacks run on subscribeHandler's thread.
   */
  public SettingsObserver(Context applicationContext, Handler subscribeHandler) {
    super(subscribeHandler);
    Uri uri = ContentSettings.baseUri;
    this.notificationSyncUri = Uri.withAppendedPath(uri, "smart_connection_notification_sync_pad");
    this.clipboardSyncUri = Uri.withAppendedPath(uri, "smart_connection_clipboard_sync");
    this.shortcutUri = Settings.Global.getUriFor("VCOMM_SHARE_NETWORK_SHORTCUT");
    this.simLoadUri = Settings.Global.getUriFor("VCOMM_SIM_LOAD_STATE");
    this.shareTypeUri = Settings.Global.getUriFor("oplus_virtual_data_share_type");
    this.requireTimestampUri = Settings.Global.getUriFor("oplus_virtual_data_require_timestamp");
    this.recoverUri = Settings.Global.getUriFor("TRIGGER_RECOVER_PHONE_NET");
    this.shareNetworkUri = Settings.Global.getUriFor("VCOMM_SHARE_NETWORK");
    this.physicalSimUri = Settings.System.getUriFor("key_physical_sim_present");
    this.peerForbidUri = Settings.System.getUriFor("key_virtualcomm_peer_forbid_flag");
    this.localForbidUri = Settings.System.getUriFor("key_virtualcomm_local_forbid_flag");
    this.recoveringUri = Settings.Global.getUriFor("VCOMM_SHARE_IS_RECOVERING");
    this.cardUpdateTask = null;
    this.recoverTask = null;
    ContentResolver cr = applicationContext.getContentResolver();
    cr.registerContentObserver(this.shortcutUri, false, this);
    cr.registerContentObserver(this.simLoadUri, false, this);
    cr.registerContentObserver(this.clipboardSyncUri, false, this);
    cr.registerContentObserver(this.notificationSyncUri, false, this);
    cr.registerContentObserver(this.shareTypeUri, false, this);
    cr.registerContentObserver(this.requireTimestampUri, false, this);
    cr.registerContentObserver(this.recoverUri, false, this);
    cr.registerContentObserver(this.shareNetworkUri, false, this);
    cr.registerContentObserver(this.physicalSimUri, false, this);
    cr.registerContentObserver(this.peerForbidUri, false, this);
    cr.registerContentObserver(this.localForbidUri, false, this);
    cr.registerContentObserver(this.recoveringUri, false, this);
  }

  public static void postRefreshToMainThread(SettingsObserver settingsObserver) {
    PadConnectApplication.getInstance().getMainThreadHandler().post(
        new CloseWindowTask(13, 0));
  }

  /**
   * Reports the current recovery code for ConnectPadState.deviceId. A SIM load state other than 1
   * forces code 6, unless the state is 0 and the code is 7, 8 or 9. For example, load 0 with code
   * 3 reports and stores 6, load 0 with code 8 reports 8, load 2 with code 8 reports 6, and load 1
   * always reports the code unchanged.
   */
  public static void dispatchShareState(SettingsSnapshot snapshot) {
    int simLoadState = snapshot.simLoadState;
    SdpUtils utils = SynergyRepository.lock;
    if (simLoadState == 0 && ((ConnectPadState.phoneNetRecover == 8) ||
        (ConnectPadState.phoneNetRecover == 9) ||
        (ConnectPadState.phoneNetRecover == 7))) {
      SynergyRepository repo = utils.getSessionManager();
      String deviceId = ConnectPadState.deviceId;
      repo.updateDeviceRecoverStatus(ConnectPadState.phoneNetRecover, deviceId);
      return;
    }
    if (simLoadState != 1) {
      utils.getSessionManager()
          .updateDeviceRecoverStatus(6, ConnectPadState.deviceId);
      ConnectPadState.setPhoneNetRecover(6);
    } else {
      SynergyRepository repo = utils.getSessionManager();
      String deviceId = ConnectPadState.deviceId;
      repo.updateDeviceRecoverStatus(ConnectPadState.phoneNetRecover, deviceId);
    }
  }

  /**
   * Reads every watched value in one pass. A value of -1 for the timestamp and share type, or 0
   * for the integer flags, stands for an unset key. A missing SIM string becomes empty, so the
   * contains check in evaluateState never sees null.
   */
  public static SettingsSnapshot readSettingsSnapshot() {
    ContentResolver contentResolver = PadConnectApplication.appContext.getContentResolver();
    long requireTimestamp = Settings.Global.getLong(
        contentResolver,
        "oplus_virtual_data_require_timestamp",
        -1L);
    int shareType = Settings.Global.getInt(
        contentResolver, "oplus_virtual_data_share_type", -1);
    int shortcut = Settings.Global.getInt(
        contentResolver, "VCOMM_SHARE_NETWORK_SHORTCUT", 0);
    int simLoadState =
        Settings.Global.getInt(contentResolver, "VCOMM_SIM_LOAD_STATE", 0);
    int peerForbidFlag =
        Settings.System.getInt(contentResolver, "key_virtualcomm_peer_forbid_flag", 0);
    int localForbidFlag =
        Settings.System.getInt(contentResolver, "key_virtualcomm_local_forbid_flag", 0);
    int shareNetwork =
        Settings.Global.getInt(contentResolver, "VCOMM_SHARE_NETWORK", 0);
    int recovering =
        Settings.Global.getInt(contentResolver, "VCOMM_SHARE_IS_RECOVERING", 0);
    String string =
        Settings.System.getString(contentResolver, "key_physical_sim_present");
    if (string == null) {
      string = "";
    }
    String simPresent = string;
    long currentTimeMillis = System.currentTimeMillis();
    // A timestamp older than the last recover click is raised to the click time, so the 15 s
    // window in evaluateState starts at the later of the two. For example, timestamp 1000 with
    // click 5000 becomes 5000.
    if (requireTimestamp != -1 && requireTimestamp < ConnectPadState.clickRecoverTime) {
      requireTimestamp = ConnectPadState.clickRecoverTime;
    }
    StringBuilder sb = new StringBuilder();
    sb.append("shortcut:");
    sb.append(shortcut);
    sb.append(" sim:");
    sb.append(simPresent);
    sb.append(" simLoad:");
    sb.append(simLoadState).append(" recover:").append(recovering).append(" shareSetting:");
    sb.append(shareNetwork).append(" disPeerType:").append(peerForbidFlag).append(" disLocType:");
    sb.append(localForbidFlag).append(" shareType:").append(shareType).append(" dataCallTime:");
    sb.append(requireTimestamp);
    sb.append(" curTime:");
    sb.append(currentTimeMillis);
    sb.append(" clickTime:");
    sb.append(ConnectPadState.clickRecoverTime);
    PadConnectLog.logDebug("SettingsObserver", sb.toString());
    SettingsSnapshot snapshot = new SettingsSnapshot();
    snapshot.requireTimestamp = requireTimestamp;
    snapshot.shareType = shareType;
    snapshot.shortcut = shortcut;
    snapshot.simLoadState = simLoadState;
    snapshot.physicalSimPresent = simPresent;
    snapshot.currentTime = currentTimeMillis;
    snapshot.peerForbidFlag = peerForbidFlag;
    snapshot.localForbidFlag = localForbidFlag;
    snapshot.recovering = recovering;
    return snapshot;
  }

  public final void refresh() {
    // Locking on the class stops two refresh calls, even from different observer instances, from
    // interleaving their reads and writes of ConnectPadState.
    synchronized (SettingsObserver.class) {
      SettingsSnapshot snapshot = readSettingsSnapshot();
      evaluateState(snapshot);
      scheduleCardUpdate(snapshot);
      dispatchShareState(snapshot);
    }
  }

  /**
   * The card broadcast goes out at once. Any earlier delayed task is passed to cancel, and a new
   * task carrying this snapshot is posted 50 ms later.
   */
  public final void scheduleCardUpdate(SettingsSnapshot snapshot) {
    Intent intent = new Intent("bd_update_device_card_use_net");
    LocalBroadcastManager.getInstance(PadConnectApplication.appContext)
        .sendBroadcast(intent);
    if (this.cardUpdateTask != null) {
      HandlerThreadManager.getInstance().cancel(this.cardUpdateTask);
    }
    this.cardUpdateTask = new DispatchRunnable(26, snapshot);
    HandlerThreadManager.getInstance().postDelayed(50L, this.cardUpdateTask);
  }

  /**
   * Later assignments override earlier ones, and combinations that no branch covers keep the
   * previous code. For example, shortcut 1 and share type 0 with a timestamp but click time 0
   * changes nothing before the forbid checks.
   */
  public final void evaluateState(SettingsSnapshot snapshot) {
    // A present physical SIM sets 7 and skips every other check, including the forbid flags.
    if (snapshot.physicalSimPresent.contains("true")) {
      ConnectPadState.setPhoneNetRecover(7);
    } else {
      int shortcut = snapshot.shortcut;
      // All three off resets the code to 0, but the forbid checks below can still raise it. For
      // example, a peer flag of 5 has bit 0 set, so the result becomes 8.
      if (shortcut == 0 && snapshot.recovering == 0 && snapshot.localForbidFlag == 0) {
        ConnectPadState.setPhoneNetRecover(0);
      } else {
        long now = snapshot.currentTime;
        long requireTime = snapshot.requireTimestamp;
        int shareType = snapshot.shareType;
        // Inside the window means shortcut on, share type 0, a timestamp and a recorded click,
        // with now minus the timestamp under 15000 ms. For example, now 20000 and timestamp 10000
        // differ by 10000, giving code 1. A timestamp ahead of now gives a negative difference and
        // also counts. The recover task is re-posted for the end of the window.
        if (shortcut == 1 && shareType == 0 && requireTime != -1 && now - requireTime < 15000 &&
            ConnectPadState.clickRecoverTime != 0) {
          ConnectPadState.setPhoneNetRecover(1);
          if (this.recoverTask != null) {
            HandlerThreadManager.getInstance().cancel(this.recoverTask);
          }
          this.recoverTask = new DispatchRunnable(this, 25);
          HandlerThreadManager.getInstance().postDelayed(15000L, this.recoverTask);
        } else if (shortcut == 1 && shareType == 0 && requireTime != -1
            && now - requireTime >= 15000 && ConnectPadState.clickRecoverTime != 0) {
          // Same conditions, but with 15000 ms or more elapsed: the click is cleared and the code
          // becomes 2.
          ConnectPadState.setClickRecoverTime(0L);
          ConnectPadState.setPhoneNetRecover(2);
        } else if (shortcut == 1 && (shareType != 0 || requireTime == -1)) {
          // Shortcut on with a non-zero share type or no timestamp clears the click, sets 3 and
          // cancels the pending recover task without posting a new one.
          ConnectPadState.setClickRecoverTime(0L);
          ConnectPadState.setPhoneNetRecover(3);
          if (this.recoverTask != null) {
            HandlerThreadManager.getInstance().cancel(this.recoverTask);
          }
        }
      }
      int peerForbid = snapshot.peerForbidFlag;
      // Bit 0 of either forbid flag gives 8 and is checked before bit 2 of the peer flag, which
      // gives 9. For example, peer 4 with local 0 gives 9, while peer 5 gives 8.
      if ((peerForbid & 1) == 1 || (snapshot.localForbidFlag & 1) == 1) {
        ConnectPadState.setPhoneNetRecover(8);
      } else if ((peerForbid & 4) == 4) {
        ConnectPadState.setPhoneNetRecover(9);
      }
    }
  }

  @Override
  public final void onChange(boolean selfChange, Uri uri, int flags) {
    super.onChange(selfChange, uri, flags);
    // A null URI is ignored; each watched key is then tested with its own if.
    if (uri == null) {
      return;
    }
    if (uri.equals(this.clipboardSyncUri)) {
      PadConnectLog.logDebug(
          "SettingsObserver",
          "ClipBoard Switch Change:"
              + ConnectPadUtil.getClipboardSyncStatus(
              PadConnectApplication.appContext));
      DbsPublisherManager.getInstance().publishDeviceStatus();
    }
    if (uri.equals(this.notificationSyncUri)) {
      PadConnectLog.logDebug(
          "SettingsObserver",
          "Notify Sync Change:"
              + ConnectPadUtil.getNoticeSyncStatus(
              PadConnectApplication.appContext));
      // Turning notification sync off clears all posted notifications; turning it on posts
      // nothing.
      if (!ConnectPadUtil.getNoticeSyncStatus(PadConnectApplication.appContext)) {
        NotificationHelper.getInstance().removeAllNotification();
      }
    }
    if (uri.equals(this.simLoadUri)) {
      Intent intent = new Intent("use_net_enable_status");
      LocalBroadcastManager.getInstance(PadConnectApplication.appContext)
          .sendBroadcast(intent);
      // The value is read here for the log and the published status; refresh then reads it again
      // with the other values.
      int simLoadState = Settings.Global.getInt(
          PadConnectApplication.appContext.getContentResolver(), "VCOMM_SIM_LOAD_STATE", 0);
      PadConnectLog.logDebug("SettingsObserver", "sim load status changed:" + simLoadState);
      DbsPublisherManager.getInstance().publishPadConnectStatus(String.valueOf(simLoadState));
      refresh();
    }
    if (uri.equals(this.shortcutUri) || uri.equals(this.shareNetworkUri)) {
      PadConnectLog.logDebug("SettingsObserver", "shortcut status changed");
      refresh();
    }
    if (uri.equals(this.shareTypeUri)) {
      PadConnectLog.logDebug("SettingsObserver", "shareType Change");
      refresh();
    }
    if (uri.equals(this.requireTimestampUri)) {
      PadConnectLog.logDebug("SettingsObserver", "dataCall Change");
      refresh();
    }
    if (uri.equals(this.recoverUri)) {
      PadConnectLog.logDebug("SettingsObserver", "Trigger Recover");
      refresh();
    }
    if (uri.equals(this.physicalSimUri)) {
      PadConnectLog.logDebug("SettingsObserver", "Phy Sim Change");
      refresh();
    }
    if (uri.equals(this.peerForbidUri) || uri.equals(this.localForbidUri)) {
      PadConnectLog.logDebug("SettingsObserver", "mDisConnectType Change");
      refresh();
    }
    if (uri.equals(this.recoveringUri)) {
      PadConnectLog.logDebug("SettingsObserver", "ShareRecovering Change");
      refresh();
    }
  }
}
