/*
 * Seals data-encryption keys with a single 32-byte AES class key, itself encrypted under an
 * AndroidKeyStore master key that is usable only while the device is unlocked. The class key's
 * ciphertext, IV and AAD are kept as JSON under sp_fp_class_key in the __sdp_key_manager_sp
 * preferences. loadClassKey decrypts it on every encryptData and decryptData call, creating it
 * first when the entry is missing. The class also serves as a SupportSQLiteOpenHelper factory that
 * places databases in the no-backup directory.
 */
package com.oplus.sdp.keymanager2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.database3.DatabaseConfiguration;
import com.oplus.sdp.database3.OpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public final class FullProtectionKeyManager implements DataProtectionCipher, SupportSQLiteOpenHelper.Factory {

    /**
     * Kept for loadClassKey's fallback and for create(); a null context makes create() throw.
     */
    public final Context context;

    @Override // com.oplus.sdp.crypto.protection.DataProtectionCipher
    public final DataProtectionLevel getProtectionLevel() {
        return DataProtectionLevel.PROTECTION_LEVEL_FP;
    }

    public FullProtectionKeyManager(Context context, int mode) throws KeyOperationException, JSONException {
        this.context = context;
        // Mode 1 only keeps the context and skips setting up the master key.
        if (mode == 1) {
            return;
        }
        LogUtils.d("FullProtectionKeyManager", "FullProtectionKeyManager init");
        // Fast path without locking; the lookup is repeated under the class lock so that
        // concurrent constructors create the key only once.
        boolean hasMasterKey = Preconditions.getSecretKey("__sdp_full_protection_master_key__") != null;
        if (hasMasterKey) {
            return;
        }
        synchronized (FullProtectionKeyManager.class) {
            LogUtils.d("FullProtectionKeyManager", "FullProtectionKeyManager init");
            if (Preconditions.getSecretKey("__sdp_full_protection_master_key__") == null) {
                // Null asks storeClassKey for a random class key.
                storeClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE), null);
            }
        }
    }

    /**
     * A non-null spec reuses its encoded bytes as the class key instead of 32 random ones. Either
     * way a new master key replaces the keystore entry, so a class key stored by an earlier call
     * cannot be decrypted afterwards.
     */
    public static void storeClassKey(SharedPreferences sharedPreferences, SecretKeySpec secretKeySpec) throws KeyOperationException, JSONException {
        byte[] aad = new byte[16];
        byte[] iv = new byte[12];
        SecureRandom secureRandom = new SecureRandom();
        byte[] classKey = new byte[32];
        if (secretKeySpec == null) {
            secureRandom.nextBytes(classKey);
        } else {
            classKey = secretKeySpec.getEncoded();
        }
        secureRandom.nextBytes(aad);
        secureRandom.nextBytes(iv);
        SecretKey masterKey;
        try {
            LogUtils.d("FullProtectionKeyManager", "Begin to generate full protection master kek in AndroidKeyStore");
            KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
            keyGenerator.init(256);
            masterKey = keyGenerator.generateKey();
            KeyProtection.Builder builder = new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
            builder.setBlockModes("GCM");
            builder.setEncryptionPaddings("NoPadding");
            // The master key can be used only while the device is unlocked; randomized encryption
            // is turned off because the IV is supplied by the caller.
            builder.setUnlockedDeviceRequired(true);
            builder.setRandomizedEncryptionRequired(false);
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            keyStore.load(null);
            keyStore.setEntry("__sdp_full_protection_master_key__", new KeyStore.SecretKeyEntry(masterKey), builder.build());
        } catch (Exception e3) {
            throw new KeyOperationException("Failed to generate full protection master kek in AndroidKeyStore", e3);
        }
        byte[] encryptedClassKey;
        try {
            encryptedClassKey = ByteUtil2.encrypt(masterKey, classKey, aad, iv);
        } catch (Exception e2) {
            Log.e("FullProtectionKeyManager", "Failed to use full protection master key to encrypt class key");
            throw new KeyOperationException(e2);
        }
        JSONObject json = new JSONObject();
        try {
            json.put("iv", Base64.encodeToString(iv, 2));
            json.put("aad", Base64.encodeToString(aad, 2));
            json.put("encrypted_class_key", Base64.encodeToString(encryptedClassKey, 2));
        } catch (JSONException e) {
            Log.e("FullProtectionKeyManager", "Failed to construct json object");
            throw e;
        }
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("sp_fp_class_key", json.toString());
        // apply() makes the value visible at once to reads on the same preferences, while the disk
        // write happens later.
        edit.apply();
    }

    /**
     * Returns the plaintext class key as an AES spec. A missing entry triggers creation in the
     * context's own key-manager file, so the read below succeeds only when that is the file passed
     * in.
     */
    public final SecretKeySpec loadClassKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        if (!sharedPreferences.contains("sp_fp_class_key")) {
            synchronized (FullProtectionKeyManager.class) {
                SharedPreferences keyManagerPrefs = this.context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                if (!keyManagerPrefs.contains("sp_fp_class_key")) {
                    storeClassKey(keyManagerPrefs, null);
                }
            }
        }
        String value = sharedPreferences.getString("sp_fp_class_key", "");
        // Empty is the getString default, so this is hit when the entry is absent after the
        // fallback or holds an empty string.
        if (value.equals("")) {
            throw new KeyOperationException("Full protection secret class key has been deleted in shared prefs.");
        }
        byte[] iv;
        byte[] aad;
        byte[] encryptedClassKey;
        try {
            JSONObject json = new JSONObject(value);
            iv = Base64.decode(json.getString("iv"), 2);
            aad = Base64.decode(json.getString("aad"), 2);
            encryptedClassKey = Base64.decode(json.getString("encrypted_class_key"), 2);
        } catch (JSONException e2) {
            Log.e("FullProtectionKeyManager", "Failed to parse full protection class key from SharedPreferences value");
            throw e2;
        }
        // If the keystore refuses the master key, for example while the device is locked, the
        // decrypt below fails and the failure is wrapped as KeyOperationException.
        SecretKey secretKey = Preconditions.getSecretKey("__sdp_full_protection_master_key__");
        byte[] classKey;
        try {
            classKey = ByteUtil2.decrypt(secretKey, encryptedClassKey, aad, iv);
        } catch (Exception e) {
            Log.e("FullProtectionKeyManager", "Failed to use full protection master kek to decrypt class key");
            throw new KeyOperationException(e);
        }
        return new SecretKeySpec(classKey, "AES");
    }

    /**
     * The input must hold exactly three entries, dek, iv and aad; the output carries only
     * encrypted_dek, so the caller keeps iv and aad for decryptData.
     */
    @Override // com.oplus.sdp.crypto.protection.DataProtectionCipher
    public final HashMap encryptData(Context context, HashMap hashMap) {
        try {
            if (hashMap.size() != 3) {
                throw new CipherOperationException("The input map size is wrong, the expected size is 3 but actual is " + hashMap.size());
            }
            byte[] dek = (byte[]) hashMap.get("dek");
            byte[] iv = (byte[]) hashMap.get("iv");
            byte[] aad = (byte[]) hashMap.get("aad");
            SecretKeySpec loadClassKey = loadClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
            try {
                byte[] encrypt = ByteUtil2.encrypt(loadClassKey, dek, aad, iv);
                HashMap result = new HashMap();
                result.put("encrypted_dek", encrypt);
                return result;
            } catch (Exception e) {
                throw new CipherOperationException(e);
            }
        } catch (Throwable t) {
            // Checked exceptions from loadClassKey, such as JSONException, are rethrown unchanged.
            throw sneakyThrow(t);
        }
    }

    @Override // androidx.sqlite.db.SupportSQLiteOpenHelper.Factory
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // Only the name and the callback are carried over from the incoming configuration into the
        // rebuilt one.
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback databaseCallback = configuration.callback;
        if (databaseCallback == null) {
            throw new IllegalArgumentException("Must set a callback to create the configuration.");
        }
        Context context = this.context;
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        if (TextUtils.isEmpty(name)) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        // The database always goes to the no-backup directory; the incoming configuration's
        // choice is never read.
        SupportSQLiteOpenHelper.Configuration databaseConfiguration = SupportSQLiteOpenHelper.Configuration.builder(context)
                .name(name).callback(databaseCallback).noBackupDirectory(true).build();
        // Opening is delegated to the standard framework factory with the rebuilt configuration.
        return new FrameworkSQLiteOpenHelperFactory().create(databaseConfiguration);
    }

    @Override // com.oplus.sdp.crypto.protection.DataProtectionCipher
    public final HashMap decryptData(Context context, HashMap hashMap) throws CipherOperationException, KeyOperationException, JSONException {
        // Three entries are expected: encrypted_dek, iv and aad. There is no ephemeral public key
        // because the same class key both encrypts and decrypts.
        if (hashMap.size() != 3) {
            throw new CipherOperationException("The input map size is wrong, the expected size is 3 but actual is " + hashMap.size());
        }
        byte[] encryptedDek = (byte[]) hashMap.get("encrypted_dek");
        byte[] iv = (byte[]) hashMap.get("iv");
        byte[] aad = (byte[]) hashMap.get("aad");
        SecretKeySpec loadClassKey = loadClassKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
        try {
            byte[] decrypt = ByteUtil2.decrypt(loadClassKey, encryptedDek, aad, iv);
            HashMap result = new HashMap();
            result.put("dek", decrypt);
            return result;
        } catch (Exception e) {
            throw new CipherOperationException(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
