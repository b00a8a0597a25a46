/*
 * Opens, creates and relabels files that consist of a 206-byte header followed by a body, and
 * returns cipher streams that own a RandomAccessFile positioned where the stream should start
 * writing or reading. The stream methods read or write the header through SensitiveFileUtils and
 * turn its keys into a Cipher with createFileCipher or writeHeaderAndCreateCipher. If header
 * parsing or cipher setup fails, they close the file themselves before rethrowing. The level
 * getters read two-character fields from the header's first 19 bytes, and the security level
 * getter prefers the user.securitylevel extended attribute when it can be read. setLabel either
 * rewraps the data key inside an existing header or encrypts the content into a sibling cache
 * file, which is then swapped in by renames.
 */
package com.oplus.sdp.file;

import android.content.Context;
import android.system.ErrnoException;
import android.system.Os;

import com.oplus.padconnect.icdf.fileservice.thirdapp.utils.Utils;
import com.oplus.sdp.cipherio.SdpCipherInputStream;
import com.oplus.sdp.cipherio.SdpCipherOutputStream;
import com.oplus.sdp.cipherio.SensitiveFileUtils;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.sdp.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NullCipher;

/**
 * Holds only static helpers, and its one field is the log tag, so calls share no state apart from
 * the files they operate on.
 */
public class SdpEncryptedFile {
    private static final String TAG = "SdpEncryptedFile";

    /**
     * Get a SDP files output stream for encrypted file.
     *
     * @param context a context of {@code Context} type
     * @param file    a file of {@code File} type
     * @return a output stream of file
     * @throws FileNotFoundException if the file is not found
     */
    public static OutputStream getSDPFileOutputStream(Context context, File file) throws IOException {
        // Null, missing and non-regular paths are rejected before any handle is opened, so this
        // path has nothing to close.
        if (file == null || !file.exists() || !file.isFile()) {
            throw new FileNotFoundException((file == null ? "null" : file.getName())
                    + " not found or is not a regular file.");
        }
        // Opened read-write because this one handle later truncates the file, writes the header
        // back and is passed to the returned stream, which then owns it.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        byte[] fileHeader;
        Cipher cipher;
        try {
            // parseHeaderKeys may return null, in which case the IV refresh below is skipped and
            // the null map is passed straight to createFileCipher.
            fileHeader = SensitiveFileUtils.readHeader(randomAccessFile);
            HashMap<String, byte[]> keys = SensitiveFileUtils.parseHeaderKeys(fileHeader, context);
            // Each new body gets its own file data IV, stored in the last 16 bytes of the header.
            if (keys != null) {
                byte[] freshFileDataIv = new byte[16];
                new SecureRandom().nextBytes(freshFileDataIv);
                // Only the in-memory header copy changes here; the bytes on disk are replaced
                // later, after the cipher has been built.
                System.arraycopy(freshFileDataIv, 0, fileHeader, 190, 16);
                // Putting the same array into the map makes the cipher use exactly the IV that was
                // just written into the header copy.
                keys.put("fileDataIv", freshFileDataIv);
            }
            cipher = SensitiveFileUtils.createFileCipher(Cipher.ENCRYPT_MODE, keys);
        } catch (Exception e) {
            randomAccessFile.close();
            LogUtils.d(TAG, "Failed to get sdp file output stream. Error message: " + e.getMessage());
            throw e;
        }
        // The old body is discarded and the header is written back with the new file data IV. The
        // stream writes a fresh body under the same data key and the new IV, starting at byte 206.
        randomAccessFile.setLength(0);
        randomAccessFile.seek(0);
        randomAccessFile.write(fileHeader);
        // The returned stream receives the handle positioned immediately after the freshly written
        // header.
        return new SdpCipherOutputStream(randomAccessFile, cipher);
    }

