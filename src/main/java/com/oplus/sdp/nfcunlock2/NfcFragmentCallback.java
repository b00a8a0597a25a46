/*
 * Acts as the NFC unlock fragment's callback object, with an action code choosing what its async
 * results do. onResult passes a Boolean or a List to fragment helpers for codes 0 to 2. For any
 * other code it treats the result as an account-login Intent and starts it. onActivityResult
 * ignores the code: after an OK result it writes the next pending token row to the nfc_token table
 * and refreshes preference visibility. onPreferenceClick, also the same for every code, removes
 * the invalid-device preference from its category once that preference is selected.
 */
package com.oplus.sdp.nfcunlock2;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.activity.result.ActivityResult;
import androidx.preference.Preference;

import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockDevicePreference;
import com.oplus.padconnect.nfc.unlock.ui.NFCUnlockFragment;
import androidx.activity.result.ActivityResultCallback;
import com.oplus.sdp.connect.ResultCallback;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.token.TokenDatabaseHelper;
import com.oplus.sdp.token.TokenHolder;

import java.util.List;
import java.util.Queue;

public final class NfcFragmentCallback implements ResultCallback, ActivityResultCallback<ActivityResult>, Preference.OnPreferenceClickListener {
    public final int action;
    public final NFCUnlockFragment fragment;

    @Override
    public void onResult(Object object) {
        int action = this.action;
        NFCUnlockFragment fragment = this.fragment;
        switch (action) {
            case 0:
                // The result must be a Boolean here; any other type throws ClassCastException.
                NFCUnlockFragment.postStatusUpdate(fragment, (Boolean) object);
                return;
            case 1:
                NFCUnlockFragment.refreshPreferences(fragment, (List) object);
                return;
            case 2:
                // Code 2 is the one NfcLoginClickListener passes with its account login status
                // query.
                NFCUnlockFragment.postStatusRefresh(fragment, (Boolean) object);
                return;
            default:
                {
                    // Reached for code 3 from NfcLoginRunnable, where the result is the login
                    // intent returned by requestAccountLoginIntent.
                    Intent intent = (Intent) object;
                    int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    if (intent != null) {
                        // setFlags replaces any flags the intent already carried with NEW_TASK
                        // alone, rather than adding to them.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        fragment.startActivity(intent);
                        // The login-click flag is recorded only after the intent has been started.
                        CommonUtils.setClickLoginDialog(fragment.context, true);
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "startAccountLogin");
                    } else {
                        // A null intent only logs; nothing is started and the login flag is left
                        // unchanged.
                        com.oplus.sdp.dialog2.PadConnectLog.logWarning("NFCUnlockFragment", "accountIntent == null");
                    }
                    return;
                }
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
        NFCUnlockFragment fragment = this.fragment;
        fragment.getClass();
        com.oplus.sdp.dialog2.PadConnectLog.logInfo("NFCUnlockFragment", "result.getResultCode() = " + result.getResultCode());
        // A cancelled or failed result stores nothing and leaves preference visibility as it is.
        if (result.getResultCode() == Activity.RESULT_OK) {
            fragment.deviceListManager.getClass();
            TypedHolder tokenHolder = TokenHolder.tokenStore;
            SQLiteOpenHelper helper = (TokenDatabaseHelper) tokenHolder.primary;
            // poll removes the oldest queued ContentValues, so each pending row is written at most
            // once; an empty queue yields null.
            ContentValues values = (ContentValues) ((Queue) tokenHolder.secondary).poll();
            helper.getClass();
            if (values == null) {
                com.oplus.sdp.dialog2.PadConnectLog.logError("TokenManager", "insert but values is null");
            } else {
                com.oplus.sdp.dialog2.PadConnectLog.logInfo("TokenManager", "inset values = " + values);
                SQLiteDatabase db = helper.getWritableDatabase();
                // replace inserts the row, or overwrites an existing row that collides on a unique
                // key, instead of failing on a duplicate.
                db.replace("nfc_token", null, values);
            }
            // Runs even when no row was written, so the view refreshes after every OK result.
            fragment.setPreferenceVisibility();
        }
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        int action = this.action;
        NFCUnlockFragment fragment = this.fragment;
        switch (action) {
            case 1:
                {
                    int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "invalid device preference click");
                    NFCUnlockDevicePreference preference1 = fragment.invalidDevicePreference;
                    StringBuilder sb = new StringBuilder("getNfcRemoved: ");
                    StringLogHelper.appendBoolAndLog(sb, preference1.selected, "NFCUnlockDevicePreference");
                    // Nothing is removed until the invalid device preference is selected, but the
                    // click is still reported as handled by returning true.
                    if (preference1.selected) {
                        fragment.invalidDevicesCategory.removePreference(fragment.invalidDevicePreference);
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "remove invalid device from list");
                    }
                    return true;
                }
            // Every code other than 1 runs exactly the same removal as code 1.
            default:
                {
                    int defaultValue = NFCUnlockFragment.DEFAULT_VALUE;
                    fragment.getClass();
                    com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "invalid device preference click");
                    NFCUnlockDevicePreference preference1 = fragment.invalidDevicePreference;
                    StringBuilder sb = new StringBuilder("getNfcRemoved: ");
                    StringLogHelper.appendBoolAndLog(sb, preference1.selected, "NFCUnlockDevicePreference");
                    if (preference1.selected) {
                        fragment.invalidDevicesCategory.removePreference(fragment.invalidDevicePreference);
                        com.oplus.sdp.dialog2.PadConnectLog.logDebug("NFCUnlockFragment", "remove invalid device from list");
                    }
                    return true;
                }
        }
    }

    public NfcFragmentCallback(NFCUnlockFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
