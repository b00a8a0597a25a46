/*
 * Watches a content URI and, on each change, reads the secure setting
 * nfc_near_interation_settings. When that setting reads 1, it turns NFC near unlock off both in
 * secure settings and in the MultiHolder this observer owns.
 */
package com.oplus.sdp.unlock;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.blur.StringLogHelper;

public final class NfcNearInteractionObserver extends ContentObserver {

    public final MultiHolder unlockSettings;
    public final Context context;

    public NfcNearInteractionObserver(Context context) {
        // Handing the main looper's Handler to ContentObserver makes onChange run on the main
        // thread.
        super(new Handler(Looper.getMainLooper()));
        this.context = context;
        unlockSettings = new MultiHolder(context, 24);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri, int flags) {
        super.onChange(selfChange, uri, flags);
        // A null URI is ignored, and the setting is not read.
        if (uri == null) {
            return;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // A missing setting defaults to 1, so an absent value also switches unlock off.
        int value = Settings.Secure.getInt(contentResolver, "nfc_near_interation_settings", 1);
        StringLogHelper.logIntMessage("nfc near interaction settings value is = ", value, "NFCUnlockService");
        if (value == 1) {
            Settings.Secure.putInt(context.getContentResolver(), "nfc_near_unlock_settings", 0);
            unlockSettings.setNfcUnlockEnabled(false);
        }
    }
}