    /**
     * Get a SDP files output stream.
     *
     * @param context       a context of {@code Context} type
     * @param file          a file of {@code File} type
     * @param appendMode    whether to support appendMode, if yes, return append mode outputstream
     * @return a output stream of file
     * @throws FileNotFoundException if the file is not found
     */
    public static OutputStream getSDPFileOutputStream(Context context, File file, boolean appendMode)
                                                                                throws IOException {
        // Non-append requests go to the rewriting overload, which discards the existing body.
        if (!appendMode) {
            return getSDPFileOutputStream(context, file);
        }

        if (file == null || !file.exists() || !file.isFile()) {
            throw new FileNotFoundException((file == null ? "null" : file.getName())
                    + " not found or is not a regular file.");
        }
        // Read header and create cipher.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        // finalDataSize is the body length. For example, a 306-byte file has a 100-byte body.
        long fileSize = randomAccessFile.length();
        long finalDataSize = fileSize - 206;
        byte[] fileHeader = new byte[206];
        HashMap<String, byte[]> keys;
        try {
            randomAccessFile.seek(0);
            // A short read means the file is smaller than one header. This also guarantees that
            // finalDataSize is not negative further down.
            if (randomAccessFile.read(fileHeader) != 206) {
                throw new IOException(file.getName() + " file header parse failed!");
            }
            keys = SensitiveFileUtils.parseHeaderKeys(fileHeader, context);
        } catch (Exception e) {
            randomAccessFile.close();
            throw e;
        }
        // A null key map is accepted only when the header's protection level is NP. Any other
        // level is reported as a header parse failure.
        if (keys == null) {
            DataProtectionLevel headerProtectionLevel =
                    DataProtectionLevel.fromLevel(new String(fileHeader, 8, 2, StandardCharsets.UTF_8));
            if (headerProtectionLevel != DataProtectionLevel.PROTECTION_LEVEL_NP) {
                randomAccessFile.close();
                throw new IOException(file.getName() + " file header parse failed!");
            }
            // Appended bytes go after the current end of the file through NullCipher, which
            // returns its input unchanged.
            randomAccessFile.seek(fileSize);
            return new SdpCipherOutputStream(randomAccessFile, new NullCipher());
        }
        // The file data IV is stored in the last 16 bytes of the 206-byte header.
        byte[] fileDataIv = new byte[16];
        System.arraycopy(fileHeader, 190, fileDataIv, 0, 16);

        // Update fileData iv.
        byte[] ivAddOffset;
        byte[] tailWithIv;
        // The IV is advanced by the number of complete 16-byte blocks already in the body. With a
        // 100-byte body, offsetBlocks is 6 and the IV grows by 6, while the 4 trailing bytes are
        // handled separately below.
        long offsetBlocks = finalDataSize  / 16;
        // Signum 1 makes BigInteger read the 16 IV bytes as an unsigned big-endian number, so a
        // first byte of 0x80 or higher is not treated as negative.
        BigInteger curIvAsBigInteger = new BigInteger(1, fileDataIv);
        BigInteger offsetbigBlocks = new BigInteger(String.valueOf(offsetBlocks));
        curIvAsBigInteger = curIvAsBigInteger.add(offsetbigBlocks);
        ivAddOffset = curIvAsBigInteger.toByteArray();
        // toByteArray prepends a zero sign byte when the top bit is set, giving 17 bytes, and
        // removing it restores the unsigned form. A zero result comes back as one zero byte and so
        // becomes an empty array here.
        if (ivAddOffset[0] == 0) {
            byte[] outArray = new byte[ivAddOffset.length - 1];
            System.arraycopy(ivAddOffset, 1, outArray, 0, outArray.length);
            ivAddOffset = outArray;
        }
        // Results with leading zero bytes are shorter than 16 bytes and are right-aligned in a
        // zeroed array. For example, an all-zero IV plus 6 gives 15 zero bytes followed by 0x06.
        if (ivAddOffset.length < 16) {
            tailWithIv = new byte[16];
            System.arraycopy(ivAddOffset, 0, tailWithIv,
                    16 - ivAddOffset.length, ivAddOffset.length);
        } else {
            // The array is longer than 16 bytes only when the sum reached 2^128. The copy below
            // keeps the low 16 bytes, so the value wraps modulo 2^128.
            tailWithIv = ivAddOffset;
        }
        // Ensure tailWithIv is 16-byte array
        System.arraycopy(tailWithIv, tailWithIv.length - 16, fileDataIv, 0,
                         16);
        // The advanced IV is used by both ciphers created below. The header on disk keeps the
        // original IV because this path never rewrites it.
        keys.remove("fileDataIv");
        keys.put("fileDataIv", fileDataIv);

        // Init get last un-complete block cipher.
        byte[] lastBlockBytes = null;
        // tailSize is the number of bytes in the final partial block. It is 0 when the body is a
        // whole number of blocks, including an empty body.
        int tailSize = (int)(finalDataSize % 16);

        if (tailSize != 0) {
            try {
                // The decrypt cipher starts from the same advanced IV that the encrypt cipher
                // below uses. The decrypted tail is handed to the stream together with its length.
                Cipher decryptCipher = SensitiveFileUtils.createFileCipher(Cipher.DECRYPT_MODE, keys);
                randomAccessFile.seek(fileSize - tailSize);
                lastBlockBytes = new byte[tailSize];
                if (randomAccessFile.read(lastBlockBytes) != tailSize) {
                    throw new IOException(file.getName() + " fetch last block bytes failed!");
                }
                try {
                    lastBlockBytes = decryptCipher.doFinal(lastBlockBytes);
                } catch (Exception e) {
                    // Cipher errors are wrapped as IOException so that the outer catch, which
                    // handles only IOException, closes the file.
                    throw new IOException(e);
                }
            } catch (IOException e) {
                randomAccessFile.close();
                throw e;
            }
        }

        // Init encrypto cipher.
        Cipher encryptCipher;
        try {
            encryptCipher = SensitiveFileUtils.createFileCipher(Cipher.ENCRYPT_MODE, keys);
        } catch (Exception e) {
            randomAccessFile.close();
            LogUtils.d(TAG, "Failed to get sdp file output stream. Error message: " + e.getMessage());
            throw e;
        }
        // Repos write pos.
        randomAccessFile.seek(fileSize - tailSize);
        if (lastBlockBytes != null) {
            return new SdpCipherOutputStream(randomAccessFile, encryptCipher, lastBlockBytes, lastBlockBytes.length);
        } else {
            return new SdpCipherOutputStream(randomAccessFile, encryptCipher);
        }
    }

