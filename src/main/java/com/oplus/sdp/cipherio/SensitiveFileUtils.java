/*
 * Reads and writes the 206-byte header of a protected file and builds the cipher for the data that
 * follows it. When writing, random IV, AAD, data key and data IV values are generated, the data
 * key is encrypted by a key manager chosen for the protection level, and the fields are written at
 * fixed offsets. When reading, the same offsets are sliced, the key manager decrypts the data key,
 * and createFileCipher turns the key and IV into an AES/CTR cipher. The NP level carries no key,
 * so a NullCipher passes data through unchanged.
 */
package com.oplus.sdp.cipherio;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;

import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.sdp.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NullCipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class SensitiveFileUtils {
    public static final int ZERO = 0;
    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    // Header layout: flag(19) | "0001"(4) | iv(12) | aad(16) | encrypted dek(48) | temp EC public key(91) | file data iv(16)
    public static byte[] readHeader(RandomAccessFile raf) throws IOException {
        // Reads from the file's current position; a short read leaves the tail zero-filled, and
        // the byte count is only logged.
        byte[] header = new byte[206];
        LogUtils.d("SensitiveFileUtils", "read header length: " + raf.read(header));
        return header;
    }



    public static HashMap parseHeaderKeys(byte[] header, Context context) throws IOException {
        byte[] levelBytes = new byte[19];
        System.arraycopy(header, 0, levelBytes, 0, 19);
        // Two characters starting at byte 8, directly after the eight-character "oplusOS_" prefix,
        // hold the protection level.
        DataProtectionLevel protectionLevel = DataProtectionLevel.fromLevel(new String(levelBytes, 8, 2, StandardCharsets.UTF_8));
        if (protectionLevel == null) {
            throw new IOException("Sdp file format error!");
        } else if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
            // A null result here makes createFileCipher return a NullCipher.
            return null;
        } else {
            byte[] iv = new byte[12];
            // Offsets follow the header layout: 19 + 4 = 23 for the IV, 35 for the AAD, 51 for the
            // encrypted key, 99 for the EC key and 190 for the data IV.
            System.arraycopy(header, 23, iv, 0, 12);
            byte[] aad = new byte[16];
            System.arraycopy(header, 35, aad, 0, 16);
            byte[] fileDataIv = new byte[16];
            System.arraycopy(header, 190, fileDataIv, 0, 16);
            byte[] encryptedDek = new byte[48];
            System.arraycopy(header, 51, encryptedDek, 0, 48);
            HashMap<String, byte[]> encrypteds = new HashMap<>();
            encrypteds.put("encrypted_dek", encryptedDek);
            encrypteds.put("iv", iv);
            encrypteds.put("aad", aad);
            byte[] tempEcPubKey;
            // Only AP and RP headers carry a real temporary EC public key, so only they pass it to
            // the key manager.
            if (DataProtectionLevel.PROTECTION_LEVEL_AP == protectionLevel || DataProtectionLevel.PROTECTION_LEVEL_RP == protectionLevel) {
                tempEcPubKey = new byte[91];
                System.arraycopy(header, 99, tempEcPubKey, 0, 91);
                encrypteds.put("temp_ec_pub_key", tempEcPubKey);
            }

            HashMap parsedFileDataKeys = new HashMap();
            try {
                // The decrypted "dek" is stored under "fileDataKey", which is the key that
                // createFileCipher looks up.
                parsedFileDataKeys.put("fileDataKey", (byte[]) DeviceUtil.createKeyManager(context, protectionLevel).decryptData(
                        context, encrypteds).get("dek"));
                parsedFileDataKeys.put("fileDataIv", fileDataIv);
                return parsedFileDataKeys;
            } catch (Exception e) {
                // Any key-manager failure surfaces as an IOException.
                throw new IOException(e);
            }
        }
    }

    public static Cipher createFileCipher(int mode, HashMap fileDataKeys) throws IOException {
        if (fileDataKeys == null) {
            return new NullCipher();
        }
        byte[] fileDataIv = (byte[]) fileDataKeys.get("fileDataIv");
        byte[] fileDataKey = (byte[]) fileDataKeys.get("fileDataKey");
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(fileDataKey, "AES");
            // CTR with no padding keeps the ciphertext the same length as the plaintext.
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(mode, secretKeySpec, new IvParameterSpec(fileDataIv));
            return cipher;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static Cipher writeHeaderAndCreateCipher(Context context, DataProtectionLevel protectionLevel, DataSecurityLevel securityLevel, RandomAccessFile f) throws IOException {
        if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
            // write(..., 0, 19) needs the flag to encode to at least 19 bytes.
            String protectionLevelFlag = "oplusOS_" + protectionLevel.getLevel() + "_" + securityLevel.getLevel() + "_File\0";
            f.seek(0);
            f.write(protectionLevelFlag.getBytes(StandardCharsets.UTF_8), 0, 19);
            f.write("0001".getBytes(StandardCharsets.UTF_8), 0, 4);
            // The NP branch leaves the IV and key fields unwritten but still starts data at offset
            // 206, so both levels share one data offset.
            f.seek(206);
            return new NullCipher();
        }
        byte[] iv = new byte[12];
        byte[] aad = new byte[16];
        byte[] dek = new byte[32];
        byte[] fileDataIv = new byte[16];
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        random.nextBytes(aad);
        random.nextBytes(dek);
        random.nextBytes(fileDataIv);
        try {
            DataProtectionCipher keyManager = DeviceUtil.createKeyManager(context, protectionLevel);
            // The level written to the header is the one the key manager reports, which may differ
            // from the level requested.
            protectionLevel = keyManager.getProtectionLevel();
            HashMap<String, byte[]> uncrypteds = new HashMap<>();
            uncrypteds.put("dek", dek);
            uncrypteds.put("iv", iv);
            uncrypteds.put("aad", aad);
            HashMap encrypteds = keyManager.encryptData(context, uncrypteds);
            String protectionLevelFlag2 = "oplusOS_" + protectionLevel.getLevel() + "_" + securityLevel.getLevel() + "_File\0";
            f.seek(0);
            f.write(protectionLevelFlag2.getBytes(StandardCharsets.UTF_8), 0, 19);
            f.write("0001".getBytes(StandardCharsets.UTF_8), 0, 4);
            f.write(iv, 0, 12);
            f.write(aad, 0, 16);
            f.write((byte[]) encrypteds.get("encrypted_dek"), 0, 48);
            // Both branches write exactly 91 bytes, zeros for FP and CP, so the data IV lands at
            // offset 190 for these four levels.
            if (DataProtectionLevel.PROTECTION_LEVEL_AP == protectionLevel || DataProtectionLevel.PROTECTION_LEVEL_RP == protectionLevel) {
                f.write((byte[]) encrypteds.get("temp_ec_pub_key"), 0, 91);
            } else if (DataProtectionLevel.PROTECTION_LEVEL_FP == protectionLevel || DataProtectionLevel.PROTECTION_LEVEL_CP == protectionLevel) {
                f.write(new byte[91], 0, 91);
            }
            f.write(fileDataIv, 0, 16);
            SecretKeySpec secretKeySpec = new SecretKeySpec(dek, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(fileDataIv);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            // The 32-byte dek gives AES-256, and the cipher writes after the 206-byte header.
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
            return cipher;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    public static void setSecurityXattr(File file, DataSecurityLevel securityLevel) throws ErrnoException {
        // Flags 0 lets the attribute be created or replaced.
        Os.setxattr(file.getAbsolutePath(), "user.securitylevel", securityLevel.getLevel().getBytes(StandardCharsets.UTF_8), 0);
    }
}
