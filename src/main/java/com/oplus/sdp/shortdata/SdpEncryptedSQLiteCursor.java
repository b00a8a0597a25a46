/*
 * Wraps a query cursor so that reads from protected columns come back decrypted, while row
 * movement, column metadata, observers and extras go straight to the wrapped cursor. Each typed
 * getter asks isEncryptedColumn whether the column has an entry in columnKeys with a level other
 * than PROTECTION_LEVEL_NP, and if not, it reads the wrapped cursor directly. Otherwise
 * getDecryptedValue reads the stored text and decrypts it, either as a marked SdpEncryptedData
 * string or as Base64 ciphertext under the column's data key. It then converts the result to the
 * requested type. Exceptions from that path are logged by the getter, which then returns null or
 * zero.
 */
package com.oplus.sdp.shortdata;

import android.content.ContentResolver;
import android.content.Context;
import android.database.CharArrayBuffer;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;

import com.oplus.sdp.crypto.DataCipher;
import com.oplus.sdp.datatype.DataTypeCode;
import com.oplus.sdp.datatype.ProtectedData;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.utils.DataProtectionLevel;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class SdpEncryptedSQLiteCursor implements Cursor {
    /**
     * Used to restore SdpEncryptedData strings and to recover column data keys.
     */
    public final Context context;
    /**
     * Owns the row position, and every value, protected or not, is read from it.
     */
    public final Cursor cursor;
    /**
     * Maps table-and-column keys to ProtectedData entries holding the protection level, key
     * description and payload. The database wrapper hands every cursor the same map it holds.
     */
    public final Map columnKeys;
    /**
     * A column is looked up as tableName + "__" + its name, so columns with no entry under this
     * table are read as plain values.
     */
    public final String tableName;

    public SdpEncryptedSQLiteCursor(Context context, Cursor cursor, Map columnKeys, String tableName) {
        this.context = context;
        this.cursor = cursor;
        this.columnKeys = columnKeys;
        this.tableName = tableName;
    }

    @Override
    public void close() {
        // Closing the wrapper closes the wrapped cursor, which is the only resource it holds.
        this.cursor.close();
    }

    @Override
    public void copyStringToBuffer(int columnIndex, CharArrayBuffer buffer) {
        throw new UnsupportedOperationException("Not support.");
    }

    @Override
    @Deprecated
    public void deactivate() {
        this.cursor.deactivate();
    }

    @Override
    public byte[] getBlob(int columnIndex) {
        Object value;
        // For a protected column the result is a byte array or null. A marked SdpEncryptedData
        // value that isn't bytes comes back as the UTF-8 bytes of its text, so a stored Integer 42
        // reads as the two bytes of "42".
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getBlob(columnIndex);
        } else {
            try {
                value = this.getDecryptedValue(columnIndex, DataTypeCode.BYTE_ARRAY);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get blob from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return null;
            }
        }

        return value instanceof byte[] ? (byte[]) value : null;
    }

    @Override
    public int getColumnCount() {
        return this.cursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String columnName) {
        return this.cursor.getColumnIndex(columnName);
    }

    @Override
    public int getColumnIndexOrThrow(String columnName) throws IllegalArgumentException {
        return this.cursor.getColumnIndexOrThrow(columnName);
    }

    @Override
    public String getColumnName(int columnIndex) {
        return this.cursor.getColumnName(columnIndex);
    }

    @Override
    public String[] getColumnNames() {
        return this.cursor.getColumnNames();
    }

    @Override
    public int getCount() {
        return this.cursor.getCount();
    }

    @Override
    public double getDouble(int columnIndex) {
        Object value;
        // Decrypted values arrive as text and are parsed, so stored "2.5" reads as 2.5. Text that
        // doesn't parse leaves a null result, which the instanceof check turns into 0.0, the same
        // value a logged exception gives.
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getDouble(columnIndex);
        } else {
            try {
                value = this.getDecryptedValue(columnIndex, DataTypeCode.DOUBLE);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get double from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return 0.0D;
            }
        }

        // For a plain column the autoboxed Double always passes this check.
        return value instanceof Double ? (Double) value : 0.0D;
    }

    @Override
    public Bundle getExtras() {
        return this.cursor.getExtras();
    }

    @Override
    public float getFloat(int columnIndex) {
        Object value;
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getFloat(columnIndex);
        } else {
            try {
                // As with getDouble, "1.5" parses to 1.5F, and text that isn't a number reads as
                // 0.0F.
                value = this.getDecryptedValue(columnIndex, DataTypeCode.FLOAT);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get float from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return 0.0F;
            }
        }

        return value instanceof Float ? (Float) value : 0.0F;
    }

    @Override
    public int getInt(int columnIndex) {
        Object value;
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getInt(columnIndex);
        } else {
            try {
                // A marked SdpEncryptedData Boolean reads as 1 or 0. The key-encrypted path gives
                // the same numbers because encryptValue stores booleans as the text "1" or "0".
                value = this.getDecryptedValue(columnIndex, DataTypeCode.INT);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get int from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return 0;
            }
        }

        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public long getLong(int columnIndex) {
        Object value;
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getLong(columnIndex);
        } else {
            try {
                // Decrypted "1234" parses to 1234L. Text beyond the long range, such as
                // "9223372036854775808", fails Long.valueOf and leaves a null result, so the
                // method returns 0L.
                value = this.getDecryptedValue(columnIndex, DataTypeCode.LONG);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get long from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return 0L;
            }
        }

        return value instanceof Long ? (Long) value : 0L;
    }

    @Override
    public Uri getNotificationUri() {
        return this.cursor.getNotificationUri();
    }

    @Override
    public List<Uri> getNotificationUris() {
        return this.cursor.getNotificationUris();
    }

    @Override
    public int getPosition() {
        return this.cursor.getPosition();
    }

    @Override
    public short getShort(int columnIndex) {
        Object value;
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getShort(columnIndex);
        } else {
            try {
                // Text outside -32768 to 32767, such as "40000", fails Short.valueOf, so the
                // method returns 0.
                value = this.getDecryptedValue(columnIndex, DataTypeCode.SHORT);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to get short from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return 0;
            }
        }

        return value instanceof Short ? (Short) value : 0;
    }

    @Override
    public String getString(int columnIndex) {
        Object value;
        if (!this.isEncryptedColumn(columnIndex)) {
            value = this.cursor.getString(columnIndex);
        } else {
            try {
                // Protected values of any stored type come back as text: a marked SdpEncryptedData
                // Integer 7 reads as "7", and key-encrypted bytes are read as UTF-8.
                value = this.getDecryptedValue(columnIndex, DataTypeCode.STRING);
            } catch (Exception e) {
                StringUtils.logExceptionMessage(e, new StringBuilder("Failed to decrypt string from db. Error message: "), "SdpEncryptedSQLiteCursor");
                return null;
            }
        }

        if (value == null) {
            return null;
        } else {
            return value instanceof String ? (String) value : String.valueOf(value);
        }
    }

    /**
     * Reports the type of the stored value, which for a protected column describes the stored
     * ciphertext, not the decrypted value.
     */
    @Override
    public int getType(int columnIndex) {
        return this.cursor.getType(columnIndex);
    }

    @Override
    public boolean getWantsAllOnMoveCalls() {
        return this.cursor.getWantsAllOnMoveCalls();
    }

    @Override
    public boolean isAfterLast() {
        return this.cursor.isAfterLast();
    }

    @Override
    public boolean isBeforeFirst() {
        return this.cursor.isBeforeFirst();
    }

    @Override
    public boolean isClosed() {
        return this.cursor.isClosed();
    }

    @Override
    public boolean isFirst() {
        return this.cursor.isFirst();
    }

    @Override
    public boolean isLast() {
        return this.cursor.isLast();
    }

    /**
     * Checks the stored value without decrypting it.
     */
    @Override
    public boolean isNull(int columnIndex) {
        return this.cursor.isNull(columnIndex);
    }

    /**
     * Navigation is delegated and nothing is cached per row, so each getter call decrypts afresh
     * from the current position.
     */
    @Override
    public boolean move(int offset) {
        return this.cursor.move(offset);
    }

    @Override
    public boolean moveToFirst() {
        return this.cursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return this.cursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return this.cursor.moveToNext();
    }

    @Override
    public boolean moveToPosition(int position) {
        return this.cursor.moveToPosition(position);
    }

    @Override
    public boolean moveToPrevious() {
        return this.cursor.moveToPrevious();
    }

    /**
     * Recognises two stored forms. Text carrying both markers is restored through SdpEncryptedData
     * whether or not the column has an entry. Anything else is taken as Base64 ciphertext under
     * the data key named by the column's entry. Returns null for an SQL NULL or when neither form
     * applies.
     */
    public final Object getDecryptedValue(int columnIndex, DataTypeCode type) {
        try {
            // Both write paths in SdpEncryptedSQLiteDataBase.encryptValues store a String, so the
            // value is read as text whatever type was requested.
            String rawValue = this.cursor.getString(columnIndex);
            Object result = null;
            if (rawValue == null) {
                return null;
            }
            // The standard Base64 alphabet has no underscore, so key-encrypted text never contains
            // these markers and can't be taken for this form.
            if (rawValue.contains("encrypted_data") && rawValue.contains("protect_type")) {
                Object decrypted = SdpEncryptedData.fromEncryptionData(this.context, rawValue).getObject();
                if (decrypted != null) {
                    try {
                        // Conversions parse the decrypted value's text. A NumberFormatException,
                        // say from "abc" read as INT, is swallowed and leaves result null.
                        switch (type) {
                            case BYTE_ARRAY:
                                if (decrypted instanceof byte[]) {
                                    result = decrypted;
                                } else {
                                    result = decrypted.toString().getBytes(StandardCharsets.UTF_8);
                                }
                                break;
                            case STRING:
                                result = decrypted.toString();
                                break;
                            case SHORT:
                                result = Short.valueOf(decrypted.toString());
                                break;
                            case INT:
                                // Integer.valueOf("true") would fail, so booleans are mapped to 1
                                // and 0 first.
                                result = decrypted instanceof Boolean ? ((Boolean) decrypted ? 1 : 0) : Integer.valueOf(decrypted.toString());
                                break;
                            case LONG:
                                result = Long.valueOf(decrypted.toString());
                                break;
                            case FLOAT:
                                result = Float.valueOf(decrypted.toString());
                                break;
                            case DOUBLE:
                                result = Double.valueOf(decrypted.toString());
                                break;
                            default:
                                break;
                        }
                    } catch (Exception e) {
                    }
                }
                return result;
            }

            // The entry is found with the same table-and-column key isEncryptedColumn builds.
            String columnName = this.getColumnName(columnIndex);
            String columnKey = this.tableName + "__" + columnName;
            ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
            if (columnData != null) {
                // The data key is recovered from the entry's description at the column's
                // protection level on every call.
                byte[] dataKey = SdpSQLiteOpenHelperWrapper.decryptDataKey(this.context, columnData.description, columnData.protectionLevel);
                if (dataKey == null) {
                    throw new CipherOperationException("Failed to decrypt data key!");
                }
                DataCipher cipher = new DataCipher(dataKey);

                try {
                    // Flag 2 is Base64.NO_WRAP, the same flag encryptValue uses when writing. A
                    // stored value that is no Base64 takes the fallback below as well.
                    byte[] encryptedBytes = Base64.decode(rawValue, 2);
                    // The entry's payload goes in as the same extra byte array encryptValue gave
                    // encryptAndTag. decodeValue then turns the plaintext into the requested type.
                    return decodeValue(cipher.decryptAndVerify(encryptedBytes, new byte[][]{columnData.payload}), type);
                } catch (Exception e) {
                    // Value could not be decrypted; fall back to the stored value as is.
                    switch (type) {
                        case BYTE_ARRAY:
                            result = this.cursor.getBlob(columnIndex);
                            break;
                        case STRING:
                            result = this.cursor.getString(columnIndex);
                            break;
                        case SHORT:
                            result = this.cursor.getShort(columnIndex);
                            break;
                        case INT:
                            result = this.cursor.getInt(columnIndex);
                            break;
                        case LONG:
                            result = this.cursor.getLong(columnIndex);
                            break;
                        case FLOAT:
                            result = this.cursor.getFloat(columnIndex);
                            break;
                        case DOUBLE:
                            result = this.cursor.getDouble(columnIndex);
                            break;
                        default:
                            break;
                    }
                    return result;
                }
            }
            // Reached when the text has no markers and the column has no entry.
            return null;
        } catch (Throwable thrown) {
            // Every throwable, checked or not, leaves unchanged. The typed getters catch it as
            // Exception and return their defaults, while an Error still propagates.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reverses encryptValue's encoding, where numbers were stored as decimal text in UTF-8, so the
     * bytes of "-5" decode to Short -5 or Long -5L. A parse failure gives null rather than an
     * exception.
     */
    public static Serializable decodeValue(byte[] bytes, DataTypeCode type) {
        try {
            switch (type) {
                case BYTE_ARRAY:
                    return bytes;
                case STRING:
                    return new String(bytes, StandardCharsets.UTF_8);
                case SHORT:
                    return Short.valueOf(new String(bytes, StandardCharsets.UTF_8));
                case INT:
                    return Integer.valueOf(new String(bytes, StandardCharsets.UTF_8));
                case LONG:
                    return Long.valueOf(new String(bytes, StandardCharsets.UTF_8));
                case FLOAT:
                    return Float.valueOf(new String(bytes, StandardCharsets.UTF_8));
                case DOUBLE:
                    return Double.valueOf(new String(bytes, StandardCharsets.UTF_8));
                default:
                    return null;
            }
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void registerContentObserver(ContentObserver observer) {
        this.cursor.registerContentObserver(observer);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        this.cursor.registerDataSetObserver(observer);
    }

    @Override
    @Deprecated
    public boolean requery() {
        return this.cursor.requery();
    }

    @Override
    public Bundle respond(Bundle extras) {
        return this.cursor.respond(extras);
    }

    @Override
    public void setExtras(Bundle extras) {
        this.cursor.setExtras(extras);
    }

    @Override
    public void setNotificationUri(ContentResolver resolver, Uri uri) {
        this.cursor.setNotificationUri(resolver, uri);
    }

    @Override
    public void setNotificationUris(ContentResolver resolver, List<Uri> uris) {
        this.setNotificationUri(resolver, uris.get(0));
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        this.cursor.unregisterContentObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.cursor.unregisterDataSetObserver(observer);
    }

    /**
     * An entry is required, so marked SdpEncryptedData text in a column with no entry is returned
     * by the getters as stored, without decryption.
     */
    public final boolean isEncryptedColumn(int columnIndex) {
        String columnName = this.getColumnName(columnIndex);
        String columnKey = this.tableName + "__" + columnName;
        ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
        return columnData == null ? false : columnData.protectionLevel != DataProtectionLevel.PROTECTION_LEVEL_NP;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and never fails at runtime. The RuntimeException return type
        // lets callers write throw in front of the call, so the compiler treats the path as ended.
        throw (T) thrown;
    }
}
