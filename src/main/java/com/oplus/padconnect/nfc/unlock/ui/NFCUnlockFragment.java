/*
 * Drives the NFC unlock settings screen. It has an on/off switch backed by the secure setting
 * nfc_near_unlock_settings, and device rows in an allow category and an invalid category. onCreate
 * finds the preferences, registers a local broadcast receiver for three device actions and calls
 * setPreferenceVisibility. When the switch is on, that method starts asynchronous device lookups
 * and a cached-device request. refreshPreferences turns the trusted, distrusted and invalid lists
 * into NFCUnlockDevicePreference rows and then empties all three, so each batch in the lists is
 * shown once. The lists and the row fields are shared state between these calls.
 */
package com.oplus.padconnect.nfc.unlock.ui;

import com.oplus.sdp.link.LinkManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import com.garberex.appcompat.preference.COUIPreferenceCategory;
import com.garberex.appcompat.preference.COUISwitchPreference;
import com.garberex.appcompat.tips.def.COUIDefaultTopTips;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.nfc.unlock.DeviceInfo;
import com.oplus.padconnect.ui.widgets.LoginPreferenceNew;
import com.oplus.padconnect.ui.widgets.NfcNotSameAccountPreference;
import com.oplus.sdp.settings2.BaseSettingsFragment;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.XmlResources;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.databus.LinkManagerHolder;
import androidx.activity.result.ActivityResultLauncher;
import com.oplus.sdp.nfcunlock.TrustInfo;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.nfcunlock2.NfcDeviceNotSupportRunnable;
import com.oplus.sdp.nfcunlock2.NfcFragmentCallback;
import com.oplus.sdp.nfcunlock2.NfcLoginClickListener;
import com.oplus.sdp.nfcunlock2.NfcLoginRunnable;
import com.oplus.sdp.nfcunlock2.NfcUpdateReceiver;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.blur.StringLogHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import com.oplus.sdp.util2.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.statistics.OplusTrack;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NFCUnlockFragment extends BaseSettingsFragment implements Preference.OnPreferenceChangeListener {

    /**
     * Assigned 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    /**
     * Secure-settings key that setPreferenceVisibility overwrites with the current trusted NFC
     * device count each time it runs.
     */
    private static final String PREF_NFC_ENABLE_TRUSTED_DEVICE_COUNT = "nfc_near_unlock_trusted_device_count";
    private static final String TAG = "NFCUnlockFragment";
    /**
     * Launcher registered in onCreate and handed to every device row, so rows can start an
     * activity whose result reaches NfcFragmentCallback kind 0.
     */
    public ActivityResultLauncher<Intent> deviceManager;
    /**
     * Holds TrustInfo entries. refreshPreferences reads this list and the two below, removes
     * entries matched to existing rows and clears them all at the end.
     */
    public final ArrayList trustDeviceList = new ArrayList();
    public final ArrayList distrustDeviceList = new ArrayList();
    public final ArrayList invalidDeviceList = new ArrayList();
    /**
     * Trusted plus distrusted entry count, taken before the incremental update shrinks the lists.
     * It is passed to new allow rows and decides whether the allow category is shown.
     */
    public int trustAndDistrustDeviceSize = 0;
    public int invalidDeviceSize = 0;
    /**
     * Each of these three fields keeps the last row of its kind that refreshPreferences created.
     * The distrusted one is checked again on the next refresh.
     */
    public NFCUnlockDevicePreference trustDevicePreference;
    public NFCUnlockDevicePreference distrustDevicePreference;
    public NFCUnlockDevicePreference invalidDevicePreference;
    public COUIPreferenceCategory allowDevicesCategory;
    public NFCUnlockLoadingPreference loadingPreference;
    public COUIPreferenceCategory invalidDevicesCategory;
    public LoginPreferenceNew loginPreference;
    public NfcNotSameAccountPreference notSameAccountPreference;
    public COUISwitchPreference nfcUnlockSwitch;
    public Preference explainPreference;
    public MultiHolder deviceListManager;
    public NfcUpdateReceiver deviceStatusReceiver;
    public IntentFilter intentFilter;
    public DeviceInfo deviceInfo;

    /**
     * Removed from the main-thread handler in onDestroy so a pending post cannot run after the
     * fragment is destroyed.
     */
    public final DispatchRunnable refreshRunnable = new DispatchRunnable(this, 13);

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Both helpers post to the application handler rather than run inline. They differ only in the
     * kind passed to NfcLoginRunnable, 0 or 1.
     */
    public static void postStatusUpdate(NFCUnlockFragment fragment, Boolean value) {
        // Both helpers give the runnable the fragment and the value, so whatever runs later works
        // on this instance.
        PadConnectApplication.getInstance().getMainThreadHandler().post(new NfcLoginRunnable(fragment, value, 0));
    }

    public static void postStatusRefresh(NFCUnlockFragment fragment, Boolean value) {
        PadConnectApplication.getInstance().getMainThreadHandler().post(new NfcLoginRunnable(fragment, value, 1));
    }

    public static DispatchRunnable getRefreshRunnable(NFCUnlockFragment fragment) {
        return fragment.refreshRunnable;
    }

    /**
     * These four accessors all return the same inherited context field.
     */
    public static Context contextOf(NFCUnlockFragment fragment) {
        return fragment.context;
    }

    public static Context hostContextOf(NFCUnlockFragment fragment) {
        return fragment.context;
    }

    public static Context settingsContextOf(NFCUnlockFragment fragment) {
        return fragment.context;
    }

    public static Context baseContextOf(NFCUnlockFragment fragment) {
        return fragment.context;
    }

    // True unless the device is already among the trusted NFC devices
    public final boolean isNeedAddEnableDevice(String deviceId) {
        // The getClass() call throws NullPointerException when deviceListManager is null, before
        // any device is read.
        deviceListManager.getClass();
        // Starts true for an empty collection, because no loop iteration then runs. A null
        // deviceId throws NullPointerException in equals on the first iteration.
        boolean needAdd = MultiHolder.collectNfcDevices().isEmpty();
        // collectNfcDevices() is called again for each size check and each element read, so every
        // read sees the current collection. Example: devices [A, B] with deviceId "B" gives true
        // after A, then false at B and a break.
        for (int i = 0; i < MultiHolder.collectNfcDevices().size(); i++) {
            if (deviceId.equals(((DeviceInfo) MultiHolder.collectNfcDevices().get(i)).getDvd())) {
                needAdd = false;
                break;
            }
            needAdd = true;
        }
        StringLogHelper.logBoolMessage("isNeedAddEnableDevice = ", needAdd, TAG);
        return needAdd;
    }

    /**
     * Starts one asynchronous queryDeviceInfo per trusted NFC device, each with its own
     * TrustDeviceQueryCallback. The sizes logged inside the loop are the values before any
     * callback has run.
     */
    public final void refreshTrustAndInvalidDevicesPreference() {
        deviceListManager.getClass();
        PadConnectLog.logDebug(TAG, "refreshNfcUnlockTrustAndInvalidDevicesPreference, trust device size = " + MultiHolder.collectNfcDevices().size());
        for (int i = 0; i < MultiHolder.collectNfcDevices().size(); i++) {
            SynergyRepository synergyRepository = SynergyRepository.Companion.getInstance();
            deviceListManager.getClass();
            synergyRepository.queryDeviceInfo(((DeviceInfo) MultiHolder.collectNfcDevices().get(i)).getDvd(), new TrustDeviceQueryCallback(this));
            PadConnectLog.logDebug(TAG, "trust device size = " + trustDeviceList.size() + " invalid device size = " + invalidDeviceList.size());
        }
    }

    /**
     * Reconciles the three TrustInfo lists with the rows on screen. The list argument is only
     * tested for null; its elements are never read. Non-null means an online device is present,
     * and that device is described by ConnectPadState.
     */
    public static void refreshPreferences(NFCUnlockFragment fragment, List list) {
        ArrayList distrustList = fragment.distrustDeviceList;

        if (list != null) {
            PadConnectLog.logDebug(TAG, "oNetDevice is not null");
            // Replaces deviceInfo on each call with the id and name from ConnectPadState. The MAC
            // address is the literal text "null".
            fragment.deviceInfo = new DeviceInfo();
            fragment.deviceInfo.setDeviceId(ConnectPadState.deviceId);
            fragment.deviceInfo.setMacAddress("null");
            fragment.deviceInfo.setDeviceName(ConnectPadState.deviceName);
            StringBuilder nameBuilder = new StringBuilder();
            nameBuilder.append("name:");
            nameBuilder.append(fragment.deviceInfo.getDeviceName());
            nameBuilder.append(" account:");
            nameBuilder.append(ConnectPadState.sameAccount);
            nameBuilder.append(" nfc:");
            StringLogHelper.appendBoolAndLog(nameBuilder, DeviceUtil.initialized, TAG);
            // For a device on another account, the not-same-account notice is made visible only when
            // there are neither trusted nor distrusted devices.
            if (!ConnectPadState.sameAccount) {
                fragment.deviceListManager.getClass();
                if (MultiHolder.collectNfcDevices().isEmpty() && distrustList.isEmpty()) {
                    PadConnectLog.logDebug(TAG, "trust device is null, and online device is not same account");
                    fragment.allowDevicesCategory.setVisible(false);
                    fragment.loadingPreference.setVisible(false);
                    fragment.explainPreference.setVisible(false);
                    fragment.notSameAccountPreference.setVisible(true);
                } else {
                    fragment.allowDevicesCategory.setVisible(true);
                    fragment.loadingPreference.setVisible(false);
                    fragment.explainPreference.setVisible(true);
                    fragment.notSameAccountPreference.setVisible(false);
                }
            } else if (fragment.isNeedAddEnableDevice(fragment.deviceInfo.getDvd()) && DeviceUtil.initialized) {
                TrustInfo trustInfo = new TrustInfo();
                trustInfo.label = fragment.deviceInfo.getDeviceName();
                trustInfo.text = fragment.deviceInfo.getDvd();
                // count carries the connect state, and the logs print it as the device status.
                trustInfo.count = ConnectPadState.senselessConnectStates;
                trustInfo.flag = ConnectPadState.sameAccount;
                fragment.addOrUpdateDistrustDevice(trustInfo);
                StringUtils.appendIntAndLog(new StringBuilder("query to add distrust and online device, connect status result = "), trustInfo.count, TAG);
            }
        }
        // The distrusted row left from an earlier build is looked up again if its device is still
        // not trusted. The result goes to DistrustDeviceQueryCallback asynchronously, so it does
        // not affect this pass.
        NFCUnlockDevicePreference distrustPreference = fragment.distrustDevicePreference;
        if (distrustPreference != null && fragment.isNeedAddEnableDevice(distrustPreference.device.text)) {
            String deviceId = fragment.distrustDevicePreference.device.text;
            SynergyRepository.Companion.getInstance().queryDeviceInfo(deviceId, new DistrustDeviceQueryCallback(fragment));
        }
        PadConnectLog.logDebug(TAG, "addPreference");
        ArrayList invalidList = fragment.invalidDeviceList;
        // Both sizes are captured before the update below removes matched entries. The visibility
        // settings at the end use these sizes, not the final row counts.
        fragment.invalidDeviceSize = invalidList.size();
        ArrayList trustList = fragment.trustDeviceList;
        int size = trustList.size() + distrustList.size();
        fragment.trustAndDistrustDeviceSize = size;
        StringBuilder sizeBuilder = new StringBuilder();
        sizeBuilder.append("mTrustAndDistrustDeviceSize = ");
        sizeBuilder.append(size);
        sizeBuilder.append(" mInvalidDeviceSize = ");
        StringUtils.appendIntAndLog(sizeBuilder, fragment.invalidDeviceSize, TAG);
        // Zero rows in both categories selects a full build. Any existing row selects the in-place
        // reconciliation in the else branch.
        int allowCount = fragment.allowDevicesCategory.getPreferenceCount();
        int invalidCount = fragment.invalidDevicesCategory.getPreferenceCount();
        PadConnectLog.logDebug(TAG, "0#curAllowSize:" + allowCount + " curInvalidSize:" + invalidCount);
        PadConnectLog.logInfo(TAG, "mTrustDeviceList:");
        int index = 0;
        for (int i = 0; i < trustList.size(); i++) {
            PadConnectLog.logInfo(TAG, "name:" + ((TrustInfo) trustList.get(i)).label + " id:" + ((TrustInfo) trustList.get(i)).text + " status:" + ((TrustInfo) trustList.get(i)).count);
        }
        PadConnectLog.logInfo(TAG, "mDistrustDeviceList:");
        for (int i = 0; i < distrustList.size(); i++) {
            PadConnectLog.logInfo(TAG, "name:" + ((TrustInfo) distrustList.get(i)).label + " id:" + ((TrustInfo) distrustList.get(i)).text + " status:" + ((TrustInfo) distrustList.get(i)).count);
        }
        PadConnectLog.logInfo(TAG, "mInvalidDeviceList:");
        for (int i = 0; i < invalidList.size(); i++) {
            PadConnectLog.logInfo(TAG, "name:" + ((TrustInfo) invalidList.get(i)).label + " id:" + ((TrustInfo) invalidList.get(i)).text + " status:" + ((TrustInfo) invalidList.get(i)).count);
        }
        if (allowCount + invalidCount == 0) {
            for (int i = 0; i < trustList.size(); i++) {
                // Row type codes used here and in setDeviceType: 2 is trusted, 1 is distrusted and
                // 3 is invalid. Only distrusted rows get false for the boolean argument.
                fragment.trustDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) trustList.get(i), i, fragment.trustAndDistrustDeviceSize, 2, true, ((TrustInfo) trustList.get(i)).count, fragment.deviceManager, fragment.deviceListManager);
                fragment.trustDevicePreference.setOrder(i);
                fragment.allowDevicesCategory.addPreference(fragment.trustDevicePreference);
            }
            for (int i = 0; i < distrustList.size(); i++) {
                // Distrusted entries follow the trusted ones, so their position and order start
                // at trustList.size().
                fragment.distrustDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) distrustList.get(i), i + trustList.size(), fragment.trustAndDistrustDeviceSize, 1, false, ((TrustInfo) distrustList.get(i)).count, fragment.deviceManager, fragment.deviceListManager);
                fragment.distrustDevicePreference.setOrder(i + trustList.size());
                fragment.allowDevicesCategory.addPreference(fragment.distrustDevicePreference);
            }
            // Invalid rows are numbered from 0 within their own category, with invalidDeviceSize
            // as the total.
            while (index < invalidList.size()) {
                fragment.invalidDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) invalidList.get(index), index, fragment.invalidDeviceSize, 3, true, ((TrustInfo) invalidList.get(index)).count, fragment.deviceManager, fragment.deviceListManager);
                fragment.invalidDevicePreference.setOrder(index);
                fragment.invalidDevicesCategory.addPreference(fragment.invalidDevicePreference);
                // Fresh invalid rows get click listener kind 1. Invalid rows added during
                // reconciliation get kind 2.
                fragment.invalidDevicePreference.setOnPreferenceClickListener(new NfcFragmentCallback(fragment, 1));
                index++;
            }
        } else {
            // Worked example: rows [A, B, C], trusted [A, D], distrusted [C]. A matches trusted
            // and D is left. B matches nothing and is queued for removal. C matches distrusted.
            // After removal two rows remain, D is added with position 2, and renumbering gives
            // orders 0 to 2.
            PadConnectLog.logDebug(TAG, "1#curAllowSize:" + allowCount + " curInvalidSize:" + invalidCount);
            ArrayList removedAllowPreferences = new ArrayList();
            ArrayList removedInvalidPreferences = new ArrayList();
            int position = 0;
            // Update existing preferences in place; those no longer listed are removed afterwards
            for (int i = 0; i < allowCount; i++) {
                // Every child of the allow category is cast to NFCUnlockDevicePreference, so only
                // such rows may be added to it.
                NFCUnlockDevicePreference allowPreference = (NFCUnlockDevicePreference) fragment.allowDevicesCategory.getPreference(i);
                int j = 0;
                while (true) {
                    // Trusted entries are searched first, so a device in both lists keeps the
                    // trusted type.
                    if (j >= trustList.size()) {
                        int k = 0;
                        while (true) {
                            if (k >= distrustList.size()) {
                                // A row whose text matches no trusted or distrusted entry is only
                                // queued here. It is removed after both scans.
                                removedAllowPreferences.add(allowPreference);
                                break;
                            }
                            // Rows are matched by TrustInfo.text, the device id. Name and status
                            // come from the new entry.
                            if (allowPreference.getDevice().text.equals(((TrustInfo) distrustList.get(k)).text)) {
                                allowPreference.setDeviceType(1);
                                allowPreference.setDevice((TrustInfo) distrustList.get(k));
                                allowPreference.setDeviceStatus(((TrustInfo) distrustList.get(k)).count);
                                fragment.context.getMainThreadHandler().post(new NfcDeviceNotSupportRunnable(allowPreference, 2));
                                // Removing the matched entry means only unmatched entries get new
                                // rows below. The break comes right after, so the shifted indices
                                // are never read.
                                distrustList.remove(k);
                                break;
                            }
                            k++;
                        }
                        break;
                    } else {
                        // A row that was distrusted becomes trusted here by taking type 2 and the
                        // new TrustInfo. The runnable it posts gets kind 1, not the type value.
                        if (allowPreference.getDevice().text.equals(((TrustInfo) trustList.get(j)).text)) {
                            allowPreference.setDeviceType(2);
                            allowPreference.setDevice((TrustInfo) trustList.get(j));
                            allowPreference.setDeviceStatus(((TrustInfo) trustList.get(j)).count);
                            fragment.context.getMainThreadHandler().post(new NfcDeviceNotSupportRunnable(allowPreference, 1));
                            // Same as for distrusted entries: a consumed entry cannot create a
                            // duplicate row later.
                            trustList.remove(j);
                            break;
                        }
                        j++;
                    }
                }
            }
            // Invalid rows only get type 3 and a posted runnable. Unlike allow rows, their
            // TrustInfo and status are not replaced.
            for (int i = 0; i < invalidCount; i++) {
                NFCUnlockDevicePreference invalidPreference = (NFCUnlockDevicePreference) fragment.invalidDevicesCategory.getPreference(i);
                int j = 0;
                while (true) {
                    if (j >= invalidList.size()) {
                        removedInvalidPreferences.add(invalidPreference);
                        break;
                    } else {
                        if (invalidPreference.getDevice().text.equals(((TrustInfo) invalidList.get(j)).text)) {
                            invalidPreference.setDeviceType(3);
                            fragment.context.getMainThreadHandler().post(new NfcDeviceNotSupportRunnable(invalidPreference, 3));
                            invalidList.remove(j);
                            break;
                        }
                        j++;
                    }
                }
            }
            // Nothing is removed while the categories are walked by index. The collected
            // preferences are handed over only after both scans, and the counts are read again
            // afterwards.
            Iterator it = removedAllowPreferences.iterator();
            // PreferenceGroup.removePreference reorders the children. Doing it here keeps the
            // index-based scans above valid.
            while (it.hasNext()) {
                Preference preference = (Preference) it.next();
                fragment.allowDevicesCategory.removePreference(preference);
            }
            Iterator it2 = removedInvalidPreferences.iterator();
            while (it2.hasNext()) {
                Preference preference2 = (Preference) it2.next();
                fragment.invalidDevicesCategory.removePreference(preference2);
            }
            removedAllowPreferences.clear();
            removedInvalidPreferences.clear();
            // Surviving row counts are the base positions for the rows added next.
            int keptAllowCount = fragment.allowDevicesCategory.getPreferenceCount();
            int keptInvalidCount = fragment.invalidDevicesCategory.getPreferenceCount();
            PadConnectLog.logDebug(TAG, "2#curAllowSize:" + keptAllowCount + " curInvalidSize:" + keptInvalidCount);
            for (int i = 0; i < trustList.size(); i++) {
                // Position starts after the kept rows. The total passed is
                // trustAndDistrustDeviceSize, the incoming entry count, not the final row count.
                fragment.trustDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) trustList.get(i), i + keptAllowCount, fragment.trustAndDistrustDeviceSize, 2, true, ((TrustInfo) trustList.get(i)).count, fragment.deviceManager, fragment.deviceListManager);
                // The order given here is overwritten. The loop after the final counts calls
                // setOrder and setListPosition for every child.
                fragment.trustDevicePreference.setOrder(i);
                fragment.allowDevicesCategory.addPreference(fragment.trustDevicePreference);
            }
            for (int i = 0; i < distrustList.size(); i++) {
                // Distrusted positions follow both the kept rows and the new trusted rows.
                fragment.distrustDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) distrustList.get(i), i + trustList.size() + keptAllowCount, fragment.trustAndDistrustDeviceSize, 1, false, ((TrustInfo) distrustList.get(i)).count, fragment.deviceManager, fragment.deviceListManager);
                fragment.distrustDevicePreference.setOrder(i + trustList.size());
                fragment.allowDevicesCategory.addPreference(fragment.distrustDevicePreference);
            }
            // New invalid rows are positioned after the kept invalid rows and get click listener
            // kind 2.
            for (int i = 0; i < invalidList.size(); i++) {
                fragment.invalidDevicePreference = new NFCUnlockDevicePreference(fragment.activity, (TrustInfo) invalidList.get(i), i + keptInvalidCount, fragment.invalidDeviceSize, 3, true, ((TrustInfo) invalidList.get(i)).count, fragment.deviceManager, fragment.deviceListManager);
                fragment.invalidDevicePreference.setOrder(i);
                fragment.invalidDevicesCategory.addPreference(fragment.invalidDevicePreference);
                fragment.invalidDevicePreference.setOnPreferenceClickListener(new NfcFragmentCallback(fragment, 2));
            }
            int finalAllowCount = fragment.allowDevicesCategory.getPreferenceCount();
            int finalInvalidCount = fragment.invalidDevicesCategory.getPreferenceCount();
            PadConnectLog.logDebug(TAG, "3#curAllowSize:" + finalAllowCount + " curInvalidSize:" + finalInvalidCount);
            // Gives every allow row its current index as order and as list position out of the
            // final count. Kept and new rows therefore end up numbered 0 to n-1 with no gaps.
            while (position < finalAllowCount) {
                fragment.allowDevicesCategory.getPreference(position).setOrder(position);
                ((NFCUnlockDevicePreference) fragment.allowDevicesCategory.getPreference(position)).setListPosition(finalAllowCount, position);
                position++;
            }
            for (int i = 0; i < finalInvalidCount; i++) {
                fragment.invalidDevicesCategory.getPreference(i).setOrder(i);
                ((NFCUnlockDevicePreference) fragment.invalidDevicesCategory.getPreference(i)).setListPosition(finalInvalidCount, i);
            }
        }
        PadConnectLog.logDebug(TAG, "clear list");
        // Clearing all three lists means the next call sees only entries added after this point. A
        // refresh with nothing new and no online device then reconciles every existing row away.
        trustList.clear();
        distrustList.clear();
        invalidList.clear();
        // When the not-same-account preference is visible, all device sections and the
        // explanation are hidden. The size-based settings below are then skipped.
        if (fragment.notSameAccountPreference.isVisible()) {
            fragment.allowDevicesCategory.setVisible(false);
            fragment.loadingPreference.setVisible(false);
            fragment.invalidDevicesCategory.setVisible(false);
            fragment.explainPreference.setVisible(false);
            return;
        }
        // Example: 0 allow entries and 2 invalid entries hide the allow category and the loading
        // row, and show the invalid category and the explanation.
        fragment.allowDevicesCategory.setVisible(fragment.trustAndDistrustDeviceSize != 0);
        // The loading preference is made visible only when there are no allow-list devices and no
        // invalid devices.
        fragment.loadingPreference.setVisible(fragment.trustAndDistrustDeviceSize == 0 && fragment.invalidDeviceSize == 0);
        fragment.invalidDevicesCategory.setVisible(fragment.invalidDeviceSize != 0);
        fragment.explainPreference.setVisible(true);
    }

    /**
     * Synchronized on the class object, so two fragment instances cannot interleave their settings
     * writes and visibility changes.
     */
    public final void setPreferenceVisibility() {
        synchronized (NFCUnlockFragment.class) {
            PadConnectLog.logDebug(TAG, "setPreferenceVisibility");
            // A missing setting reads as -1, so only a stored 1 counts as enabled.
            boolean isEnabled = Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", -1) == 1;
            ContentResolver contentResolver = context.getContentResolver();
            deviceListManager.getClass();
            // The stored count is refreshed whether or not the feature is enabled.
            Settings.Secure.putInt(contentResolver, PREF_NFC_ENABLE_TRUSTED_DEVICE_COUNT, MultiHolder.collectNfcDevices().size());
            // When enabled, the allow category and explanation are shown at once. The two
            // asynchronous requests that follow supply the device rows later.
            if (isEnabled) {
                allowDevicesCategory.setVisible(true);
                loadingPreference.setVisible(false);
                explainPreference.setVisible(true);
                invalidDevicesCategory.setVisible(false);
                notSameAccountPreference.setVisible(false);
                refreshTrustAndInvalidDevicesPreference();
                PadConnectLog.logDebug(TAG, "refreshNfcUnlockDistrustDevicesPreference");
                LinkManager linkManager = LinkManagerHolder.linkManagerInstance;
                NfcFragmentCallback callback = new NfcFragmentCallback(this, 1);
                linkManager.getClass();
                // Requests cached devices with kind 2. The results go to NfcFragmentCallback kind
                // 1 instead of being returned here.
                LinkManager.getCachedDevices(2, callback);
            } else {
                // Disabled hides every device section and the explanation. The switch and the
                // login row are left as they are.
                allowDevicesCategory.setVisible(false);
                loadingPreference.setVisible(false);
                explainPreference.setVisible(false);
                notSameAccountPreference.setVisible(false);
                invalidDevicesCategory.setVisible(false);
            }
            PadConnectLog.logDebug(TAG, "setPreferenceVisibility End");
        }
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object serializable) {
        // The new value is unboxed, so a null value throws NullPointerException before anything is
        // written.
        boolean enabled = (Boolean) serializable;
        // The switch is set directly as well as by the stored setting, so it is already in step
        // when setPreferenceVisibility runs.
        nfcUnlockSwitch.setChecked(enabled);
        if (enabled) {
            Settings.Secure.putInt(context.getContentResolver(), "nfc_near_unlock_settings", 1);
        } else {
            Settings.Secure.putInt(context.getContentResolver(), "nfc_near_unlock_settings", 0);
        }
        Context trackContext = context;
        Intrinsics.checkNotNull(trackContext, "context");
        HashMap<String, String> map = new HashMap<>();
        // The tracked value is read back from secure settings with default 0, not taken from the
        // switch argument.
        map.put("nfc_unlock", String.valueOf(Settings.Secure.getInt(trackContext.getContentResolver(), "nfc_near_unlock_settings", 0)));
        OplusTrack.onCommon(trackContext, "109100", "10910007", "EVENT_ID_STATISTIC_SWITCH", map);
        // Updates the manager's enabled flag before setPreferenceVisibility starts device lookups
        // through it.
        deviceListManager.setNfcUnlockEnabled(enabled);
        setPreferenceVisibility();
        // Returning true accepts the change, so the preference keeps the new state.
        return true;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Preferences must be inflated before the findPreference calls below can find them.
        addPreferencesFromResource(XmlResources.nfc_unlock);
        FragmentActivity activity = this.activity = getActivity();
        // Created before the activity null check, so deviceListManager exists even on the early
        // return. The receiver, launcher and preference fields then stay null.
        deviceListManager = new MultiHolder(activity, 24);
        if (this.activity == null) {
            return;
        }
        // registerForActivityResult has to be called during creation. That is why the launcher is
        // set up here and not when a row is clicked.
        deviceManager = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new NfcFragmentCallback(this, 0));
        // The receiver listens for the three local actions below, all of which describe device
        // list changes.
        deviceStatusReceiver = new NfcUpdateReceiver(this);
        intentFilter = new IntentFilter();
        intentFilter.addAction("bd_update_device");
        intentFilter.addAction("update_connect_status");
        intentFilter.addAction("bd_remove_device");
        // The receiver is registered here and unregistered in onDestroy through the same
        // activity's androidx.localbroadcastmanager.content.LocalBroadcastManager.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).registerReceiver(deviceStatusReceiver, intentFilter);
        PadConnectLog.logDebug(TAG, "initPreference");
        // Each findPreference cast needs the inflated XML to hold a preference of that class under
        // this key. A missing key gives null.
        loginPreference = (LoginPreferenceNew) findPreference("set_nfc_login_new");
        allowDevicesCategory = (COUIPreferenceCategory) findPreference("nfc_unlock_allow_devices");
        loadingPreference = (NFCUnlockLoadingPreference) findPreference("nfc_unlock_allow_devices_load");
        invalidDevicesCategory = (COUIPreferenceCategory) findPreference("nfc_unlock_invalid_devices");
        notSameAccountPreference = (NfcNotSameAccountPreference) findPreference("nfc_not_same_account_preference");
        nfcUnlockSwitch = (COUISwitchPreference) findPreference("nfc_unlock");
        explainPreference = findPreference("nfc_unlock_explain");
        LoginPreferenceNew loginPreferenceNew = loginPreference;
        if (loginPreferenceNew != null) {
            // Sets the login state and posts DispatchRunnable kind 20 to the main looper, so that
            // work runs after onCreate returns. The row starts hidden.
            loginPreferenceNew.loginState = 1;
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable(loginPreferenceNew, 20));
            loginPreference.setVisible(false);
            NfcLoginClickListener nfcLoginClickListener = new NfcLoginClickListener(this);
            loginPreference.setOnPreferenceClickListener(nfcLoginClickListener);
            // One listener serves three roles: row clicks, the close callback and the tips close
            // button.
            loginPreference.mCloseListener = nfcLoginClickListener;
            COUIDefaultTopTips topTips = loginPreference.mTips;
            if (topTips != null) {
                topTips.setCloseBtnListener(nfcLoginClickListener);
            }
        }
        COUISwitchPreference switchPreference = nfcUnlockSwitch;
        if (switchPreference != null) {
            // Registers this fragment as the change listener, so a switch toggle goes through
            // onPreferenceChange.
            switchPreference.setOnPreferenceChangeListener(this);
        }
        Preference preference = explainPreference;
        if (preference != null) {
            preference.setSummary(getString(StringResources.nfc_unlock_activity_notes));
        }
        // Seeds the manager's enabled flag from the stored setting before the first visibility
        // pass. A missing setting counts as off.
        if (deviceListManager != null) {
            deviceListManager.setNfcUnlockEnabled(Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", -1) == 1);
        }
        // Runs after every preference field is set, because it changes their visibility without
        // null checks.
        setPreferenceVisibility();
        // Account login status is queried asynchronously. The result reaches NfcFragmentCallback
        // kind 0.
        DeviceUtil.queryAccountLoginStatus(new NfcFragmentCallback(this, 0));
        // Colour 0 is fully transparent.
        this.activity.getWindow().setStatusBarColor(0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Removes any pending post of refreshRunnable from the context's main-thread handler.
        context.getMainThreadHandler().removeCallbacks(refreshRunnable);
        // Uses the same activity and receiver instance as the registration in onCreate, which
        // unregistering requires.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this.activity).unregisterReceiver(deviceStatusReceiver);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Re-reads the stored setting on every resume, so the switch matches a value changed while
        // the screen was paused. A missing setting shows it off.
        nfcUnlockSwitch.setChecked(Settings.Secure.getInt(context.getContentResolver(), "nfc_near_unlock_settings", -1) == 1);

        // Login status is queried on every resume as well as in onCreate.
        DeviceUtil.queryAccountLoginStatus(new NfcFragmentCallback(this, 0));
    }

    @Override
    public final String getToolbarTitle() {
        return getString(StringResources.nfc_unlock_activity_title);
    }

    /**
     * Inserts or replaces a distrusted entry keyed by TrustInfo.text. It returns true when an
     * entry was replaced and false when it was appended. Example: [X, Y] plus a new X gives [Y, X]
     * and true, while adding Z gives [X, Y, Z] and false.
     */
    public final boolean addOrUpdateDistrustDevice(TrustInfo trustInfo) {
        // Locks on the fragment instance, so concurrent callers cannot both append the same id.
        synchronized (this) {
            for (int i = 0; i < distrustDeviceList.size(); i++) {
                // A null text on the incoming entry throws NullPointerException while the list is
                // not empty.
                if (trustInfo.text.equals(((TrustInfo) distrustDeviceList.get(i)).text)) {
                    distrustDeviceList.remove(i);
                    distrustDeviceList.add(trustInfo);
                    return true;
                }
            }
            // Reached only when no entry has the same text, so each id appears at most once in the
            // list.
            distrustDeviceList.add(trustInfo);
            return false;
        }
    }
}