    /**
     * Get data protection level of a SDP file.
     *
     * @param file an encrypted file
     * @return {@code DataProtectionLevel} of given file
     */
    public static DataProtectionLevel getDataProtectionLevel(File file) {
        byte[] fileHeader;
        // Returns null instead of throwing for a null, missing or non-regular file, or when the
        // header cannot be read.
        if (file == null || !file.exists() || !file.isFile()) {
            LogUtils.e(TAG, "File " + (file == null ? null : file.getName()) + " not found!");
            return null;
        }
        try {
            RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
            // The finally block closes the handle whether or not readHeader succeeds.
            try {
                fileHeader = SensitiveFileUtils.readHeader(randomAccessFile);
            } finally {
                randomAccessFile.close();
            }
        } catch (IOException e) {
            LogUtils.e(TAG, "Failed to get data protection level form file header. Error message: "
                    + e.getMessage());
            return null;
        }
        // The first 19 bytes are the label text built in setLabel. It is an 8-byte prefix, the
        // protection level at bytes 8-9, an underscore, the security level at bytes 11-12 and a
        // 6-byte suffix.
        byte[] protectionLevel = new byte[19];
        System.arraycopy(fileHeader, 0, protectionLevel, 0, 19);
        return DataProtectionLevel.fromLevel(new String(protectionLevel, 8, 2, StandardCharsets.UTF_8));
    }

