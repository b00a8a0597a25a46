/*
 * Manages an EC class key pair that wraps and unwraps data encryption keys, and also serves as a
 * preference-click handler and dialog callback whose behaviour depends on an integer type and a
 * target object. The private half is sealed with an AES-256 master key in AndroidKeyStore under
 * the read-protection alias. The public half is sealed with the common-protection master key. Both
 * halves, with their IVs and AADs, sit in one JSON string under "sp_rp_class_key" in
 * "__sdp_key_manager_sp". encryptData and decryptData load these keys, creating them on first use,
 * so the target must be a Context.
 */
package com.oplus.sdp.keymanager2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;

import androidx.preference.Preference;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.device.DevicePropertyInternal;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.devicecard.AboutFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsFragment;
import com.oplus.sdp.devicecard.ConnectPadSettingsListener;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.connect.PantaSdkWrapper;
import com.oplus.sdp.connectui.ResultCallback;
import com.oplus.sdp.database.SynergyRepository;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.DialogCallback;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.searchconnect.ConnectTarget;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;


import org.json.JSONException;
import org.json.JSONObject;
import android.content.ClipDescription;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.gson.JsonIOException;
import com.oplus.sdp.popup.PopupPositioner;
import com.oplus.sdp.accessibility.helper.ClipSource;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class ReadProtectionKeyManager implements DataProtectionCipher, ConnectTarget, Preference.OnPreferenceClickListener, DialogCallback {

    public static final String TAG = "ReadProtectionKeyManager";
    /**
     * Selects the behaviour: 0 for the key-manager constructor, 2 and 3 for the no-argument and
     * content-info constructors, and 11 for the settings branch in onPreferenceClick; any other
     * value takes the default branch there.
     */
    public final int type;
    /** Object the active behaviour works on; its class depends on {@link #type}. */
    public final Object target;

    /**
     * Stores the pair as given, without checks. The target's class must match what the chosen
     * type's branch casts it to, or that branch throws ClassCastException.
     */
    public ReadProtectionKeyManager(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Makes sure the read-protection master key exists before any load or wrap call. The check
     * runs once outside and once inside a lock on the class object, so a thread that waited on the
     * lock skips generation if another thread already stored the key. The context also becomes the
     * target, which the key methods cast to Context.
     */
    public ReadProtectionKeyManager(Context context) throws KeyOperationException, JSONException {
        type = 0;
        this.target = context;
        LogUtils.d("ReadProtectionKeyManager", "ReadProtectionKeyManager init");
        if (Preconditions.getSecretKey("__sdp_read_protection_master_key__") == null) {
            synchronized (ReadProtectionKeyManager.class) {
                LogUtils.d("ReadProtectionKeyManager", "ReadProtectionKeyManager init");
                if (Preconditions.getSecretKey("__sdp_read_protection_master_key__") == null) {
                    storeClassKeys(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE), null);
                }
            }
        }
    }

    /**
     * Each call returns a new P-256 (secp256r1) pair, and any provider failure is wrapped with its
     * cause kept. Both the long-lived class pair and the one-off pair of each encryptData call
     * come from here.
     */
    public static KeyPair generateEcKeyPair() throws KeyOperationException {
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("EC");
            keyPairGenerator.initialize(new ECGenParameterSpec("secp256r1"));
            return keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            throw new KeyOperationException("Failed to generate read protection ec class key pair.", e);
        }
    }

    @Override
    public final DataProtectionLevel getProtectionLevel() {
        return DataProtectionLevel.PROTECTION_LEVEL_RP;
    }

    @Override
    public final void onAccepted() {
        // Starts the account-login request and hands this object back through a ResultCallback
        // built with code 6.
        PantaSdkWrapper.requestAccountLoginIntent(new ResultCallback(this, 6));
    }

    @Override
    public final HashMap encryptData(Context context, HashMap hashMap) {
        try {
            // Only the entry count is checked, so three wrongly named keys pass and yield null
            // arrays. Example: dek, iv and aad pass; a fourth entry makes the size 4 and throws
            // before any key is loaded.
            if (hashMap.size() != 3) {
                throw new CipherOperationException("The input map size is wrong, the expected size is 3 but actual is " + hashMap.size());
            }
            byte[] dek = (byte[]) hashMap.get("dek");
            byte[] iv = (byte[]) hashMap.get("iv");
            byte[] aad = (byte[]) hashMap.get("aad");
            // May generate and store the class keys first; see loadPublicKey.
            PublicKey publicKey = loadPublicKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
            KeyPair tempKeyPair = generateEcKeyPair();
            byte[] derivedKey = ConnectPadUtil.deriveHkdfKey((ECPrivateKey) tempKeyPair.getPrivate(), publicKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(derivedKey, "AES");
            try {
                byte[] encryptedDek = ByteUtil2.encrypt(secretKeySpec, dek, aad, iv);
                HashMap map = new HashMap();
                map.put("encrypted_dek", encryptedDek);
                map.put("temp_ec_pub_key", tempKeyPair.getPublic().getEncoded());
                return map;
            } catch (Exception e) {
                throw new CipherOperationException(e);
            }
        } catch (Throwable throwable) {
            // Passes any checked KeyOperationException, CipherOperationException or JSONException
            // on unchanged, although this method declares none.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the inferred type is not checked at run time, so the original throwable is
        // thrown as is. The RuntimeException return type only lets callers write throw
        // rethrowUnchecked(...).
        throw (T) thrown;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 11:
                // Reads the auto-connect check switch with a default of 1, so an unset value
                // counts as on. Any non-zero value sets auto-connect to true.
                int status = ContentSettings.getInt(PadConnectApplication.context.getContentResolver(), "auto_connect_switch_for_check", 1);
                StringLogHelper.logIntMessage("setAutoConnectCheckStatus  status = ", status, "ConnectPadUtil");
                ConnectPadState.setAutoConnected(status != 0);
                // Then disables multi-screen, sets device property batteryLevel_1280_1 to "0" in
                // the repository, and refreshes the AboutFragment's multi-screen preferences.
                CommonUtils.setMultiScreenDisabled(PadConnectApplication.context, true);
                ArrayList arrayList = new ArrayList();
                arrayList.add(new DevicePropertyInternal("batteryLevel_1280_1", "0", "000000000000"));
                SynergyRepository.getInstance().updateDeviceProperties(arrayList);
                ((AboutFragment) this.target).refreshMultiScreenPreferences();
                return false;
            default:
                PadConnectLog.logDebug("ConnectPadSettingsFragment", "login onPreference click");
                ((ConnectPadSettingsFragment) this.target).getClass();
                // Queries login status with a listener bound to the fragment and code 2, then
                // hides the login preference at once, without waiting for the result.
                DeviceUtil.queryAccountLoginStatus(new ConnectPadSettingsListener((ConnectPadSettingsFragment) this.target, 2));
                ((ConnectPadSettingsFragment) this.target).loginPreference.setVisible(false);
                return false;
        }
    }

    @Override
    public final HashMap decryptData(Context context, HashMap hashMap) throws CipherOperationException, KeyOperationException, JSONException {
        if (hashMap.size() != 4) {
            throw new CipherOperationException("The input map size is wrong, the expected size is 4 but actual is " + hashMap.size());
        }
        byte[] encryptedDek = (byte[]) hashMap.get("encrypted_dek");
        byte[] iv = (byte[]) hashMap.get("iv");
        byte[] aad = (byte[]) hashMap.get("aad");
        byte[] tempPublicKey = (byte[]) hashMap.get("temp_ec_pub_key");
        byte[] derivedKey = ConnectPadUtil.deriveHkdfKey(loadPrivateKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE)), Preconditions.parsePublicKey(tempPublicKey));
        SecretKeySpec secretKeySpec = new SecretKeySpec(derivedKey, "AES");
        try {
            byte[] dek = ByteUtil2.decrypt(secretKeySpec, encryptedDek, aad, iv);
            HashMap map = new HashMap();
            map.put("dek", dek);
            return map;
        } catch (Exception e) {
            throw new CipherOperationException(e);
        }
    }

    /**
     * Returns the class private key, first generating and storing a class pair if the preferences
     * lack "sp_rp_class_key". The check repeats under the class lock so that two first callers do
     * not both generate. Generation writes to the target context's "__sdp_key_manager_sp" file, so
     * callers pass that same file, as decryptData does.
     */
    public final PrivateKey loadPrivateKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        if (!sharedPreferences.contains("sp_rp_class_key")) {
            synchronized (ReadProtectionKeyManager.class) {
                SharedPreferences keyManagerPreferences = ((Context) this.target).getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                if (!keyManagerPreferences.contains("sp_rp_class_key")) {
                    storeClassKeys(keyManagerPreferences, null);
                }
            }
        }
        String string = sharedPreferences.getString("sp_rp_class_key", "");
        // An empty value, whether stored or returned as the default, is reported as deleted
        // instead of being parsed as JSON.
        if (string.equals("")) {
            throw new KeyOperationException("Read protection private class key has been deleted in shared prefs.");
        }
        byte[] iv;
        byte[] aad;
        byte[] encryptedPrivateKey;
        try {
            JSONObject classKeyJson = new JSONObject(string);
            // Flag 2 is Base64.NO_WRAP, which matches the encoding in storeClassKeys.
            iv = Base64.decode(classKeyJson.getString("priv_iv"), 2);
            aad = Base64.decode(classKeyJson.getString("priv_aad"), 2);
            encryptedPrivateKey = Base64.decode(classKeyJson.getString("encrypted_priv_key"), 2);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse read protection class key from SharedPreferences value");
            throw e;
        }
        // The private key is opened with the read-protection master key. loadPublicKey uses the
        // common-protection master key instead.
        SecretKey masterKey = Preconditions.getSecretKey("__sdp_read_protection_master_key__");
        byte[] privateKeyBytes;
        try {
            privateKeyBytes = ByteUtil2.decrypt(masterKey, encryptedPrivateKey, aad, iv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to use read protection master key to decrypt class key");
            throw new KeyOperationException(e);
        }
        return Preconditions.parsePrivateKey(privateKeyBytes);
    }

    /**
     * Seals a class key pair and writes it as one JSON entry; a null pair is replaced by a new
     * P-256 pair. Each call generates a new AES-256 master key and stores it under the
     * read-protection alias, replacing any entry already there. A private key sealed under the
     * previous master key then cannot be opened.
     */
    public final void storeClassKeys(SharedPreferences sharedPreferences, KeyPair keyPair) throws KeyOperationException, JSONException {
        // Generates 16 random bytes of AAD and a 12-byte IV, the usual GCM nonce length. Both are
        // stored unencrypted in the JSON because decryption needs them.
        byte[] aad = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(aad);
        secureRandom.nextBytes(iv);
        if (keyPair == null) {
            keyPair = generateEcKeyPair();
        }
        SecretKey masterKey;
        try {
            LogUtils.d("ReadProtectionKeyManager", "Begin to generate read protection master kek in AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            masterKey = keyGenerator.generateKey();
            // Limits the key to encryption and decryption in GCM mode without padding, usable only
            // while the device is unlocked. Randomized encryption is off because the caller
            // supplies the IV generated above.
            KeyProtection.Builder builder = new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes("GCM");
            builder.setEncryptionPaddings("NoPadding");
            builder.setUnlockedDeviceRequired(true);
            builder.setRandomizedEncryptionRequired(false);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // load(null) initialises the AndroidKeyStore, which takes no stream or password.
            keyStore.load(null);
            keyStore.setEntry("__sdp_read_protection_master_key__", new KeyStore.SecretKeyEntry(masterKey), builder.build());
        } catch (Exception e) {
            throw new KeyOperationException("Failed to generate read protection master kek in AndroidKeyStore", e);
        }
        byte[] encryptedPrivateKey;
        try {
            // The private key is sealed with the first aad and iv, which go into the priv_ fields.
            encryptedPrivateKey = ByteUtil2.encrypt(masterKey, keyPair.getPrivate().getEncoded(), aad, iv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to use read protection master key to encrypt class key");
            throw new KeyOperationException(e);
        }
        JSONObject classKeyJson = new JSONObject();
        try {
            classKeyJson.put("priv_iv", Base64.encodeToString(iv, 2));
            classKeyJson.put("priv_aad", Base64.encodeToString(aad, 2));
            classKeyJson.put("encrypted_priv_key", Base64.encodeToString(encryptedPrivateKey, 2));
        } catch (JSONException e) {
            Log.e(TAG, "Failed to construct json object");
            throw e;
        }
        // Fresh values are drawn so the pub_ fields get their own aad and iv, independent of the
        // priv_ ones.
        secureRandom.nextBytes(aad);
        secureRandom.nextBytes(iv);
        // If the common-protection master key is missing, a CommonProtectionKeyManager is built on
        // the target context and the key is fetched again, so the target must be a Context here.
        SecretKey commonMasterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
        if (commonMasterKey == null) {
            new CommonProtectionKeyManager((Context) this.target);
            commonMasterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
        }
        byte[] encryptedPublicKey;
        try {
            encryptedPublicKey = ByteUtil2.encrypt(commonMasterKey, keyPair.getPublic().getEncoded(), aad, iv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to use read protection master key to encrypt class key");
            throw new KeyOperationException(e);
        }
        try {
            classKeyJson.put("pub_iv", Base64.encodeToString(iv, 2));
            classKeyJson.put("pub_aad", Base64.encodeToString(aad, 2));
            classKeyJson.put("encrypted_pub_key", Base64.encodeToString(encryptedPublicKey, 2));
        } catch (JSONException e) {
            Log.e(TAG, "Failed to construct json object");
            throw e;
        }
        // apply() writes to disk in the background, but the in-memory preferences hold the new
        // entry at once, so a load right after this call finds it.
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("sp_rp_class_key", classKeyJson.toString());
        editor.apply();
    }

    /**
     * Mirrors loadPrivateKey for the public half, with the same first-use generation under the
     * class lock. It reads the pub_ fields and opens them with the common-protection master key.
     * encryptData calls it on each wrap.
     */
    public final PublicKey loadPublicKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        if (!sharedPreferences.contains("sp_rp_class_key")) {
            synchronized (ReadProtectionKeyManager.class) {
                SharedPreferences keyManagerPreferences = ((Context) this.target).getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                if (!keyManagerPreferences.contains("sp_rp_class_key")) {
                    storeClassKeys(keyManagerPreferences, null);
                }
            }
        }
        String string = sharedPreferences.getString("sp_rp_class_key", "");
        // Same empty-value rule as for the private key.
        if (string.equals("")) {
            throw new KeyOperationException("Read protection public class key has been deleted in shared prefs.");
        }
        byte[] iv;
        byte[] aad;
        byte[] encryptedPublicKey;
        try {
            JSONObject classKeyJson = new JSONObject(string);
            iv = Base64.decode(classKeyJson.getString("pub_iv"), 2);
            aad = Base64.decode(classKeyJson.getString("pub_aad"), 2);
            encryptedPublicKey = Base64.decode(classKeyJson.getString("encrypted_pub_key"), 2);
        } catch (JSONException e) {
            Log.e(TAG, "Failed to parse read protection class key from SharedPreferences value");
            throw e;
        }
        SecretKey commonMasterKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
        byte[] publicKeyBytes;
        try {
            publicKeyBytes = ByteUtil2.decrypt(commonMasterKey, encryptedPublicKey, aad, iv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to use read protection master key to decrypt class key");
            throw new KeyOperationException(e);
        }
        return Preconditions.parsePublicKey(publicKeyBytes);
    }

    /**
     * Type 2, with a new empty ConcurrentHashMap as the target; no key material is created.
     */
    public ReadProtectionKeyManager() {
        this.type = 2;
        this.target = new ConcurrentHashMap();
    }

    /**
     * Type 3. The argument is cast to InputContentInfo, so any other object throws
     * ClassCastException here. Because the parameter is Object, a Context argument selects the
     * more specific Context constructor instead.
     */
    public ReadProtectionKeyManager(Object contentInfo) {
        this.type = 3;
        this.target = (InputContentInfo) contentInfo;
    }
}
