package com.oplus.sdp.cipherio;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice;
import com.oplus.sdp.dialog2.PlatformTier;
import com.oplus.sdp.exception.KeyOperationException;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.SecretKey;

/**
 * The app's own shared helpers: preferences, the keystore master keys and the class keys' EC
 * encoding, app meta-data, the platform tier, and the device picked on the search screen while
 * the connection is being set up.
 */
public final class Preconditions {
    private static final String TAG = "Preconditions";

    /** The device the user picked to connect to, until the connect flow takes it. */
    public static DisplayDevice pendingDevice;

    private static PlatformTier platformTier;

    private Preconditions() {
    }

    /** Reads a boolean from the named SharedPreferences file. */
    public static boolean getSharedBoolean(Context context, String spName, String key, boolean defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    /** prefix followed by value, for log lines. */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }

    /** The master key kept in the Android keystore under alias, or null when there is none. */
    public static SecretKey getSecretKey(String alias) {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            return (SecretKey) keyStore.getKey(alias, null);
        } catch (Exception e) {
            Log.e(TAG, "getSecretKey " + alias + " failed: " + e);
            return null;
        }
    }

    /** An EC public key from its X.509 encoding. */
    public static PublicKey parsePublicKey(byte[] encoded) throws KeyOperationException {
        try {
            return KeyFactory.getInstance("EC").generatePublic(new X509EncodedKeySpec(encoded));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new KeyOperationException("Failed to parse ec public key", e);
        }
    }

    /** An EC private key from its PKCS#8 encoding. */
    public static PrivateKey parsePrivateKey(byte[] encoded) throws KeyOperationException {
        try {
            return KeyFactory.getInstance("EC").generatePrivate(new PKCS8EncodedKeySpec(encoded));
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new KeyOperationException("Failed to parse ec private key", e);
        }
    }

    /** A string meta-data value of the named package, or null. */
    public static String readMetaData(Context context, String packageName, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Log.e(TAG, "readMetaData " + packageName + " " + key + " failed: " + e);
            return null;
        }
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** Low-RAM devices and devices under 6 GB are low end, under 8 GB middle, the rest high. */
    public static synchronized PlatformTier getPlatformTier(Context context) {
        if (platformTier == null) {
            ActivityManager am = context.getSystemService(ActivityManager.class);
            ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(info);
            long gb = 1024L * 1024L * 1024L;
            platformTier = am.isLowRamDevice() || info.totalMem < 6 * gb ? PlatformTier.LOW_END_PLATFORM
                    : info.totalMem < 8 * gb ? PlatformTier.MIDDLE_END_PLATFORM : PlatformTier.HIGH_END_PLATFORM;
        }
        return platformTier;
    }

    /** The id the feedback service knows this device by. */
    public static String getFeedbackId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
