/*
 * Keeps a per-column record of how encrypted database columns are protected, stored both in a side
 * table inside the wrapped SQLite database and in an in-memory map keyed by table and column.
 * Construction opens the writable database and then either loads every row of that side table into
 * the map or creates the table when it is absent. setOrUpdateColumnSecLevel generates or re-wraps
 * a 32-byte data key through a key manager and writes the row and the map entry together. The
 * rename methods keep rows and map entries in step. The readable and writable accessors hand the
 * map and context to SdpEncryptedSQLiteDataBase.
 */
package com.oplus.sdp.shortdata;

import android.app.KeyguardManager;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Base64;
import android.util.Log;

import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.exception.CipherOperationException;
import com.oplus.sdp.exception.KeyOperationException;
import com.oplus.sdp.crypto.protection.DataProtectionCipher;
import com.oplus.sdp.datatype.ProtectedData;
import com.oplus.sdp.tracking.HashUtils;
import com.oplus.sdp.utils.DataProtectionLevel;
import com.oplus.sdp.utils.DataSecurityLevel;
import com.oplus.sdp.utils.LogUtils;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Set;

/**
 * Database access adapter that keeps the protection settings of encrypted columns.
 */
public class SdpSQLiteOpenHelperWrapper {
    /**
     * Name of the table that stores the column protection settings
     */
    private static final String PROTECT_TABLE = "_sdp_protect_table_";
    private static final String TAG = "SdpSQLiteOpenHelperWrapper";
    public final SQLiteOpenHelper sqliteOpenHelper;
    public final Context context;
    /**
     * Maps the key from buildColumnKey to a ProtectedData entry; filled by loadProtectTable and
     * setOrUpdateColumnSecLevel, and replaced by a newly built map in both rename methods.
     */
    public HashMap protectedColumns = new HashMap();
    /**
     * Opened in the constructor and read through getDatabase, so a handle closed by close() is
     * reopened on next use.
     */
    public SQLiteDatabase database = null;

    /**
     * Opens the writable database immediately, before the protection table is loaded or created.
     */
    public SdpSQLiteOpenHelperWrapper(Context context, SQLiteOpenHelper sqlHelper) {
        sqliteOpenHelper = sqlHelper;
        this.context = context;

        database = sqliteOpenHelper.getWritableDatabase();

        if (protectTableExists()) {
            LogUtils.d(TAG, "_sdp_protect_table_ table exist, try to parse");
            loadProtectTable();
        } else {
            // The existence check is repeated under a class-wide lock so that two wrappers built
            // at the same moment in this process do not both create the table; the first check
            // avoids taking the lock when the table is already there.
            synchronized (SdpSQLiteOpenHelperWrapper.class) {
                if (protectTableExists()) {
                    LogUtils.d(TAG, "_sdp_protect_table_ table exist, try to parse");
                    loadProtectTable();
                } else {
                    // A freshly created table has no rows, so the map stays empty until a column
                    // level is set.
                    LogUtils.d(TAG, "_sdp_protect_table_ table not exist, try to create");
                    String create = "create table " + PROTECT_TABLE + "(_id" +
                            " integer Primary Key autoincrement, tableName varchar(32)," +
                            " columnName varchar(32), dataSecurityLevel varchar(16)," +
                            " dataProtectionLevel varchar(16), encryptedDataKey text," +
                            " aad text, preciseQuery boolean)";
                    getDatabase().execSQL(create);
                }
            }
        }
    }

