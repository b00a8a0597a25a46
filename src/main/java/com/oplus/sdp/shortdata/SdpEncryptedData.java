/*
 * Holds a typed value with a security level and a protection level, and turns it into a JSON
 * string and back. The setters encode a value into data as a 4-byte type code followed by its
 * bytes, and the getters decode data through ByteUtil2.bytesToObject and check the resulting type.
 * getEncryptedData seals data with a fresh random AES key and then has the DataProtectionCipher
 * for the protection level encrypt that key. fromEncryptionData reverses both steps and returns a
 * new instance holding the plaintext. At the NP level the data is only Base64-encoded, so no key
 * or cipher is involved.
 */
package com.oplus.sdp.shortdata;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.ArraySet;
import android.util.Base64;
import android.util.Log;

import com.oplus.sdp.datatype.DataTypeCode;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.exception.TypeNotMatchException;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.sdp.utils.LogUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SdpEncryptedData {

    private static final String TAG = "SdpEncryptedData";
    public final Context context;
    public final DataSecurityLevel securityLevel;
    /**
     * Not final because getEncryptedData replaces it with the level the key manager reports, when
     * that differs from the requested one.
     */
    public DataProtectionLevel protectionLevel;
    /**
     * IV for the data encryption; getEncryptedData fills it with 12 random bytes when null, and
     * later calls reuse it.
     */
    public byte[] iv;
    public byte[] aad;
    /**
     * Plaintext payload in the type-code layout written by the setters, never the ciphertext.
     */
    public byte[] data;

    /**
     * Leaves iv, aad and data null, so a setter must fill data before getEncryptedData is called.
     */
    public SdpEncryptedData(Context context, DataSecurityLevel dataSecurityLevel, DataProtectionLevel dataProtectionLevel) {
        this.context = context;
        this.securityLevel = dataSecurityLevel;
        this.protectionLevel = dataProtectionLevel;
    }

    /**
     * Used by fromEncryptionData to carry the decrypted payload along with the IV and AAD it was
     * sealed with.
     */
    public SdpEncryptedData(Context context, DataSecurityLevel dataSecurityLevel, DataProtectionLevel dataProtectionLevel, byte[] iv, byte[] aad, byte[] data) {
        this.context = context;
        this.securityLevel = dataSecurityLevel;
        this.protectionLevel = dataProtectionLevel;
        this.iv = iv;
        this.aad = aad;
        this.data = data;
    }

    public DataProtectionLevel getDataProtectionLevel() {
        return this.protectionLevel;
    }

    public DataSecurityLevel getDataSecurityLevel() {
        return this.securityLevel;
    }

    /**
     * Reads only the level field of a serialized string, so a caller can learn its levels without
     * any decryption.
     */
    public static DataProtectionLevel getDataProtectionLevel(String jsonString) throws JSONException {
        return DataProtectionLevel.fromLevel(new JSONObject(jsonString).getString("protect_type"));
    }

    public static DataSecurityLevel getDataSecurityLevel(String jsonString) throws JSONException {
        return DataSecurityLevel.fromLevel(new JSONObject(jsonString).getString("sec_type"));
    }

    /**
     * Produces JSON with sec_type, protect_type, sec_data and, above the NP level,
     * encrypted_data_key, which fromEncryptionData takes as its input.
     */
    public String getEncryptedData() throws KeyOperationException, JSONException, CipherOperationException {
        byte[] dataIv;
        Context context = this.context;
        DataProtectionLevel dataProtectionLevel = this.protectionLevel;
        DataSecurityLevel dataSecurityLevel = this.securityLevel;
        ByteUtil2.checkLevels(dataSecurityLevel, dataProtectionLevel);
        // Base64 flag 2 is NO_WRAP, so the encoded text has no line breaks; every encoding in this
        // class uses it.
        if (this.protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
            JSONObject json = new JSONObject();
            json.put("sec_type", this.securityLevel.getLevel());
            json.put("protect_type", this.protectionLevel.getLevel());
            json.put("sec_data", Base64.encodeToString(this.data, 2));
            return json.toString();
        }
        // 32 random bytes give a 256-bit AES data key, and the key is made fresh on every call.
        byte[] dek = new byte[32];
        byte[] dekIv = new byte[12];
        byte[] dekAad = new byte[16];
        DataProtectionCipher dataProtectionCipher;
        try {
            dataProtectionCipher = DeviceUtil.createKeyManager(context, dataProtectionLevel);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get keymanager instance in getEncryptedData. Message: "), TAG);
            throw e;
        }
        // Later steps read the field rather than the argument, so the JSON and the AP/RP check
        // below describe the level that was actually used.
        if (dataProtectionCipher.getProtectionLevel() != this.protectionLevel) {
            this.protectionLevel = dataProtectionCipher.getProtectionLevel();
        }
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(dekIv);
        secureRandom.nextBytes(dekAad);
        secureRandom.nextBytes(dek);
        SecretKeySpec secretKeySpec = new SecretKeySpec(dek, "AES");
        // The cipher reads the key, IV and AAD under these names and returns a map holding
        // encrypted_dek and, for the AP and RP levels, temp_ec_pub_key.
        HashMap hashMap = new HashMap();
        hashMap.put("dek", dek);
        hashMap.put("iv", dekIv);
        hashMap.put("aad", dekAad);
        HashMap encryptedKeyMap;
        try {
            encryptedKeyMap = dataProtectionCipher.encryptData(context, hashMap);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to encrypt dek. Message: "), TAG);
            throw e;
        }
        // Format: encrypted DEK, IV and AAD, plus the temporary EC public key for AP and RP levels
        StringBuilder sb = new StringBuilder();
        // Base64 never produces ':', so the fields can be split apart safely, for example "K:I:A"
        // at other levels or "K:I:A:P" for AP and RP, which matches the 3-or-4 check in
        // fromEncryptionData.
        sb.append(Base64.encodeToString((byte[]) encryptedKeyMap.get("encrypted_dek"), 2));
        sb.append(":");
        sb.append(Base64.encodeToString(dekIv, 2));
        sb.append(":");
        sb.append(Base64.encodeToString(dekAad, 2));
        DataProtectionLevel currentLevel = this.protectionLevel;
        if (currentLevel == DataProtectionLevel.PROTECTION_LEVEL_AP || currentLevel == DataProtectionLevel.PROTECTION_LEVEL_RP) {
            sb.append(":");
            sb.append(Base64.encodeToString((byte[]) encryptedKeyMap.get("temp_ec_pub_key"), 2));
        }
        JSONObject resultJson = new JSONObject();
        resultJson.put("sec_type", this.securityLevel.getLevel());
        resultJson.put("protect_type", this.protectionLevel.getLevel());
        resultJson.put("encrypted_data_key", sb.toString());
        // An IV that is already set, for example on an instance returned by fromEncryptionData, is
        // reused with this call's new data key.
        if (this.iv == null) {
            dataIv = new byte[12];
            this.iv = dataIv;
            secureRandom.nextBytes(dataIv);
        } else {
            dataIv = this.iv;
        }
        byte[] dataAad = this.aad;
        if (dataAad == null) {
            dataAad = new byte[16];
            this.aad = dataAad;
            secureRandom.nextBytes(dataAad);
        }
        byte[] encrypted;
        try {
            // Failures here are wrapped in CipherOperationException, while key-manager failures
            // above are rethrown unchanged after logging.
            encrypted = ByteUtil2.encrypt(secretKeySpec, this.data, dataAad, dataIv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to encrypt sensitive data.", e);
            throw new CipherOperationException(e);
        }
        JSONObject secDataJson = new JSONObject();
        secDataJson.put("iv", Base64.encodeToString(dataIv, 2));
        secDataJson.put("aad", Base64.encodeToString(dataAad, 2));
        secDataJson.put("encrypted_data", Base64.encodeToString(encrypted, 2));
        // sec_data is nested JSON stored as a string, which is why fromEncryptionData parses it a
        // second time.
        resultJson.put("sec_data", secDataJson.toString());
        return resultJson.toString();
    }

    /**
     * Parses the levels, unwraps the data key through the cipher for the protection level and then
     * decrypts sec_data with it. Every JSON, format, lock-screen or cipher failure ends in an
     * exception, so the method never returns a partial object.
     */
    public static SdpEncryptedData fromEncryptionData(Context context, String jsonString) throws JSONException, KeyOperationException, CipherOperationException {
        JSONObject json = new JSONObject(jsonString);
        DataSecurityLevel securityLevel = DataSecurityLevel.fromLevel(json.getString("sec_type"));
        DataProtectionLevel protectionLevel = DataProtectionLevel.fromLevel(json.getString("protect_type"));
        // Checked before checkLevels and before any decoding, so an unknown level string ends as a
        // JSONException.
        if (securityLevel == null || protectionLevel == null) {
            throw new JSONException("Session sec_type or protect_type in input encrypted data json string is null.");
        }
        ByteUtil2.checkLevels(securityLevel, protectionLevel);
        // An NP payload is only Base64-decoded, and the returned object has null iv and aad.
        if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
            return new SdpEncryptedData(context, securityLevel, protectionLevel, null, null, Base64.decode(json.getString("sec_data"), 2));
        }
        String[] split = json.getString("encrypted_data_key").split(":");
        // For example "K:I" splits into 2 parts and is rejected before any key work.
        if (split.length != 3 && split.length != 4) {
            LogUtils.d(TAG, "Session encrypted_data_key in input encrypted data json string not match the necessary format. encrypted_data_key length is " + split.length);
            throw new JSONException("Session encrypted_data_key in input encrypted data json string not match the necessary format");
        }
        // Only the CP level can be decrypted without a PIN, pattern or password, and this check
        // runs before a key manager is created.
        if (!((KeyguardManager) context.getSystemService("keyguard")).isDeviceSecure() && protectionLevel != DataProtectionLevel.PROTECTION_LEVEL_CP) {
            Log.d(TAG, "PIN, pattern or password have not set. Not support to decrypt " + protectionLevel + " level data");
            throw new CipherOperationException("PIN, pattern or password have not set. Not support to decrypt " + protectionLevel + " level data");
        }
        DataProtectionCipher dataProtectionCipher;
        try {
            dataProtectionCipher = DeviceUtil.createKeyManager(context, protectionLevel);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get keymanager instance in fromEncryptionData. Message: "), TAG);
            throw e;
        }
        byte[] encryptedDek = Base64.decode(split[0], 2);
        byte[] dekIv = Base64.decode(split[1], 2);
        byte[] dekAad = Base64.decode(split[2], 2);
        HashMap hashMap = new HashMap();
        hashMap.put("encrypted_dek", encryptedDek);
        hashMap.put("iv", dekIv);
        hashMap.put("aad", dekAad);
        // The fourth part is passed on whenever it is present; the part count is not checked
        // against the protection level.
        if (split.length == 4) {
            hashMap.put("temp_ec_pub_key", Base64.decode(split[3], 2));
        }
        HashMap decryptedKeyMap;
        try {
            decryptedKeyMap = dataProtectionCipher.decryptData(context, hashMap);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to decrypt dek. Message: "), TAG);
            throw e;
        }
        SecretKeySpec secretKeySpec = new SecretKeySpec((byte[]) decryptedKeyMap.get("dek"), "AES");
        JSONObject secDataJson = new JSONObject(json.getString("sec_data"));
        byte[] dataIv = Base64.decode(secDataJson.getString("iv"), 2);
        byte[] dataAad = Base64.decode(secDataJson.getString("aad"), 2);
        byte[] encryptedData = Base64.decode(secDataJson.getString("encrypted_data"), 2);
        byte[] decrypted;
        try {
            decrypted = ByteUtil2.decrypt(secretKeySpec, encryptedData, dataAad, dataIv);
        } catch (Exception e) {
            Log.e(TAG, "Failed to decrypt input sensitive data.", e);
            throw new CipherOperationException(e);
        }
        // The returned object keeps the original IV and AAD, so calling getEncryptedData on it
        // again reuses both.
        return new SdpEncryptedData(context, securityLevel, protectionLevel, dataIv, dataAad, decrypted);
    }

    /**
     * Returns whatever ByteUtil2 decodes, with no type check, so null and any type pass through.
     */
    public Object getObject() {
        return ByteUtil2.bytesToObject(this.data);
    }

    /**
     * A null decode and a value of another type both throw TypeNotMatchException; each scalar
     * getter below follows the same pattern.
     */
    public boolean getBoolean() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getBoolean EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a boolean value");
        } else if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a boolean value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a boolean value");
        }
    }

    public byte getByte() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getByte EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a byte value");
        } else if (value instanceof Byte) {
            return ((Byte) value).byteValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a byte value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a byte value");
        }
    }

    /**
     * Unlike the scalar getters, a null decode returns null instead of throwing.
     */
    public byte[] getByteArray() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            return null;
        }
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        LogUtils.e(TAG, "Data in SPEncryptedData is not a byte[] value");
        throw new TypeNotMatchException("Data in SPEncryptedData is not a byte[] value");
    }

    public double getDouble() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getDouble EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a double value");
        } else if (value instanceof Double) {
            return ((Double) value).doubleValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a double value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a double value");
        }
    }

    public float getFloat() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getFloat EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a float value");
        } else if (value instanceof Float) {
            return ((Float) value).floatValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a float value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a float value");
        }
    }

    public int getInt() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getInt EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not an int value");
        } else if (value instanceof Integer) {
            return ((Integer) value).intValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not an int value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not an int value");
        }
    }

    public long getLong() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getLong EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a long value");
        } else if (value instanceof Long) {
            return ((Long) value).longValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a long value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a long value");
        }
    }

    public short getShort() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            LogUtils.e(TAG, "getShort EncryptedDataProcess.bytesToObject return null");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a short value");
        } else if (value instanceof Short) {
            return ((Short) value).shortValue();
        } else {
            LogUtils.e(TAG, "Data in SPEncryptedData is not a short value");
            throw new TypeNotMatchException("Data in SPEncryptedData is not a short value");
        }
    }

    /**
     * Returns null on a null decode and does no check here for the sentinel written by
     * setString(null).
     */
    public String getString() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            return null;
        }
        if (value instanceof String) {
            return (String) value;
        }
        LogUtils.e(TAG, "Data in SPEncryptedData is not an String value");
        throw new TypeNotMatchException("Data in SPEncryptedData is not a String value");
    }

    /**
     * Only the Set type is checked; the element types are not checked, so the cast to Set<String>
     * is unchecked.
     */
    public Set<String> getStringSet() throws TypeNotMatchException {
        Object value = ByteUtil2.bytesToObject(this.data);
        if (value == null) {
            return null;
        }
        if (value instanceof Set) {
            return (Set) value;
        }
        LogUtils.e(TAG, "Data in SPEncryptedData is not a Set<String> value");
        throw new TypeNotMatchException("Data in SPEncryptedData is not a Set<String> value");
    }

    /**
     * Five bytes: the 4-byte code in ByteBuffer's default big-endian order, then 1 for true or 0
     * for false.
     */
    public void setBoolean(boolean value) {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.putInt(DataTypeCode.BOOLEAN.getCode());
        buffer.put(!value ? (byte) 0 : 1);
        this.data = buffer.array();
    }

    public void setByte(byte value) {
        ByteBuffer buffer = ByteBuffer.allocate(5);
        buffer.putInt(DataTypeCode.BYTE.getCode());
        buffer.put(value);
        this.data = buffer.array();
    }

    /**
     * Code, length, then the bytes; three bytes give 4 + 4 + 3 = 11, and null is stored as an
     * empty array taking 8 bytes.
     */
    public void setByteArray(byte[] bytes) {
        if (bytes == null) {
            bytes = new byte[0];
        }
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length + 8);
        buffer.putInt(DataTypeCode.BYTE_ARRAY.getCode());
        buffer.putInt(bytes.length);
        buffer.put(bytes);
        this.data = buffer.array();
    }

    /**
     * 4-byte code plus an 8-byte double gives 12 bytes.
     */
    public void setDouble(double value) {
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.putInt(DataTypeCode.DOUBLE.getCode());
        buffer.putDouble(value);
        this.data = buffer.array();
    }

    /**
     * 4-byte code plus a 4-byte float gives 8 bytes.
     */
    public void setFloat(float value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putInt(DataTypeCode.FLOAT.getCode());
        buffer.putFloat(value);
        this.data = buffer.array();
    }

    /**
     * 4-byte code plus a 4-byte int gives 8 bytes.
     */
    public void setInt(int value) {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.putInt(DataTypeCode.INT.getCode());
        buffer.putInt(value);
        this.data = buffer.array();
    }

    /**
     * 4-byte code plus an 8-byte long gives 12 bytes.
     */
    public void setLong(long value) {
        ByteBuffer buffer = ByteBuffer.allocate(12);
        buffer.putInt(DataTypeCode.LONG.getCode());
        buffer.putLong(value);
        this.data = buffer.array();
    }

    /**
     * 4-byte code plus a 2-byte short gives 6 bytes.
     */
    public void setShort(short value) {
        ByteBuffer buffer = ByteBuffer.allocate(6);
        buffer.putInt(DataTypeCode.SHORT.getCode());
        buffer.putShort(value);
        this.data = buffer.array();
    }

    public void setString(String value) {
        // A null string is stored as a sentinel value
        if (value == null) {
            value = "__NULL__";
        }
        // The length written is the UTF-8 byte count, not the char count, so "é" gives 4 + 4 + 2 =
        // 10 bytes.
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        ByteBuffer buffer = ByteBuffer.allocate(length + 8);
        buffer.putInt(DataTypeCode.STRING.getCode());
        buffer.putInt(length);
        buffer.put(bytes);
        this.data = buffer.array();
    }

    /**
     * The layout is the code, then a length and the bytes for each element, with no element count,
     * so a reader relies on reaching the end of the buffer. For example {"a","bc"} gives 4 + (4 +
     * 1) + (4 + 2) = 15 bytes.
     */
    public void setStringSet(Set<String> set) {
        if (set == null) {
            ArraySet arraySet = new ArraySet();
            set = arraySet;
            arraySet.add("__NULL__");
        }
        int size = set.size();
        // Each element is encoded once and kept in this list, so the write loop uses the same
        // bytes and order that were used for sizing.
        ArrayList arrayList = new ArrayList(size);
        int payloadSize = (size * 4) + 0;
        for (String element : set) {
            byte[] bytes = element.getBytes(StandardCharsets.UTF_8);
            arrayList.add(bytes);
            payloadSize += bytes.length;
        }
        int totalSize = payloadSize + 4;
        ByteBuffer buffer = ByteBuffer.allocate(totalSize);
        buffer.putInt(DataTypeCode.STRING_SET.getCode());
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            byte[] bytes = (byte[]) it.next();
            buffer.putInt(bytes.length);
            buffer.put(bytes);
        }
        this.data = buffer.array();
    }
}
