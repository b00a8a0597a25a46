/*
 * Backs up and restores protection class keys kept in the key-manager SharedPreferences file. It
 * RSA-OAEP wraps them with a key pair supplied by the caller and stores them in a separate backup
 * preferences file. backup encrypts each key that is present with the public key and stores it
 * Base64-encoded. restore decrypts each stored entry with the private key and writes it back
 * through the matching key manager. On a secure device (and, for restore, outside user 999) the
 * classes are handled in a fixed chain of authentication, full, read and then common protection,
 * and a failed step blocks the later ones. Otherwise only the common protection key is handled.
 */
package com.oplus.sdp.keymanager;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Process;
import android.util.Base64;
import android.util.Log;

import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.keymanager2.AuthenticationProtectionKeyManager;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.keymanager2.FullProtectionKeyManager;
import com.oplus.sdp.keymanager2.ReadProtectionKeyManager;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.utils.LogUtils;

import java.security.Key;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class KeyBackupManager {
    /**
     * Returns true when every class key found in the key prefs was written to the backup prefs, or
     * when none needed writing. It returns false once any step in the chain fails or throws.
     */
    public static boolean backup(Context context, PublicKey backupPubKey) {
        boolean innerBackup = false;
        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        SharedPreferences sp = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
        // Without a secure lock screen, control goes to the else branch, which backs up only the
        // common protection key.
        if (km.isDeviceSecure()) {
            try {
                // Each class is backed up only if its class-key entry exists. An absent
                // authentication entry counts as done and sets innerBackup so the later classes
                // can proceed; for the later classes an absent entry leaves the flag unchanged.
                if (sp.contains("sp_ap_class_key")) {
                    AuthenticationProtectionKeyManager apKeyManager = new AuthenticationProtectionKeyManager(context, 0);
                    SharedPreferences sp1 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                    SharedPreferences backupSP = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
                    try {
                        // One cipher, initialised for encryption with backupPubKey, wraps both
                        // halves of the pair. Each doFinal call encrypts one key on its own.
                        Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                        decryptor.init(Cipher.ENCRYPT_MODE, backupPubKey);

                        // sp -> cryp and backupSP
                        Key publicKey = apKeyManager.loadPublicKey(sp1);
                        Key privateKey = apKeyManager.loadPrivateKey(sp1);
                        byte[] backupPubKeyEncrypted = decryptor.doFinal(publicKey.getEncoded());
                        byte[] backupPrivKeyEncrypted = decryptor.doFinal(privateKey.getEncoded());
                        SharedPreferences.Editor editor = backupSP.edit();
                        // NO_WRAP keeps each Base64 value on one line, which matches the NO_WRAP
                        // decode in restore.
                        editor.putString("backup_ap_public_key", Base64.encodeToString(backupPubKeyEncrypted, Base64.NO_WRAP));
                        editor.putString("backup_ap_private_key", Base64.encodeToString(backupPrivKeyEncrypted, Base64.NO_WRAP));
                        editor.apply();
                        innerBackup = true;
                    } catch (Exception e2) {
                        // The exception is only printed and innerBackup stays false. That blocks
                        // the full and read protection steps and makes the method return false
                        // whether or not a common protection entry exists.
                        e2.printStackTrace();
                    }

                } else {
                    innerBackup = true;
                }

                if (sp.contains("sp_fp_class_key")) {
                    FullProtectionKeyManager fullProtectionKeyManager = new FullProtectionKeyManager(context, 0);
                    // This runs only if every earlier step succeeded. Otherwise innerBackup is
                    // forced false, so the failure carries through to the final result.
                    if(innerBackup) {
                        SharedPreferences sp1 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                        SharedPreferences backupSP3 = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
                        try {
                            // The secret class key is loaded from the key prefs, and its raw
                            // encoded bytes are wrapped as a single OAEP block.
                            SecretKeySpec key = fullProtectionKeyManager.loadClassKey(sp1);
                            Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                            decryptor.init(Cipher.ENCRYPT_MODE, backupPubKey);
                            byte[] backupKeyEncrypted = decryptor.doFinal(key.getEncoded());
                            SharedPreferences.Editor editor = backupSP3.edit();
                            editor.putString("backup_fp_secret_key", Base64.encodeToString(backupKeyEncrypted, Base64.NO_WRAP));
                            // apply queues the write to disk without waiting, so success here
                            // means the edit was accepted in memory.
                            editor.apply();
                            innerBackup = true;
                        }  catch (Exception e2) {
                            e2.printStackTrace();
                            innerBackup = false;
                        }
                    } else {
                        innerBackup = false;
                    }

                }

                if (sp.contains("sp_rp_class_key")) {
                    ReadProtectionKeyManager readProtectionKeyManager = new ReadProtectionKeyManager(context);
                    if(innerBackup) {
                        SharedPreferences sp1 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                        SharedPreferences backupSP2 = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
                        try {
                            Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                            decryptor.init(Cipher.ENCRYPT_MODE, backupPubKey);

                            // sp -> cryp and backupSP
                            Key publicKey = readProtectionKeyManager.loadPublicKey(sp1);
                            Key privateKey = readProtectionKeyManager.loadPrivateKey(sp1);
                            byte[] backupPubKeyEncrypted = decryptor.doFinal(publicKey.getEncoded());
                            byte[] backupPrivKeyEncrypted = decryptor.doFinal(privateKey.getEncoded());
                            SharedPreferences.Editor editor = backupSP2.edit();
                            editor.putString("backup_rp_public_key", Base64.encodeToString(backupPubKeyEncrypted, Base64.NO_WRAP));
                            editor.putString("backup_rp_private_key", Base64.encodeToString(backupPrivKeyEncrypted, Base64.NO_WRAP));
                            editor.apply();
                            innerBackup = true;
                        }  catch (Exception e2) {
                            e2.printStackTrace();
                            innerBackup = false;
                        }
                    } else {
                        innerBackup = false;
                    }
                }

                // With no common protection entry the result is the chain flag. With one,
                // CommonProtectionKeyManager.backupClassKey must also succeed, and it is called
                // only when the chain so far succeeded. Example: an authentication entry is
                // present but its encryption throws, so innerBackup is false, backupClassKey is
                // skipped and false is returned.
                if (!sp.contains("sp_cp_class_key")) {
                    return innerBackup;
                }
                CommonProtectionKeyManager commonProtectionKeyManager = new CommonProtectionKeyManager(context);
                if (innerBackup) {
                    if (commonProtectionKeyManager.backupClassKey(context, backupPubKey)) {
                        return true ;
                    }
                }
                return false;

            } catch (Exception e) {
                // An exception outside the per-class try blocks, such as one from a key manager
                // constructor, ends the backup with false.
                e.printStackTrace();
                return false;
            }

        } else {
            try {
                // Authentication, full and read protection entries are ignored here. With no
                // common protection entry, control falls through to return true.
                if (sp.contains("sp_cp_class_key")) {
                    CommonProtectionKeyManager commonProtectionKeyManager = new CommonProtectionKeyManager(context);
                    if (commonProtectionKeyManager.backupClassKey(context, backupPubKey)) {
                        return true;
                    }
                    return false;
                }

            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }

        }
        return true;

    }


    /**
     * Restores class keys from the backup prefs into the key prefs in the same chain as backup.
     * Each class is restored only after the previous one succeeded, and a class with no backup
     * entry counts as restored. The result is the common protection manager's restore result, or
     * false if an earlier step failed or an exception escaped.
     */
    public static boolean restore(Context context, PrivateKey restorePrivKey) {
        KeyguardManager km = (KeyguardManager) context.getSystemService("keyguard");
        boolean isDevice = km.isDeviceSecure();
        // Android gives each user a block of 100000 UIDs, so dividing the app UID gives the user
        // id; user 999 is treated as the multi-app case. Example: uid 10012345 gives user 100, and
        // uid 99910123 gives user 999, which takes the else branch.
        int userId = Process.myUid() / 100000;
        boolean isMultiApp = userId == 999;
        LogUtils.d("KeyBackupManager", "isDevice: " + isDevice + "; isMultiApp: " + isMultiApp);
        boolean reRet;
        if (isDevice && !isMultiApp) {
            try {

                // restore AuthenticationProtection Key
                AuthenticationProtectionKeyManager apKeyManager = new AuthenticationProtectionKeyManager(context, 0);
                SharedPreferences sp1 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                SharedPreferences backupSP = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);

                String emptyString = "";
                // A missing entry yields the default, so if either half is missing there is
                // nothing to restore and the step counts as successful.
                String pubKeyEnc = backupSP.getString("backup_ap_public_key", emptyString);
                String privKeyEnc = backupSP.getString("backup_ap_private_key", emptyString);
                boolean apRestore = false;
                if (privKeyEnc.equals(emptyString) || pubKeyEnc.equals(emptyString)) {
                    Log.e("AuthenticationProtectionKeyManager", "__bak_oplus_data_protect not contain encrypted authentication protection class key. No need to restore.");
                    apRestore = true;
                } else {
                    // decrypt private key and public key in backupSP and store with the original format
                    // backupSP -> sp
                    try {
                        Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                        // restorePrivKey must be the private half of the pair whose public key was
                        // given to backup; otherwise doFinal throws and this step fails.
                        decryptor.init(Cipher.DECRYPT_MODE, restorePrivKey);

                        byte[] pubKeyBytes = decryptor.doFinal(Base64.decode(pubKeyEnc, Base64.NO_WRAP));;
                        byte[] privKeyBytes = decryptor.doFinal(Base64.decode(privKeyEnc, Base64.NO_WRAP));;

                        PublicKey pubKey = Preconditions.parsePublicKey(pubKeyBytes);
                        PrivateKey privKey = Preconditions.parsePrivateKey(privKeyBytes);
                        KeyPair keyPair = new KeyPair(pubKey, privKey);
                        // Storing under the AuthenticationProtectionKeyManager class lock
                        // serialises this write with any other code that synchronises on that
                        // class.
                        synchronized (AuthenticationProtectionKeyManager.class) {
                            apKeyManager.storeKeyPair(sp1, keyPair);
                        }
                        // apRestore becomes true only when both parsed keys are non-null. A null
                        // from either parser leaves it false, and the full, read and common steps
                        // are then skipped.
                        if (pubKey != null && privKey != null) {
                            apRestore = true;
                        } else {
                            Log.e("AuthenticationProtectionKeyManager", "Failed to transform authentication protection class key.");
                        }
                    } catch (Exception e) {
                        // The exception leaves apRestore false, so no later class is restored and
                        // the method returns false.
                        e.printStackTrace();
                    }
                }

                // restore FullProtection Key
                new FullProtectionKeyManager(context, 0);
                // The full protection step runs only after the authentication step succeeded;
                // otherwise its flag stays false and it blocks the rest of the chain.
                boolean fpRestore = false;
                if (apRestore) {
                    SharedPreferences sp2 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                    SharedPreferences backupSP2 = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
                    String secretKeyEnc = backupSP2.getString("backup_fp_secret_key", emptyString);
                    if (secretKeyEnc.equals(emptyString)) {
                        Log.e("FullProtectionKeyManager", "__bak_oplus_data_protect not contain encrypted full protection class key. No need to restore.");
                        fpRestore = true;
                    } else {
                        try {
                            Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                            decryptor.init(Cipher.DECRYPT_MODE, restorePrivKey);
                            byte[] secretKeyBytes = decryptor.doFinal(Base64.decode(secretKeyEnc, Base64.NO_WRAP));
                            // The decrypted bytes become an AES key directly, and the static
                            // storeClassKey writes it to the key prefs under the
                            // FullProtectionKeyManager class lock.
                            SecretKeySpec secretKey = new SecretKeySpec(secretKeyBytes, "AES");
                            synchronized (FullProtectionKeyManager.class) {
                                FullProtectionKeyManager.storeClassKey(sp2, secretKey);
                            }

                            fpRestore = true;
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            fpRestore = false;
                        }
                    }
                }

                // restore ReadProtection Key
                ReadProtectionKeyManager rpKeyManager = new ReadProtectionKeyManager(context);
                boolean rpRestore = false;
                if (fpRestore) {
                    SharedPreferences sp3 = context.getSharedPreferences("__sdp_key_manager_sp", Context.MODE_PRIVATE);
                    SharedPreferences backupSP3 = context.getSharedPreferences("__bak_oplus_data_protect", Context.MODE_PRIVATE);
                    String pubKeyEnc3 = backupSP3.getString("backup_rp_public_key", emptyString);
                    String privKeyEnc3 = backupSP3.getString("backup_rp_private_key", emptyString);
                    if (privKeyEnc3.equals(emptyString) || pubKeyEnc3.equals(emptyString)) {
                        Log.e("ReadProtectionKeyManager", "__bak_oplus_data_protect not contain encrypted authentication protection class key. No need to restore.");
                        rpRestore = true;
                    } else {
                        try {
                            Cipher decryptor = Cipher.getInstance("RSA/None/OAEPPadding");
                            decryptor.init(Cipher.DECRYPT_MODE, restorePrivKey);
                            byte[] pubKeyBytes = decryptor.doFinal(Base64.decode(pubKeyEnc3, Base64.NO_WRAP));
                            byte[] privKeyBytes = decryptor.doFinal(Base64.decode(privKeyEnc3, Base64.NO_WRAP));
                            PublicKey pubKey = Preconditions.parsePublicKey(pubKeyBytes);
                            PrivateKey privKey = Preconditions.parsePrivateKey(privKeyBytes);
                            KeyPair keyPair = new KeyPair(pubKey, privKey);
                            synchronized (ReadProtectionKeyManager.class) {
                                // The read protection pair is written under its own class lock. As
                                // with the authentication pair, rpRestore is set only if both
                                // parsed keys are non-null.
                                rpKeyManager.storeClassKeys(sp3, keyPair);
                            }
                            if (pubKey != null && privKey != null) {
                                rpRestore = true;
                            } else {
                                Log.e("ReadProtectionKeyManager", "Failed to transform authentication protection class key.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // restore CommonProtection Key
                CommonProtectionKeyManager commonProtectionKeyManager = new CommonProtectionKeyManager(context);
                // The common protection step runs only after read protection succeeded, and its
                // restoreClassKey result becomes the return value.
                if (rpRestore) {
                    if (commonProtectionKeyManager.restoreClassKey(context, restorePrivKey)) {
                        reRet = true;
                    } else {
                        reRet = false;
                    }
                } else {
                    reRet = false;
                }

            } catch (Exception e) {
                // Exceptions escaping the per-class try blocks, such as from a key manager
                // constructor, are logged with their message and turned into false.
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to restore protection key. Error message: "), "KeyBackupManager");
                return false;
            }

        } else {
            try {
                // device is without password or for multi-app case
                CommonProtectionKeyManager commonProtectionKeyManager = new CommonProtectionKeyManager(context);
                // Only the common protection key is restored here. The backup entries for the
                // other classes stay untouched, and the result comes from restoreClassKey alone.
                reRet = commonProtectionKeyManager.restoreClassKey(context, restorePrivKey);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to restore protection key. Error message: "), "KeyBackupManager");
                return false;
            }

        }
        return reRet;
    }
}