    /**
     * Wraps a data key for storage and returns Base64 parts joined by colons: wrapped key, 12-byte
     * IV and 16-byte AAD, plus a public key for AP and RP. For example 12 bytes encode to 16
     * characters and 16 bytes to 24. Returns null for NP, so no wrapped key is stored at that
     * level.
     */
    public static String encodeDataKey(Context context, DataProtectionLevel protectionLevel,
                                       byte[] dek) {
        byte[] iv = new byte[12];
        byte[] aad = new byte[16];

        if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
            return null;
        }
        DataProtectionCipher keyManager =
                DeviceUtil.createKeyManager(context, protectionLevel);
        // The key manager may work at a different level than requested; its reported level is used
        // from here on, so whether the public key part is appended follows the level actually
        // applied.
        if (keyManager.getProtectionLevel() != protectionLevel) {
            protectionLevel = keyManager.getProtectionLevel();
        }
        SecureRandom random = new SecureRandom();
        random.nextBytes(iv);
        random.nextBytes(aad);
        // A null key means a new column and a random 32-byte key is made; a given key is
        // re-wrapped instead, so data already encrypted under it stays usable.
        if (dek == null) {
            dek = new byte[32];
            random.nextBytes(dek);
        }

        HashMap input = new HashMap();
        input.put("dek", dek);
        input.put("iv", iv);
        input.put("aad", aad);
        HashMap encrypted = keyManager.encryptData(context, input);

        StringBuilder dataKey = new StringBuilder();
        dataKey.append(Base64.encodeToString((byte[]) encrypted.get("encrypted_dek"), Base64.NO_WRAP));
        dataKey.append(":").append(Base64.encodeToString(iv, Base64.NO_WRAP));
        dataKey.append(":").append(Base64.encodeToString(aad, Base64.NO_WRAP));
        if (protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_AP
                || protectionLevel == DataProtectionLevel.PROTECTION_LEVEL_RP) {
            // PROTECTION_LEVEL_AP and PROTECTION_LEVEL_RP need to store public
            // key, to decrypt data key later.
            dataKey.append(":").append(Base64.encodeToString(
                    (byte[]) encrypted.get("temp_ec_pub_key"), Base64.NO_WRAP));
        }

