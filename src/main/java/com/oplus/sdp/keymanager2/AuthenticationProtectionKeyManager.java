/*
 * Protects data-encryption keys with an EC key pair whose two halves are sealed under different
 * master keys. The private key is sealed with an AndroidKeyStore AES key usable only within 10
 * seconds of user authentication, and the public key with the common protection master key.
 * encryptData makes a fresh EC pair per call, derives an AES key from its private half and the
 * stored public key, and seals the DEK. decryptData derives a key from the stored private key and
 * the ephemeral public key carried in the map. Both sealed halves live as one JSON string under
 * sp_ap_class_key in the __sdp_key_manager_sp preferences, created lazily when missing.
 */
package com.oplus.sdp.keymanager2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;
import android.util.Log;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.LogUtils;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.spec.ECGenParameterSpec;
import java.util.HashMap;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;
import com.oplus.sdp.notification.ViewUtils2;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AuthenticationProtectionKeyManager implements DataProtectionCipher {
    /**
     * Used by the lazy key-creation fallbacks to open the key-manager preferences; modes 1 and 3
     * store the application context instead of the one passed.
     */
    public final Context context;

    @Override // com.oplus.sdp.crypto.protection.DataProtectionCipher
    public final DataProtectionLevel getProtectionLevel() {
        return DataProtectionLevel.PROTECTION_LEVEL_AP;
    }

    /**
     * Modes 1, 2 and 3 only keep a context and never touch the keystore, so such instances depend
     * on the fallbacks in loadPublicKey and loadPrivateKey to create keys.
     */
    public AuthenticationProtectionKeyManager(Context context, int mode) {
        if (mode == 1 || mode == 3) {
            this.context = context.getApplicationContext();
            return;
        }
        if (mode == 2) {
            this.context = context;
            return;
        }
        // Any other mode also sets up the authentication protection master key.
        this.context = context;
        LogUtils.d("AuthenticationProtectionKeyManager", "AuthenticationProtectionKeyManager init");
        // Double-checked: the first lookup skips locking when the master key already exists, and
        // the second, under the class lock, keeps two threads from both generating and overwriting
        // the key pair.
        if (Preconditions.getSecretKey("__sdp_authentication_protection_master_key__") == null) {
            synchronized (AuthenticationProtectionKeyManager.class) {
                LogUtils.d("AuthenticationProtectionKeyManager", "AuthenticationProtectionKeyManager init");
                if (Preconditions.getSecretKey("__sdp_authentication_protection_master_key__") == null) {
                    LogUtils.d("AuthenticationProtectionKeyManager", "Authentication protection master kek have not been initial!");
                    // Passing null makes storeKeyPair generate a new EC pair together with a new
                    // master key.
                    storeKeyPair(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE), null);
                }
            }
        }
    }

    /**
     * Uses the P-256 curve (secp256r1); any provider failure is wrapped in KeyOperationException.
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

    /**
     * Decrypts the stored private key with the authentication-bound master key, so it succeeds
     * only within 10 seconds of a user authentication; otherwise the keystore refuses and the
     * failure becomes a KeyOperationException.
     */
    public final PrivateKey loadPrivateKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        // When the entry is missing, the new pair is written into the context's own
        // __sdp_key_manager_sp file rather than the preferences passed in. The read below
        // therefore finds it only when the caller passed that same file, as encryptData and
        // decryptData do.
        if (!sharedPreferences.contains("sp_ap_class_key")) {
            synchronized (AuthenticationProtectionKeyManager.class) {
                SharedPreferences keyManagerPrefs = this.context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                if (!keyManagerPrefs.contains("sp_ap_class_key")) {
                    storeKeyPair(keyManagerPrefs, null);
                }
            }
        }
        String value = sharedPreferences.getString("sp_ap_class_key", "");
        // Empty is the getString default, so this is reached when the entry is still absent after
        // the fallback or holds an empty string.
        if (value.equals("")) {
            throw new KeyOperationException("Authentication protection private class key has been deleted in shared prefs.");
        }
        byte[] iv;
        byte[] aad;
        byte[] encryptedKey;
        try {
            JSONObject json = new JSONObject(value);
            // Flag 2 is Base64.NO_WRAP, matching the encoding used in storeKeyPair.
            iv = Base64.decode(json.getString("priv_iv"), 2);
            aad = Base64.decode(json.getString("priv_aad"), 2);
            encryptedKey = Base64.decode(json.getString("encrypted_priv_key"), 2);
        } catch (JSONException e2) {
            Log.e("AuthenticationProtectionKeyManager", "Failed to parse authentication protection class key from SharedPreferences value");
            throw e2;
        }
        SecretKey secretKey = Preconditions.getSecretKey("__sdp_authentication_protection_master_key__");
        byte[] privateKeyBytes;
        try {
            privateKeyBytes = ByteUtil2.decrypt(secretKey, encryptedKey, aad, iv);
        } catch (Exception e) {
            Log.e("AuthenticationProtectionKeyManager", "Failed to use authentication protection master key to decrypt class key");
            throw new KeyOperationException(e);
        }
        // The plaintext is the private key's encoded form written by storeKeyPair, which
        // Preconditions.parsePrivateKey turns back into a PrivateKey.
        return Preconditions.parsePrivateKey(privateKeyBytes);
    }

    /**
     * Each call generates a new master key and replaces the keystore entry under the same alias,
     * so a private key sealed by an earlier call can no longer be opened once this runs; the JSON
     * written at the end replaces the old value.
     */
    public final void storeKeyPair(SharedPreferences sharedPreferences, KeyPair keyPair) {
        try {
            // 16 random AAD bytes and a 12-byte IV are drawn for the private key, and both are
            // stored in the clear beside the ciphertext.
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
                LogUtils.d("AuthenticationProtectionKeyManager", "Begin to generate authentication protection master kek in AndroidKeyStore");
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
                keyGenerator.init(256);
                masterKey = keyGenerator.generateKey();
                KeyProtection.Builder builder = new KeyProtection.Builder(KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                builder.setBlockModes("GCM");
                builder.setEncryptionPaddings("NoPadding");
                // Any use of this key needs a user authentication within the last 10 seconds;
                // randomized encryption is turned off because the IV is supplied by the caller.
                builder.setUserAuthenticationRequired(true);
                builder.setUserAuthenticationValidityDurationSeconds(10);
                builder.setRandomizedEncryptionRequired(false);
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // setEntry imports the locally generated key into AndroidKeyStore, while the local
                // masterKey object still holds the raw key for the encrypt call just below.
                keyStore.setEntry("__sdp_authentication_protection_master_key__", new KeyStore.SecretKeyEntry(masterKey), builder.build());
            } catch (Exception e5) {
                throw new KeyOperationException("Failed to generate authentication protection master kek in AndroidKeyStore", e5);
            }
            byte[] encryptedPrivateKey;
            try {
                encryptedPrivateKey = ByteUtil2.encrypt(masterKey, keyPair.getPrivate().getEncoded(), aad, iv);
            } catch (Exception e4) {
                Log.e("AuthenticationProtectionKeyManager", "Failed to use authentication protection master key to encrypt class key");
                throw new KeyOperationException(e4);
            }
            JSONObject json = new JSONObject();
            try {
                json.put("priv_iv", Base64.encodeToString(iv, 2));
                json.put("priv_aad", Base64.encodeToString(aad, 2));
                json.put("encrypted_priv_key", Base64.encodeToString(encryptedPrivateKey, 2));
            } catch (JSONException e3) {
                Log.e("AuthenticationProtectionKeyManager", "Failed to construct json object");
                throw e3;
            }
            // Fresh AAD and IV are drawn for the public key so the two encryptions do not share
            // them; because the arrays are reused, their private-key values had to be encoded into
            // the JSON first.
            secureRandom.nextBytes(aad);
            secureRandom.nextBytes(iv);
            // The public key is sealed with the common master key rather than the
            // authentication-bound one, so loading it does not depend on this class's 10-second
            // authentication window.
            SecretKey secretKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
            if (secretKey == null) {
                // Creating the common protection manager sets up its master key.
                new CommonProtectionKeyManager(this.context);
                // Looked up again after the constructor has had a chance to create the key.
                secretKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
            }
            byte[] encryptedPublicKey;
            try {
                encryptedPublicKey = ByteUtil2.encrypt(secretKey, keyPair.getPublic().getEncoded(), aad, iv);
            } catch (Exception e2) {
                Log.e("AuthenticationProtectionKeyManager", "Failed to use authentication protection master key to encrypt class key");
                throw new KeyOperationException(e2);
            }
            try {
                json.put("pub_iv", Base64.encodeToString(iv, 2));
                json.put("pub_aad", Base64.encodeToString(aad, 2));
                json.put("encrypted_pub_key", Base64.encodeToString(encryptedPublicKey, 2));
            } catch (JSONException e) {
                Log.e("AuthenticationProtectionKeyManager", "Failed to construct json object");
                throw e;
            }
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("sp_ap_class_key", json.toString());
            // apply() updates the in-memory preferences at once and writes to disk later, so a
            // read on the same preferences right after this sees the new value.
            edit.apply();
        } catch (Throwable t) {
            // Checked exceptions such as JSONException and KeyOperationException leave this
            // undeclared method unchanged.
            throw sneakyThrow(t);
        }
    }

    /**
     * Mirrors loadPrivateKey for the pub_* fields, but checks the common master key for null
     * explicitly and reports it as a KeyOperationException.
     */
    public final PublicKey loadPublicKey(SharedPreferences sharedPreferences) throws KeyOperationException, JSONException {
        if (!sharedPreferences.contains("sp_ap_class_key")) {
            synchronized (AuthenticationProtectionKeyManager.class) {
                SharedPreferences keyManagerPrefs = this.context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                if (!keyManagerPrefs.contains("sp_ap_class_key")) {
                    storeKeyPair(keyManagerPrefs, null);
                }
            }
        }
        String value = sharedPreferences.getString("sp_ap_class_key", "");
        if (value.equals("")) {
            throw new KeyOperationException("Authentication protection public class key has been deleted in shared prefs.");
        }
        byte[] iv;
        byte[] aad;
        byte[] encryptedKey;
        try {
            JSONObject json = new JSONObject(value);
            iv = Base64.decode(json.getString("pub_iv"), 2);
            aad = Base64.decode(json.getString("pub_aad"), 2);
            encryptedKey = Base64.decode(json.getString("encrypted_pub_key"), 2);
        } catch (JSONException e2) {
            Log.e("AuthenticationProtectionKeyManager", "Failed to parse authentication protection class key from SharedPreferences value");
            throw e2;
        }
        // A missing key is logged as "masterKEK == null ? true" before the exception below is
        // thrown.
        SecretKey secretKey = Preconditions.getSecretKey("__sdp_common_protection_master_key__");
        StringBuilder sb = new StringBuilder("masterKEK == null ? ");
        boolean isNull = true;
        if (secretKey != null) {
            isNull = false;
        }
        Log.d("AuthenticationProtectionKeyManager", sb.append(isNull).toString());
        if (secretKey == null) {
            throw new KeyOperationException("Failed to get master kek from android keystore!");
        }
        byte[] publicKeyBytes;
        try {
            publicKeyBytes = ByteUtil2.decrypt(secretKey, encryptedKey, aad, iv);
        } catch (Exception e) {
            Log.e("AuthenticationProtectionKeyManager", "Failed to use common protection master key to decrypt public class key");
            throw new KeyOperationException(e);
        }
        return Preconditions.parsePublicKey(publicKeyBytes);
    }

    /**
     * Expects exactly three entries, dek, iv and aad. Only the count is checked, so other keys
     * yield null arrays. The result holds just encrypted_dek and temp_ec_pub_key, so the caller
     * keeps iv and aad to build the four-entry map for decryptData.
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
            PublicKey publicKey = loadPublicKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE));
            // A new ephemeral pair per call gives each DEK its own derived key; its public half is
            // returned so decryptData can derive a key from it.
            KeyPair keyPair = generateEcKeyPair();
            byte[] sharedKey = ConnectPadUtil.deriveHkdfKey((ECPrivateKey) keyPair.getPrivate(), publicKey);
            SecretKeySpec secretKeySpec = new SecretKeySpec(sharedKey, "AES");
            try {
                byte[] encrypt = ByteUtil2.encrypt(secretKeySpec, dek, aad, iv);
                HashMap result = new HashMap();
                result.put("encrypted_dek", encrypt);
                result.put("temp_ec_pub_key", keyPair.getPublic().getEncoded());
                return result;
            } catch (Exception e) {
                throw new CipherOperationException(e);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override // com.oplus.sdp.crypto.protection.DataProtectionCipher
    public final HashMap decryptData(Context context, HashMap hashMap) throws CipherOperationException, KeyOperationException, JSONException {
        // Four entries are expected: encrypted_dek and temp_ec_pub_key from encryptData, plus the
        // caller's iv and aad.
        if (hashMap.size() != 4) {
            throw new CipherOperationException("The input map size is wrong, the expected size is 4 but actual is " + hashMap.size());
        }
        byte[] encryptedDek = (byte[]) hashMap.get("encrypted_dek");
        byte[] iv = (byte[]) hashMap.get("iv");
        byte[] aad = (byte[]) hashMap.get("aad");
        // Loading the private key needs a recent user authentication, so decryption fails once
        // that 10-second window has passed.
        byte[] sharedKey = ConnectPadUtil.deriveHkdfKey(loadPrivateKey(context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE)), Preconditions.parsePublicKey((byte[]) hashMap.get("temp_ec_pub_key")));
        SecretKeySpec secretKeySpec = new SecretKeySpec(sharedKey, "AES");
        try {
            // Any failure inside ByteUtil2.decrypt, such as a mismatched aad, iv or key, surfaces
            // as CipherOperationException.
            byte[] decrypt = ByteUtil2.decrypt(secretKeySpec, encryptedDek, aad, iv);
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
