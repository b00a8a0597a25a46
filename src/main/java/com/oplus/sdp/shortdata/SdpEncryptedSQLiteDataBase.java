/*
 * Wraps an SQLiteDatabase so that values written to protected columns are encrypted, and queries
 * return an SdpEncryptedSQLiteCursor that decrypts them on read. Inserts and updates pass their
 * ContentValues through encryptValues. Queries, updates and deletes pass their selection arguments
 * through encryptWhereArgs, so arguments for key-encrypted columns are encrypted the same way as
 * the stored values. Both look up ProtectedData entries in the columnKeys map, keyed by table and
 * column. Transactions, close and the level getters go straight to the database or the map.
 */
package com.oplus.sdp.shortdata;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteTransactionListener;
import android.os.CancellationSignal;
import android.util.Base64;

import com.oplus.sdp.crypto.DataCipher;
import com.oplus.sdp.datatype.ProtectedData;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.sdp.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SdpEncryptedSQLiteDataBase {
    public final SQLiteDatabase database;
    /**
     * Needed to build SdpEncryptedData values and to recover column data keys.
     */
    public final Context context;
    /**
     * The same instance is handed to every cursor this wrapper returns.
     */
    public final Map columnKeys;

    public SdpEncryptedSQLiteCursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        return this.queryWithFactory((SQLiteDatabase.CursorFactory) null, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, cancellationSignal);
    }

    /**
     * Every query overload ends here. If encrypting the arguments throws, the query still runs
     * with the caller's arguments, and the failure is logged at debug level only. The returned
     * cursor decrypts using the entries of the table argument.
     */
    public SdpEncryptedSQLiteCursor queryWithFactory(SQLiteDatabase.CursorFactory factory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit, CancellationSignal cancellationSignal) {
        String[] whereArgs = selectionArgs;

        try {
            whereArgs = this.encryptWhereArgs(table, selection, selectionArgs);
        } catch (Exception e) {
            LogUtils.d("SdpEncryptedSQLiteDataBase", "Failed to encrypt where args in query. Error message: " + e.getMessage());
        }

        Cursor cursor = this.database.queryWithFactory(factory, distinct, table, columns, selection, whereArgs, groupBy, having, orderBy, limit, cancellationSignal);
        return new SdpEncryptedSQLiteCursor(this.context, cursor, this.columnKeys, table);
    }

    public SdpEncryptedSQLiteCursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return this.queryWithFactory((SQLiteDatabase.CursorFactory) null, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, (CancellationSignal) null);
    }

    public SdpEncryptedSQLiteCursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy) {
        return this.query(false, table, columns, selection, selectionArgs, groupBy, having, orderBy, (String) null);
    }

    public SdpEncryptedSQLiteCursor query(String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return this.query(false, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public SdpEncryptedSQLiteCursor queryWithFactory(SQLiteDatabase.CursorFactory factory, boolean distinct, String table, String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        return this.queryWithFactory(factory, distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit, (CancellationSignal) null);
    }

    /**
     * Keeps a reference to the given map, not a copy.
     */
    public SdpEncryptedSQLiteDataBase(Context context, SQLiteDatabase database, HashMap columnKeys) {
        this.database = database;
        this.context = context;
        this.columnKeys = columnKeys;
    }

    /**
     * Works on a copy, so the caller's ContentValues stay unchanged. Columns with no entry or at
     * PROTECTION_LEVEL_NP pass through. When the entry's encrypted flag is set, the column gets
     * Base64 ciphertext under its data key. Otherwise it gets an SdpEncryptedData string, which
     * the cursor recognises by its markers. A value that fails to encrypt under its data key is
     * stored as null, while an SdpEncryptedData value that fails to encrypt throws.
     */
    public final ContentValues encryptValues(String table, ContentValues values) throws CipherOperationException {
        ContentValues encryptedValues = new ContentValues(values);

        for (String key : values.keySet()) {
            String columnKey = SdpSQLiteOpenHelperWrapper.buildColumnKey(table, key);
            if (!this.columnKeys.containsKey(columnKey)) {
                continue;
            }

            ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
            if (columnData == null || columnData.protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
                continue;
            }

            String encrypted;
            if (columnData.encrypted) {
                // encryptValue also returns null for a null value or an unsupported type, so those
                // are stored as null too.
                encrypted = this.encryptValue(values.get(key), columnData.protectionLevel, columnData);
            } else {
                Object value = values.get(key);
                SdpEncryptedData data = new SdpEncryptedData(this.context, columnData.securityLevel, columnData.protectionLevel);
                if (value instanceof String) {
                    data.setString((String) value);
                } else if (value instanceof Byte) {
                    data.setByte((Byte) value);
                } else if (value instanceof Short) {
                    data.setShort((Short) value);
                } else if (value instanceof Integer) {
                    data.setInt((Integer) value);
                } else if (value instanceof Long) {
                    data.setLong((Long) value);
                } else if (value instanceof Float) {
                    data.setFloat((Float) value);
                } else if (value instanceof Double) {
                    data.setDouble((Double) value);
                } else if (value instanceof Boolean) {
                    data.setBoolean((Boolean) value);
                } else {
                    // Any other type, including a null value, is written as null without building
                    // encrypted data.
                    if (!(value instanceof byte[])) {
                        encrypted = null;
                        encryptedValues.remove(key);
                        encryptedValues.put(key, encrypted);
                        continue;
                    }

                    data.setByteArray((byte[]) value);
                }

                try {
                    encrypted = data.getEncryptedData();
                } catch (Exception e) {
                    StringUtils.logExceptionMessage(e, new StringBuilder("Failed to encrypt data. Error message: "), "SdpEncryptedSQLiteDataBase");
                    // insertWithOnConflict and updateWithOnConflict catch this and return -1 or 0
                    // without writing anything.
                    throw new IllegalStateException("Failed to encrypt data", e);
                }
            }

            encryptedValues.remove(key);
            encryptedValues.put(key, encrypted);
        }

        return encryptedValues;
    }

    /**
     * Turns the value into bytes, then encrypts and Base64-encodes them. Strings become UTF-8,
     * numbers their decimal text, booleans "1" or "0", and byte arrays are used as given, so
     * Integer 42 is encrypted as the two bytes of "42". A null value, another type, a missing data
     * key or a cipher failure gives null.
     */
    public final String encryptValue(Object value, DataProtectionLevel level, ProtectedData columnData) throws CipherOperationException {
        if (value != null) {
            byte[] bytes;
            if (value instanceof String) {
                bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Byte) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Short) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Integer) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Long) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Float) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Double) {
                bytes = value.toString().getBytes(StandardCharsets.UTF_8);
            } else if (value instanceof Boolean) {
                bytes = (Boolean) value ? "1".getBytes(StandardCharsets.UTF_8) : "0".getBytes(StandardCharsets.UTF_8);
            } else {
                if (!(value instanceof byte[])) {
                    return null;
                }

                bytes = (byte[]) value;
            }

            byte[] payload = columnData.payload;
            // Both callers pass the entry's own protection level, and the key is recovered on
            // every call.
            byte[] dataKey = SdpSQLiteOpenHelperWrapper.decryptDataKey(this.context, columnData.description, level);
            if (dataKey == null) {
                LogUtils.e("SdpEncryptedSQLiteDataBase", "Failed to decrypt dek");
                return null;
            } else {
                DataCipher cipher = new DataCipher(dataKey);

                try {
                    // The payload as extra input matches the cursor's decryptAndVerify call, and
                    // the Base64 flag matches the one the cursor decodes with.
                    return Base64.encodeToString(cipher.encryptAndTag(bytes, new byte[][]{payload}), 2);
                } catch (Exception e) {
                    StringUtils.logExceptionMessage(e, new StringBuilder("Failed to encrypt value. Error message: "), "SdpEncryptedSQLiteDataBase");
                    return null;
                }
            }
        } else {
            return null;
        }
    }

    public void beginTransaction() {
        this.database.beginTransaction();
    }

    public void beginTransactionNonExclusive() {
        this.database.beginTransactionNonExclusive();
    }

    public void beginTransactionWithListener(SQLiteTransactionListener listener) {
        this.database.beginTransactionWithListener(listener);
    }

    public void beginTransactionWithListenerNonExclusive(SQLiteTransactionListener listener) {
        this.database.beginTransactionWithListenerNonExclusive(listener);
    }

    /**
     * Pairs each argument, in order, with a column name parsed from the clause, and encrypts only
     * arguments for key-encrypted columns. SdpEncryptedData columns and columns with no entry keep
     * the plain argument. A null clause or null arguments are returned as given.
     */
    public final String[] encryptWhereArgs(String table, String whereClause, String[] whereArgs) throws CipherOperationException {
        if (whereArgs != null && whereClause != null) {
            int count = whereArgs.length;
            String[] result = new String[count];
            // The clause is read as "column=?and column=?..." with spaces removed.
            String compactClause = whereClause.replace(" ", "");
            int start = 0;

            for (int index = 0; index < count; ++index) {
                // If the clause has fewer '=' than there are arguments, indexOf gives -1 and
                // substring throws. Every caller catches this and keeps the original arguments.
                String columnName = compactClause.substring(start, compactClause.indexOf("=", start));
                String columnKey = SdpSQLiteOpenHelperWrapper.buildColumnKey(table, columnName);
                ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
                if (columnData != null) {
                    if (columnData.protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
                        result[index] = whereArgs[index];
                    } else if (columnData.encrypted) {
                        result[index] = this.encryptValue(whereArgs[index], columnData.protectionLevel, columnData);
                    } else {
                        result[index] = whereArgs[index];
                    }
                } else {
                    result[index] = whereArgs[index];
                }

                // Moves past the next "and" after this '=', matched in any case. For "name = ? AND
                // age = ?" the compact clause is "name=?ANDage=?": the first pass takes "name",
                // start becomes 9, and the second pass takes "age".
                start = compactClause.toLowerCase(Locale.ROOT).indexOf("and", compactClause.indexOf("=", start)) + 3;
            }

            return result;
        } else {
            return whereArgs;
        }
    }

    public void close() {
        this.database.close();
    }

    /**
     * If encrypting the arguments fails, the delete still runs with the caller's arguments.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        try {
            whereArgs = this.encryptWhereArgs(table, whereClause, whereArgs);
        } catch (Exception e) {
            LogUtils.d("SdpEncryptedSQLiteDataBase", "Failed to encrypt where args in delete. Error message: " + e.getMessage());
        }

        return this.database.delete(table, whereClause, whereArgs);
    }

    public void endTransaction() {
        this.database.endTransaction();
    }

    /**
     * Null means the column has no entry, which both the write paths and the cursor treat as
     * unprotected.
     */
    public DataProtectionLevel getColumnDataProtectionLevel(String table, String column) {
        String columnKey = SdpSQLiteOpenHelperWrapper.buildColumnKey(table, column);
        ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
        if (columnData == null) {
            return null;
        } else {
            return columnData.protectionLevel;
        }
    }

    /**
     * Null for a column with no entry; otherwise this is the level encryptValues gives
     * SdpEncryptedData for that column.
     */
    public DataSecurityLevel getColumnDataSecurityLevel(String table, String column) {
        String columnKey = SdpSQLiteOpenHelperWrapper.buildColumnKey(table, column);
        ProtectedData columnData = (ProtectedData) this.columnKeys.get(columnKey);
        if (columnData == null) {
            return null;
        } else {
            return columnData.securityLevel;
        }
    }

    public boolean inTransaction() {
        return this.database.inTransaction();
    }

    /**
     * Like SQLiteDatabase.insert, an SQLException gives -1 rather than propagating.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        try {
            return this.insertWithOnConflict(table, nullColumnHack, values, SQLiteDatabase.CONFLICT_NONE);
        } catch (SQLException e) {
            return -1L;
        }
    }

    /**
     * An encryption failure still returns -1 here instead of throwing, because
     * insertWithOnConflict catches it.
     */
    public long insertOrThrow(String table, String nullColumnHack, ContentValues values) throws SQLException {
        return this.insertWithOnConflict(table, nullColumnHack, values, SQLiteDatabase.CONFLICT_NONE);
    }

    /**
     * If any protected value fails to encrypt, nothing is written and -1 is returned, as
     * SQLiteDatabase does for a failed insert.
     */
    public long insertWithOnConflict(String table, String nullColumnHack, ContentValues values, int conflictAlgorithm) {
        ContentValues encryptedValues;
        try {
            encryptedValues = this.encryptValues(table, values);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to insert values. Error message: "), "SdpEncryptedSQLiteDataBase");
            return -1L;
        }

        return this.database.insertWithOnConflict(table, nullColumnHack, encryptedValues, conflictAlgorithm);
    }

    public void setTransactionSuccessful() {
        this.database.setTransactionSuccessful();
    }

    /**
     * Passes CONFLICT_IGNORE, so a row whose new values violate a constraint is skipped rather
     * than raising an exception.
     */
    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return this.updateWithOnConflict(table, values, whereClause, whereArgs, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /**
     * Values are encrypted first, and a failure there returns 0 without touching the database. A
     * failure in the arguments is only logged, and the update then matches against the caller's
     * arguments.
     */
    public int updateWithOnConflict(String table, ContentValues values, String whereClause, String[] whereArgs, int conflictAlgorithm) {
        ContentValues encryptedValues;
        try {
            encryptedValues = this.encryptValues(table, values);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to update values. Error message: "), "SdpEncryptedSQLiteDataBase");
            return 0;
        }

        try {
            whereArgs = this.encryptWhereArgs(table, whereClause, whereArgs);
        } catch (Exception e) {
            StringUtils.logExceptionMessage(e, new StringBuilder("Failed to encrypt where args in update. Error message: "), "SdpEncryptedSQLiteDataBase");
        }

        return this.database.updateWithOnConflict(table, encryptedValues, whereClause, whereArgs, conflictAlgorithm);
    }
}