        return dataKey.toString();
    }

    /**
     * Builds the map key for a table and column; every insert, lookup, load and rename uses it, so
     * entries stay findable only while all of them go through this method.
     */
    public static String buildColumnKey(String tableName, String columnName) {
        return HashUtils.join(tableName, "__", columnName);
    }

    /**
     * Reverses encodeDataKey. The stored string is split on colons, which Base64 never produces,
     * so a valid value gives 3 parts, or 4 when a public key was stored; any other count returns
     * null rather than throwing.
     */
    public static byte[] decryptDataKey(Context context, String enDataKey,
                                        DataProtectionLevel protectionLevel)
            throws CipherOperationException {
        String[] split = enDataKey.split(":");
        if (split.length != 3 && split.length != 4) {
            Log.e(TAG, "Session encryptedDataKey in database not match the necessary format");
            return null;
        }
        KeyguardManager keyguardManager =
                (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // Without a PIN, pattern or password only the CP level can be decrypted; every other level
        // throws, so callers must expect CipherOperationException on devices without a screen
        // lock.
        if (!keyguardManager.isDeviceSecure()
                && protectionLevel != DataProtectionLevel.PROTECTION_LEVEL_CP) {
            Log.d(TAG, "PIN, pattern or password have not set."
                    + " Not support to decrypt " + protectionLevel + " level data");
            throw new CipherOperationException("PIN, pattern or password have not set."
                    + " Not support to decrypt " + protectionLevel + " level data");
        }
        DataProtectionCipher keyManager = DeviceUtil.createKeyManager(context, protectionLevel);
        byte[] encryptedDek = Base64.decode(split[0], Base64.NO_WRAP);
        byte[] iv = Base64.decode(split[1], Base64.NO_WRAP);
        byte[] aad = Base64.decode(split[2], Base64.NO_WRAP);
        HashMap ip = new HashMap();
        ip.put("encrypted_dek", encryptedDek);
        ip.put("iv", iv);
        ip.put("aad", aad);
        // The public key is passed only when a fourth part exists; the part count, not the level
        // argument, decides this.
        if (split.length == 4) {
            ip.put("temp_ec_pub_key", Base64.decode(split[3], Base64.NO_WRAP));
        }
        try {
            return (byte[]) keyManager.decryptData(context, ip).get("dek");
        } catch (KeyOperationException | org.json.JSONException e) {
            throw new CipherOperationException(e.getMessage());
        }
    }

    /**
     * Looks the table up by name in sqlite_master; any query failure is logged and treated as
     * absent, which leads the constructor to try creating it.
     */
    public final boolean protectTableExists() {
        String query = "select * from sqlite_master where name = ?";
        boolean isTableExist = false;
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery(query, new String[]{PROTECT_TABLE});
            if (cursor != null && cursor.moveToFirst()) {
                isTableExist = true;
            }
        } catch (Exception e) {
            Log.e(TAG, "_sdp_protect_table_ not exists in database.");
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return isTableExist;
    }

    /**
     * Renames a table in both places: updates every row with the old table name, then rebuilds the
     * map, moving matching entries to keys made from the new name. Returns the count of updated
     * rows; the map is rebuilt even when that count is zero.
     */
    public int updateProtectTable(String oldTableName, String newTableName) {
        ContentValues values = new ContentValues();
        values.put("tableName", newTableName);
        int updateRow = getDatabase().update(PROTECT_TABLE, values, "tableName=?",
                new String[]{oldTableName});

        HashMap renameDataMap = new HashMap();
        // Keys in the new map are recomputed from each entry's own table and column fields, not
        // copied from the old map.
        for (String key : (Set<String>) protectedColumns.keySet()) {
            ProtectedData orgData = (ProtectedData) protectedColumns.get(key);
            if (orgData != null && orgData.name.equals(oldTableName)) {
                byte[] bytes = orgData.payload;
                boolean payloadIsBytes = orgData.encrypted;
                String columnName = orgData.alias;
                DataProtectionLevel protectionLevel = orgData.protectionLevel;
                DataSecurityLevel securityLevel = orgData.securityLevel;
                String encryptedDataKey = orgData.description;

                // A new entry is built rather than the old one changed, carrying over both levels,
                // the wrapped key and the remaining two values unchanged.
                ProtectedData data = new ProtectedData(newTableName, columnName,
                        protectionLevel, securityLevel, encryptedDataKey, bytes, payloadIsBytes);
                renameDataMap.put(buildColumnKey(newTableName, columnName), data);
            } else if (orgData != null) {
                renameDataMap.put(buildColumnKey(orgData.name, orgData.alias), orgData);
            }
        }
        // The field now points to a different map object; anything still holding the old map does
        // not see the rename.
        protectedColumns.clear();
        protectedColumns = renameDataMap;

        return updateRow;
    }

    /**
     * Column rename: the same steps as the table rename, but only the one entry matching both the
     * table and the old column name moves, to the key for the new column name.
     */
    public int updateProtectTable(String tableName, String oldColumnName, String newColumnName) {
        ContentValues values = new ContentValues();
        values.put("columnName", newColumnName);
        int updateRow = getDatabase().update(PROTECT_TABLE, values, "tableName=? and columnName=?",
                new String[]{tableName, oldColumnName});

        HashMap renameDataMap = new HashMap();
        for (String key : (Set<String>) protectedColumns.keySet()) {
            ProtectedData orgData = (ProtectedData) protectedColumns.get(key);
            if (orgData != null && orgData.name.equals(tableName)
                    && orgData.alias.equals(oldColumnName)) {
                byte[] bytes = orgData.payload;
                boolean payloadIsBytes = orgData.encrypted;
                DataProtectionLevel protectionLevel = orgData.protectionLevel;
                DataSecurityLevel securityLevel = orgData.securityLevel;
                String encryptedDataKey = orgData.description;

                ProtectedData data = new ProtectedData(tableName, newColumnName,
                        protectionLevel, securityLevel, encryptedDataKey, bytes, payloadIsBytes);
                renameDataMap.put(buildColumnKey(tableName, newColumnName), data);
            } else if (orgData != null) {
                renameDataMap.put(buildColumnKey(orgData.name, orgData.alias), orgData);
            }
        }
        protectedColumns.clear();
        protectedColumns = renameDataMap;

        return updateRow;
    }

    /**
     * Synchronized on the instance; closes the cached handle if it is open, then the helper.
     * getDatabase reopens the handle if the wrapper is used again afterwards.
     */
    public synchronized void close() {
        if (database.isOpen()) {
            database.close();
        }
        sqliteOpenHelper.close();
    }

    /**
     * Returns the cached handle, reopening it through the helper when closed, so each method that
     * touches the protection table still works after close.
     */
    public final SQLiteDatabase getDatabase() {
        if (!database.isOpen()) {
            database = sqliteOpenHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Reads every row of the protection table into the map, replacing any entry with the same key.
     * A row lacking any expected column is skipped as a whole.
     */
    public final void loadProtectTable() {
        String table = PROTECT_TABLE;
        String[] columns = null;
        String selection = null;
        String[] selectionArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor resultCursor = getDatabase().query(table, columns, selection,
                selectionArgs, groupBy, having, orderBy);

        LogUtils.d(TAG, "encrypt column length = " + resultCursor.getCount());

        while (resultCursor.moveToNext()) {
            int index;
            index = resultCursor.getColumnIndex("tableName");
            if (index == -1) {
                continue;
            }
            String tableName = resultCursor.getString(index);
            index = resultCursor.getColumnIndex("columnName");
            if (index == -1) {
                continue;
            }
            String columnName = resultCursor.getString(index);
            index = resultCursor.getColumnIndex("dataSecurityLevel");
            if (index == -1) {
                continue;
            }
            DataSecurityLevel securityLevel =
                    DataSecurityLevel.fromLevel(resultCursor.getString(index));
            index = resultCursor.getColumnIndex("dataProtectionLevel");
            if (index == -1) {
                continue;
            }
            DataProtectionLevel protectionLevel =
                    DataProtectionLevel.fromLevel(resultCursor.getString(index));
            index = resultCursor.getColumnIndex("encryptedDataKey");
            if (index == -1) {
                continue;
            }
            String encryptedDataKey = resultCursor.getString(index);
            index = resultCursor.getColumnIndex("aad");
            if (index == -1) {
                continue;
            }
            String aad = resultCursor.getString(index);
            index = resultCursor.getColumnIndex("preciseQuery");
            if (index == -1) {
                continue;
            }
            // A true flag is stored as 1 by ContentValues, so comparing the text with "1" recovers
            // it; any other text reads as false.
            boolean isPreciseQuery = resultCursor.getString(index).equals("1");

            // The AAD is stored as Base64 text and decoded here, matching the raw 16 bytes the
            // insert path keeps in memory.
            ProtectedData item = new ProtectedData(tableName, columnName, protectionLevel,
                    securityLevel, encryptedDataKey, Base64.decode(aad, Base64.NO_WRAP),
                    isPreciseQuery);

            String key = buildColumnKey(tableName, columnName);
            protectedColumns.put(key, item);
        }
        resultCursor.close();
    }

    public String getDatabaseName() {
        return sqliteOpenHelper.getDatabaseName();
    }

    /**
     * Wraps a fresh handle from the helper together with the context and the current map object
     * itself, not a copy; a later rename replaces the field, not a map already handed out.
     */
    public SdpEncryptedSQLiteDataBase getReadableDatabase() {
        SQLiteDatabase base = sqliteOpenHelper.getReadableDatabase();
        HashMap columns = protectedColumns;
        Context context1 = context;
        return new SdpEncryptedSQLiteDataBase(context1, base, columns);
    }

    /**
     * Same as the readable accessor, but built on the helper's writable handle.
     */
    public SdpEncryptedSQLiteDataBase getWritableDatabase() {
        SQLiteDatabase base = sqliteOpenHelper.getWritableDatabase();
        HashMap columns = protectedColumns;
        Context context1 = context;
        return new SdpEncryptedSQLiteDataBase(context1, base, columns);
    }

    /**
     * Forwarded unchanged to the wrapped helper; the wrapper stores none of these settings itself.
     */
    @Deprecated
    public void setIdleConnectionTimeout(long timeoutMs) {
        sqliteOpenHelper.setIdleConnectionTimeout(timeoutMs);
    }

    /**
     * Passed straight to the helper with no checks here.
     */
    public void setLookasideConfig(int slotSize, int slotCount) {
        sqliteOpenHelper.setLookasideConfig(slotSize, slotCount);
    }

    /**
     * Passed straight to the helper with no checks here.
     */
    public void setOpenParams(SQLiteDatabase.OpenParams openParams) {
        sqliteOpenHelper.setOpenParams(openParams);
    }

    /**
     * Set or update target column security level.
     *
     * @param tableName               target table name
     * @param columnName              target column name
     * @param securityLevel           target column security level
     * @param dataKeyProtectionLevel  target column data key protection level
     * @param isSupportConditionQuery whether to support conditional query of target column data
     * @return whether set or update successfully
     */
    public boolean setOrUpdateColumnSecLevel(String tableName,
                                             String columnName,
                                             DataSecurityLevel securityLevel,
                                             DataProtectionLevel dataKeyProtectionLevel,
                                             boolean isSupportConditionQuery) {
        // Both levels are checked as a pair before anything is written; a mismatch returns false
        // with no table or map change.
        try {
            ByteUtil2.checkLevels(securityLevel, dataKeyProtectionLevel);
        } catch (CipherOperationException e) {
            LogUtils.e(TAG,
                    "Failed to set or update sec level because of data security level"
                            + " not match protection level. Error message: " + e.getMessage());
            return false;
        }

        ContentValues values = new ContentValues();
        values.put("tableName", tableName);
        values.put("columnName", columnName);
        values.put("dataSecurityLevel", securityLevel.getLevel());
        values.put("dataProtectionLevel", dataKeyProtectionLevel.getLevel());
        // The flag is stored as 1 or 0, which loadProtectTable reads back by comparing the text
        // with "1".
        values.put("preciseQuery", isSupportConditionQuery);
        DataProtectionLevel protectionLevel;
        String encryptedDataKey;
        // The class-wide lock covers the lookup and the following insert or update, so two callers
        // in this process cannot both see no row and insert two rows for the same column.
        synchronized (SdpSQLiteOpenHelperWrapper.class) {
            String[] columns = {"tableName", "columnName", "dataSecurityLevel",
                    "dataProtectionLevel", "encryptedDataKey", "aad", "preciseQuery"};
            Cursor cursor = getDatabase().query(
                    PROTECT_TABLE,
                    columns,
                    "tableName=? and columnName=?",
                    new String[]{tableName, columnName},
                    null,
                    null,
                    null);
            // No row yet: wrap a new random key at the requested level and create a new random
            // 16-byte AAD.
            if (cursor.getCount() == 0) {
                try {
                    // For NP this puts null, so the row is stored without a wrapped key.
                    encryptedDataKey = encodeDataKey(context, dataKeyProtectionLevel, null);
                    values.put("encryptedDataKey", encryptedDataKey);
                } catch (Exception e) {
                    LogUtils.e(TAG, "Failed to set or update column sec label."
                            + " Error message: " + e.getMessage());
                    cursor.close();
                    return false;
                }
                byte[] aad = new byte[16];
                new SecureRandom().nextBytes(aad);
                values.put("aad", Base64.encodeToString(aad, Base64.NO_WRAP));

                boolean result = false;
                if (getDatabase().insert(PROTECT_TABLE, null, values) != -1) {
                    // The map gets the raw AAD bytes while the table holds their Base64 text, the
                    // same form loadProtectTable produces.
                    ProtectedData data = new ProtectedData(tableName, columnName,
                            dataKeyProtectionLevel, securityLevel, encryptedDataKey, aad,
                            isSupportConditionQuery);
                    String key = buildColumnKey(tableName, columnName);
                    protectedColumns.put(key, data);
                    result = true;
                }
                cursor.close();
                return result;
            } else {
                // Existing row: its AAD and data key are kept, and only how the key is protected
                // can change.
                cursor.moveToFirst();
                int index = cursor.getColumnIndex("encryptedDataKey");
                if (index == -1) {
                    cursor.close();
                    return false;
                }
                encryptedDataKey = cursor.getString(index);

                index = cursor.getColumnIndex("dataProtectionLevel");
                if (index == -1) {
                    cursor.close();
                    return false;
                }
                protectionLevel = DataProtectionLevel.fromLevel(cursor.getString(index));
                // Moving from any protected level to NP is refused, since encodeDataKey returns
                // null for NP and the wrapped key would be lost.
                if (protectionLevel != DataProtectionLevel.PROTECTION_LEVEL_NP
                        && dataKeyProtectionLevel == DataProtectionLevel.PROTECTION_LEVEL_NP) {
                    LogUtils.e(TAG, "Can not downgrade protection level to NP");
                    cursor.close();
                    return false;
                }

                index = cursor.getColumnIndex("aad");
                if (index == -1) {
                    cursor.close();
                    return false;
                }
                String aad = cursor.getString(index);

                // Only a level change re-wraps the key: the old key is unwrapped at the stored
                // level and wrapped again at the new one. Example: a row stored at NP has a null
                // wrapped key, so moving it to CP makes a fresh 32-byte key and wraps that at CP.
                if (protectionLevel != dataKeyProtectionLevel) {
                    byte[] dek = null;
                    if (encryptedDataKey != null) {
                        try {
                            dek = decryptDataKey(context, encryptedDataKey, protectionLevel);
                        } catch (Exception e) {
                            LogUtils.e(TAG, "Failed to decrypt dek. Error message: "
                                    + e.getMessage());
                            cursor.close();
                            return false;
                        }
                    } else {
                        dek = new byte[32];
                        new SecureRandom().nextBytes(dek);
                    }

                    try {
                        // decryptDataKey returns null for a stored value with the wrong number of
                        // parts; that ends the update with false.
                        if (dek == null) {
                            cursor.close();
                            return false;
                        }
                        encryptedDataKey = encodeDataKey(context, dataKeyProtectionLevel, dek);
                    } catch (Exception e) {
                        LogUtils.e(TAG,
                                "Failed to encrypt dek. Error message: " + e.getMessage());
                        cursor.close();
                        return false;
                    }
                }
                // When the level is unchanged, the wrapped key read from the row is written back
                // as it was.
                values.put("encryptedDataKey", encryptedDataKey);

                boolean result = false;
                // The map entry is swapped only after at least one row is updated, so a failed
                // update leaves the map unchanged.
                if (getDatabase().update(PROTECT_TABLE, values, "tableName=? and columnName=?",
                        new String[]{tableName, columnName}) > 0) {
                    String key = buildColumnKey(tableName, columnName);
                    protectedColumns.remove(key);

                    ProtectedData data = new ProtectedData(tableName, columnName,
                            dataKeyProtectionLevel, securityLevel, encryptedDataKey,
                            Base64.decode(aad, Base64.NO_WRAP), isSupportConditionQuery);
                    protectedColumns.put(key, data);
                    result = true;
                }
                cursor.close();
                return result;
            }
        }
    }

    /**
     * Delegated to the helper without touching the cached handle or the map.
     */
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        sqliteOpenHelper.setWriteAheadLoggingEnabled(enabled);
    }
}
