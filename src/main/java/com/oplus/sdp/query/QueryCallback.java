/*
 * Device rows and their properties are written and read through one Room database. Each write
 * helper wraps a whole list in a single transaction, so a failure part way leaves none of that
 * list stored. Each query builds its SQL, binds its arguments and returns a Flow that re-runs
 * whenever either table changes. The property lists are then filled by one extra IN query over the
 * collected device ids.
 */
package com.oplus.sdp.query;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.oplus.sdp.database.DbSynergyDeviceInfo;
import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.database.DeviceDeletionUpdateAdapter;
import com.oplus.sdp.database.DeviceInsertionAdapter;
import com.oplus.sdp.database.DeviceProperty;
import com.oplus.sdp.database.DeviceQueryCallable;
import com.oplus.sdp.database.SynergyDeviceInfoWithProperty;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * The DeviceDao of SynergyDatabase. Writes go through the entity adapters inside a transaction;
 * queries run DeviceQueryCallable, which calls onQueryResult to load the properties of the rows.
 */
public final class QueryCallback implements DeviceDao {
    /** Device type code of a phone (see SdpUtils.toDeviceTypeCode). */
    private static final int DEVICE_TYPE_PHONE = 8;
    /**
     * Tables the Flows observe; device_property is included because each result also carries
     * properties, so a property change alone must re-emit.
     */
    private static final String[] TABLES = {"device_property", "synergy_device"};

    public final RoomDatabase database;
    private final EntityInsertionAdapter<Object> deviceInsertion;
    private final EntityInsertionAdapter<Object> propertyInsertion;
    private final EntityDeletionOrUpdateAdapter<Object> deviceDeletion;
    private final EntityDeletionOrUpdateAdapter<Object> propertyDeletion;
    private final EntityDeletionOrUpdateAdapter<Object> deviceUpdate;
    private final EntityDeletionOrUpdateAdapter<Object> propertyUpdate;

    /**
     * Every adapter is built once here and reused by every call; the int argument tells apart the
     * instances of the shared adapter classes.
     */
    public QueryCallback(RoomDatabase database) {
        this.database = database;
        this.deviceInsertion = new DeviceInsertionAdapter(database, 0);
        this.propertyInsertion = new DeviceInsertionAdapter(database, 1);
        this.deviceDeletion = new DeviceDeletionUpdateAdapter(database, 0);
        this.propertyDeletion = new DeviceDeletionUpdateAdapter(database, 1);
        this.deviceUpdate = new DeviceDeletionUpdateAdapter(database, 2);
        this.propertyUpdate = new DeviceDeletionUpdateAdapter(database, 3);
    }

    @Override
    public void insertSynergyDevices(List<DbSynergyDeviceInfo> devices) {
        // The whole list goes in one transaction: all devices are stored or none.
        insert(deviceInsertion, devices);
    }

    @Override
    public void insertDeviceProperties(List<DeviceProperty> properties) {
        insert(propertyInsertion, properties);
    }

    @Override
    public void updateSynergyDevices(List<DbSynergyDeviceInfo> devices) {
        // handleMultiple runs the update for each entity of the list inside one transaction.
        handle(deviceUpdate, devices);
    }

    @Override
    public void updateDeviceProperties(List<DeviceProperty> properties) {
        handle(propertyUpdate, properties);
    }

    @Override
    public void deleteSynergyDevices(List<DbSynergyDeviceInfo> devices) {
        handle(deviceDeletion, devices);
    }

    @Override
    public void deleteDeviceProperties(List<DeviceProperty> properties) {
        handle(propertyDeletion, properties);
    }

    @Override
    public Flow<List<SynergyDeviceInfoWithProperty>> queryByIds(List<String> deviceIds) {
        // For ids ["a","b"] this builds "... IN (?,?)" with two arguments bound at positions 1 and
        // 2; an empty list gives "IN ()" with no arguments, which SQLite matches against nothing.
        StringBuilder sql = new StringBuilder("SELECT * FROM `synergy_device` WHERE `device_id` IN (");
        appendPlaceholders(sql, deviceIds.size());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), deviceIds.size());
        bindStrings(query, deviceIds);
        return observe(query);
    }

    @Override
    public Flow<List<SynergyDeviceInfoWithProperty>> getAllPhoneSynergyDevices() {
        // The device type code is bound as an argument, not written into the SQL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `synergy_device` WHERE `device_type` = ?", 1);
        query.bindLong(1, DEVICE_TYPE_PHONE);
        return observe(query);
    }

    @Override
    public Flow<List<SynergyDeviceInfoWithProperty>> getAllSynergyDeviceInfoWithProperty() {
        return observe(RoomSQLiteQuery.acquire("SELECT * FROM `synergy_device`", 0));
    }

    /**
     * Fills each list of the map with the stored properties of the device id it is keyed by.
     */
    public void onQueryResult(ArrayMap<String, ArrayList<DeviceProperty>> propertiesById) {
        // With no ids there is nothing to load, and the query would otherwise end in an empty "IN
        // ()".
        if (propertiesById.isEmpty()) {
            return;
        }
        // The keys are copied into a list so that their order fixes which id goes to which
        // placeholder.
        List<String> ids = new ArrayList<>(propertiesById.keySet());
        StringBuilder sql = new StringBuilder(
            "SELECT `property_id`,`property_value`,`device_id` FROM `device_property` WHERE `device_id` IN (");
        appendPlaceholders(sql, ids.size());
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.append(")").toString(), ids.size());
        bindStrings(query, ids);
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            // Without a device_id column no row can be matched to a list; the finally block still
            // closes the cursor and releases the query.
            int deviceIdIndex = CursorUtil.getColumnIndex(cursor, "device_id");
            if (deviceIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Rows whose device id is not a key of the map are skipped.
                ArrayList<DeviceProperty> properties = propertiesById.get(cursor.getString(deviceIdIndex));
                if (properties != null) {
                    // Columns are read by position 0, 1, 2, in the order of the SELECT list:
                    // property_id, property_value, device_id.
                    properties.add(new DeviceProperty(cursor.getString(0), cursor.getString(1), cursor.getString(2)));
                }
            }
        } finally {
            cursor.close();
            // The query goes back to Room's pool here, so it must not be used after this point.
            query.release();
        }
    }

    private Flow<List<SynergyDeviceInfoWithProperty>> observe(RoomSQLiteQuery query) {
        // true runs the callable in a transaction, so the device rows and the properties loaded
        // for them come from one consistent read.
        return CoroutinesRoom.createFlow(database, true, TABLES, new DeviceQueryCallable(this, query, 0));
    }

    private void insert(EntityInsertionAdapter<Object> adapter, List<?> entities) {
        // Room's check that rejects this blocking call when it is made from inside a suspending
        // transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.insert(entities);
            // If the adapter throws, this step is skipped and endTransaction rolls the whole list
            // back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    private void handle(EntityDeletionOrUpdateAdapter<Object> adapter, List<?> entities) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            adapter.handleMultiple(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * For a count of 3 this appends "?,?,?"; for 0 it appends nothing.
     */
    private static void appendPlaceholders(StringBuilder sql, int count) {
        for (int i = 0; i < count; i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
    }

    /**
     * SQL arguments are 1-based, so value i is bound at i + 1; a null id is bound as NULL.
     */
    private static void bindStrings(RoomSQLiteQuery query, List<String> values) {
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) == null) {
                query.bindNull(i + 1);
            } else {
                query.bindString(i + 1, values.get(i));
            }
        }
    }
}