    /**
     * Get data security level of a SDP file.
     *
     * @param file an encrypted file
     * @return {@code DataSecurityLevel} of given file
     */
    public static DataSecurityLevel getDataSecurityLevel(File file) {
        byte[] fileHeader;
        if (file == null || !file.exists() || !file.isFile()) {
            LogUtils.e(TAG, "File " + (file == null ? null : file.getName()) + " not found!");
            return null;
        }
        byte[] fileEA;
        try {
            // The extended attribute takes precedence. The header is read only when getxattr
            // throws, as can happen when an earlier setSecurityXattr call failed and was only
            // logged.
            fileEA = Os.getxattr(file.getAbsolutePath(), "user.securitylevel");
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e,
                    new StringBuilder("Failed to get data security level form file extend attribute. " +
                            "Error message"), TAG);
            // Fall back to the level stored in the file header.
            try {
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
                try {
                    fileHeader = SensitiveFileUtils.readHeader(randomAccessFile);
                } finally {
                    randomAccessFile.close();
                }
            } catch (IOException e1) {
                LogUtils.e("SensitiveFileUtils",
                        "Failed to get data protection level form file. Error message: " + e1.getMessage());
                return null;
            }
            byte[] securityLevel = new byte[19];
            System.arraycopy(fileHeader, 0, securityLevel, 0, 19);
            // Bytes 11-12 hold the security level: three positions after the protection level's
            // start, because of the underscore between them.
            String level = new String(securityLevel, 11, 2, StandardCharsets.UTF_8);
            LogUtils.d("SensitiveFileUtils", "Get data security level from file!");
            return DataSecurityLevel.fromLevel(level);
        }
        // The attribute value is decoded as a whole string, unlike the fixed two-byte slice taken
        // from the header.
        return DataSecurityLevel.fromLevel(new String(fileEA, StandardCharsets.UTF_8));
    }

    /**
     * Get a input stream for encrypted file.
     *
     * @param context a context of {@code Context} type
     * @param file    a file of {@code File} type
     * @return a input stream of file
     * @throws FileNotFoundException if the file is not found or is not a regular file
     */
    public static InputStream getSDPFileInputStream(Context context, File file) throws IOException {
        if (file == null || !file.exists() || !file.isFile()) {
            throw new FileNotFoundException((file == null ? "null" : file.getName())
                    + " not found or is not a regular file.");
        }
        // Opened read-only. On success the returned stream owns the handle, and on any header, key
        // or cipher failure it is closed before the exception is rethrown.
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "r");
        Cipher cipher;
        try {
            byte[] fileHeader = SensitiveFileUtils.readHeader(randomAccessFile);
            HashMap<String, byte[]> keyPairs = SensitiveFileUtils.parseHeaderKeys(fileHeader, context);
            cipher = SensitiveFileUtils.createFileCipher(Cipher.DECRYPT_MODE, keyPairs);
        } catch (Exception e) {
            randomAccessFile.close();
            LogUtils.d(TAG, "Failed to get sdp file input stream. Error message: " + e.getMessage());
            throw e;
        }
        return new SdpCipherInputStream(randomAccessFile, cipher);
    }

    /**
     * New a SDP file as a output stream.
     * <pre class="prettyprint">
     * try(OutputStream outputStream = SdpEncryptedFile.newSDPFileOutputStream(context, new File("path/file"), DataSecurityLevel.SECURITY_LEVEL_LB, DataProtectionLevel.PROTECTION_LEVEL_RP)) {
     *      // write some data
     *      ...
     *      ...
     * }
     * </pre>
     *
     * @param context         a valid {@code Context}
     * @param file            the file to be created
     * @param securityLevel   data security level
     * @param protectionLevel data protection level
     * @throws IOException if create file failed or file has exists
     */
    public static OutputStream newSDPFileOutputStream(Context context, File file,
                                                      DataSecurityLevel securityLevel, DataProtectionLevel protectionLevel) throws IOException {
        // Existing paths are refused before the levels are checked, so this method never
        // overwrites a file.
        if (file.exists()) {
            throw new IOException(file.getName() + " is already exists");
        }
        try {
            // The levels are validated before createNewFile, so an invalid pair leaves nothing on
            // disk. Its CipherOperationException reaches the caller as an IOException.
            ByteUtil2.checkLevels(securityLevel, protectionLevel);
        } catch (CipherOperationException e) {
            throw new IOException(e);
        }
        if (!file.createNewFile()) {
            throw new IOException("Failed to create " + file.getName());
        }
        try {
            // A failed extended-attribute write is only logged. writeHeaderAndCreateCipher still
            // receives the security level below.
            SensitiveFileUtils.setSecurityXattr(file, securityLevel);
        } catch (ErrnoException e) {
            LogUtils.d(TAG, "Set data security level to file extended attributes failed. " +
                    "Failed message: " + e.getMessage());
        }
        RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
        Cipher cipher;
        try {
            cipher = SensitiveFileUtils.writeHeaderAndCreateCipher(context, protectionLevel, securityLevel, randomAccessFile);
        } catch (Exception e) {
            randomAccessFile.close();
            // The newly created file is deleted so that a failed header write does not leave a
            // headerless file at the path.
            file.delete();
            LogUtils.d(TAG, "Failed to new sdp file output stream. Error message: " + e.getMessage());
            throw e;
        }
        return new SdpCipherOutputStream(randomAccessFile, cipher);
    }

    /**
     * SDP file label setter
     *
     * @param context         a valid {@code Context}
     * @param file            encrypted file to be set
     * @param securityLevel   data sensitive level
     * @param protectionLevel data protection level
     * @return 0 if a plain file was encrypted, 1 if the label of a SDP file was updated,
     *         2 if the given levels failed the check
     * @throws IOException if any exception has occurred
     */
    public static int setLabel(Context context, File file, DataSecurityLevel securityLevel, DataProtectionLevel protectionLevel) throws IOException {
        // isNewFile starts as 0 for a file that already has a security level, -1 for a plain file
        // and 2 for rejected levels. The branches below turn these into the documented return
        // values 1, 0 and 2.
        int isNewFile;
        try {
            ByteUtil2.checkLevels(securityLevel, protectionLevel);
            // A missing file throws FileNotFoundException. The catch below handles only
            // CipherOperationException, so this exception reaches the caller.
            if (!file.exists() || !file.isFile()) {
                throw new FileNotFoundException(file.getName() + " not found or is not a regular file.");
            }
            // A non-null security level, taken from the extended attribute or the header, is what
            // sends the file down the existing-header branch.
            isNewFile = getDataSecurityLevel(file) != null ? 0 : -1;
        } catch (CipherOperationException e) {
            LogUtils.e("SensitiveFileUtils", "File info check failed. Error message: " + e.getMessage());
            // Invalid levels do not throw. The method skips both branches and returns 2 without
            // touching the file.
            isNewFile = 2;
        }
        if (isNewFile == 0) {
            // modify header
            LogUtils.d(TAG, "update file label");
            RandomAccessFile fileRandomAccess = new RandomAccessFile(file, "rw");
            byte[] headerBytes = new byte[206];
            // A new RandomAccessFile starts at offset 0, so this read covers exactly the header.
            int readLen = fileRandomAccess.read(headerBytes);
            if (readLen != 206) {
                fileRandomAccess.close();
                throw new IOException("Failed to parse sdp file header!");
            }
            byte[] oldProtectionLevelBytes = new byte[19];
            System.arraycopy(headerBytes, 0, oldProtectionLevelBytes, 0,
                             19);
            DataProtectionLevel oldProtectionLevel =
                                DataProtectionLevel.fromLevel(new String(oldProtectionLevelBytes, 8, 2,
                                                              StandardCharsets.UTF_8));
            // An encrypted file cannot be relabelled as NP. An NP file relabelled as NP still goes
            // through the re-encryption branch below.
            if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP &&
                        oldProtectionLevel != DataProtectionLevel.PROTECTION_LEVEL_NP) {
                fileRandomAccess.close();
                throw new IOException("Can not downgrade protection level to NP");
            }
            // An NP file is rewritten rather than patched. Its body is encrypted under a newly
            // written header into a hidden sibling named ".<name>.sdp_cache".
            if (oldProtectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
                fileRandomAccess.close();
                File tmp = new File(file.getParent() + File.separator + "." + file.getName() +
                                            ".sdp_cache");
                if (!tmp.exists()) {
                    tmp.createNewFile();
                }
                try {
                    // The label is set on the cache file before the swap, so the file that ends up
                    // at the path already carries it.
                    SensitiveFileUtils.setSecurityXattr(tmp, securityLevel);
                } catch (ErrnoException e) {
                    LogUtils.d("SensitiveFileUtils", "Set data security level to file extended attributes failed. " +
                            "Failed message: " + e.getMessage());
                }
                RandomAccessFile tmpRandomAccess = null;
                FileInputStream sourceFileFStream = null;
                try {
                    tmpRandomAccess = new RandomAccessFile(tmp, "rw");
                    // Truncating to zero clears any content left in a cache file from an earlier
                    // run that failed.
                    tmpRandomAccess.setLength(0);
                    Cipher cipher = SensitiveFileUtils.writeHeaderAndCreateCipher(
                                                        context, protectionLevel, securityLevel, tmpRandomAccess);
                    SdpCipherOutputStream cipherOutputStream = new SdpCipherOutputStream(tmpRandomAccess, cipher);
                    sourceFileFStream = new FileInputStream(file);
                    BufferedInputStream bufferedInputStream = new BufferedInputStream(sourceFileFStream);
                    // The old 206-byte NP header is skipped, so only the body is copied. The new
                    // header has already been written by writeHeaderAndCreateCipher.
                    long skippedLength = bufferedInputStream.skip(206);
                    if (skippedLength != 206) {
                        tmpRandomAccess.close();
                        throw new IOException("Failed to skip file header");
                    }
                    byte[] buffer = new byte[4096];
                    int len = bufferedInputStream.read(buffer);
                    while (len != -1) {
                        cipherOutputStream.write(buffer, 0, len);
                        len = bufferedInputStream.read(buffer);
                    }
                    cipherOutputStream.flush();
                    cipherOutputStream.close();
                    bufferedInputStream.close();
                    sourceFileFStream.close();
                } catch (Exception e) {
                    LogUtils.e("SensitiveFileUtils", "Failed to encrypt file. Error message: " + e.getMessage());
                    Utils.closeSilently(tmpRandomAccess);
                    Utils.closeSilently(sourceFileFStream);
                    // On any failure, the partial cache file is deleted and the original file is
                    // left untouched.
                    tmp.delete();
                    throw e;
                }
                File sensitiveFile = new File(file.getAbsoluteFile() + "._sdp_bak_");
                if (sensitiveFile.exists()) {
                    if (!sensitiveFile.delete()) {
                        throw new IOException("Failed to delete exist backup file!");
                    }
                }
                // The original file sits under the "._sdp_bak_" name until the encrypted copy has
                // been renamed into place. If that second rename fails, the backup is moved back
                // and the cache file is removed.
                if (!file.renameTo(sensitiveFile)) {
                    throw new IOException("Failed to backup file!");
                }
                if (!tmp.renameTo(file)) {
                    sensitiveFile.renameTo(file);
                    tmp.delete();
                    throw new IOException("Failed to backup file!");
                }
                sensitiveFile.delete();
                isNewFile = 1;
            } else {
                // For files that are already encrypted, only the wrapped data key and the label
                // change. The body is not re-encrypted, because the data key itself stays the
                // same.
                HashMap<String, byte[]> keys;
                try {
                    keys = SensitiveFileUtils.parseHeaderKeys(headerBytes, context);
                } catch (Exception e) {
                    fileRandomAccess.close();
                    throw e;
                }
                if (keys == null) {
                    fileRandomAccess.close();
                    throw new IOException("Failed to parse sdp file header");
                }
                // Header bytes 23-34 and 35-50 are read as the IV and AAD and passed to
                // encryptData along with the data key.
                byte[] aeIVBytes = new byte[12];
                System.arraycopy(headerBytes, 23, aeIVBytes, 0, 12);
                byte[] aadBytes = new byte[16];
                System.arraycopy(headerBytes, 35, aadBytes, 0, 16);
                HashMap<String, byte[]> fileKeys = new HashMap<>();
                fileKeys.put("dek", keys.get("fileDataKey"));
                fileKeys.put("iv", aeIVBytes);
                fileKeys.put("aad", aadBytes);
                DataProtectionLevel newProtectionLevel;
                try {
                    // The new label uses the level that the key manager reports, rather than the
                    // requested protectionLevel directly.
                    DataProtectionCipher keyManager = DeviceUtil.createKeyManager(context, protectionLevel);
                    newProtectionLevel = keyManager.getProtectionLevel();
                    HashMap<String, byte[]> encryptKeyResult = keyManager.encryptData(context, fileKeys);
                    // The wrapped key overwrites bytes 51-98. For AP and RP, a 91-byte public key
                    // fills bytes 99-189. FP and CP zero that area, and other levels leave it
                    // unchanged.
                    System.arraycopy(encryptKeyResult.get("encrypted_dek"), 0, headerBytes, 51, 48);
                    byte[] tags;
                    if (DataProtectionLevel.PROTECTION_LEVEL_AP == newProtectionLevel ||
                                DataProtectionLevel.PROTECTION_LEVEL_RP == newProtectionLevel) {
                        tags = encryptKeyResult.get("temp_ec_pub_key");
                        System.arraycopy(tags, 0, headerBytes, 99, 91);
                    } else if (DataProtectionLevel.PROTECTION_LEVEL_FP == newProtectionLevel ||
                                       DataProtectionLevel.PROTECTION_LEVEL_CP == newProtectionLevel) {
                        tags = new byte[91];
                        System.arraycopy(tags, 0, headerBytes, 99, 91);
                    }
                } catch (Exception e) {
                    fileRandomAccess.close();
                    // Key manager failures are wrapped as IOException after the handle has been
                    // closed.
                    throw new IOException(e);
                }
                // With two-character levels, the label is 8 + 2 + 1 + 2 + 6 = 19 bytes, which is
                // the length copied over the start of the header.
                byte[] newHeaderFlag = ("oplusOS_" + newProtectionLevel.getLevel()
                        + "_" + securityLevel.getLevel()
                        + "_File\0")
                                               .getBytes(StandardCharsets.UTF_8);
                System.arraycopy(newHeaderFlag, 0, headerBytes, 0, 19);

                // Only the header is rewritten here. The body after byte 206 is not touched.
                fileRandomAccess.seek(0);
                fileRandomAccess.write(headerBytes);
                isNewFile = 1;
                fileRandomAccess.close();
            }

            try {
                // The attribute is set after either branch, so the value that getDataSecurityLevel
                // prefers matches the new label. A failure is only logged.
                SensitiveFileUtils.setSecurityXattr(file, securityLevel);
            } catch (ErrnoException e) {
                LogUtils.d(TAG, "Set data security level to file extended attributes failed. " +
                        "Failed message: " + e.getMessage());
            }
        } else if (isNewFile != 2) {
            // Plain files take the same cache-and-swap path as NP files, but nothing is skipped,
            // so the whole content becomes the new body.
            File tmp = new File(file.getParent() + File.separator + "." + file.getName()
                    + ".sdp_cache");
            if (!tmp.exists()) {
                tmp.createNewFile();
            }
            try {
                SensitiveFileUtils.setSecurityXattr(tmp, securityLevel);
            } catch (ErrnoException e) {
                LogUtils.d("SensitiveFileUtils", "Set data security level to file extended attributes failed. " +
                        "Failed message: " + e.getMessage());
            }
            RandomAccessFile tmpRandomAccess = null;
            FileInputStream sourceFileFStream = null;
            try {
                tmpRandomAccess = new RandomAccessFile(tmp, "rw");
                tmpRandomAccess.setLength(0);
                Cipher cipher = SensitiveFileUtils.writeHeaderAndCreateCipher(
                                                      context, protectionLevel, securityLevel, tmpRandomAccess);
                SdpCipherOutputStream cipherOutputStream = new SdpCipherOutputStream(tmpRandomAccess, cipher);
                sourceFileFStream = new FileInputStream(file);
                BufferedInputStream bufferedInputStream = new BufferedInputStream(sourceFileFStream);
                byte[] buffer = new byte[4096];
                int len = bufferedInputStream.read(buffer);
                while (len != -1) {
                    cipherOutputStream.write(buffer, 0, len);
                    len = bufferedInputStream.read(buffer);
                }
                cipherOutputStream.flush();
                cipherOutputStream.close();
                bufferedInputStream.close();
                sourceFileFStream.close();
            } catch (Exception e) {
                LogUtils.e("SensitiveFileUtils", "Failed to encrypt file. Error message: " + e.getMessage());
                Utils.closeSilently(tmpRandomAccess);
                Utils.closeSilently(sourceFileFStream);
                tmp.delete();
                throw e;
            }
            File sensitiveFile = new File(file.getAbsoluteFile() + "._sdp_bak_");
            if (sensitiveFile.exists()) {
                if (!sensitiveFile.delete()) {
                    throw new IOException("Failed to delete exist backup file!");
                }
            }
            if (!file.renameTo(sensitiveFile)) {
                throw new IOException("Failed to backup file!");
            }
            if (!tmp.renameTo(file)) {
                sensitiveFile.renameTo(file);
                tmp.delete();
                throw new IOException("Failed to backup file!");
            }
            sensitiveFile.delete();
            // 0 tells the caller that a plain file was converted.
            isNewFile = 0;
        }
        return isNewFile;
    }
}
