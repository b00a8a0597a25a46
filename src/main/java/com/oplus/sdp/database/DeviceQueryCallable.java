/*
 * Runs a device query on a Room database and turns each cursor row into a
 * SynergyDeviceInfoWithProperty, which pairs a device with a list of properties. call() goes to
 * queryDevices(). That method opens a transaction on the holder's database and reads the cursor
 * twice. The first pass builds a map from each device id to a list, and that map goes to the
 * holder's onQueryResult(). The second pass builds one result per row from the lists the map then
 * holds. The RoomSQLiteQuery is released only in finalize().
 */
package com.oplus.sdp.database;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.oplus.sdp.query.QueryCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DeviceQueryCallable implements Callable {

    /**
     * The bound SQL that DBUtil.query() runs on each call. It stays usable until finalize()
     * releases it.
     */
    public final RoomSQLiteQuery query;
    /**
     * Picks a branch in call(), finalize() and queryDevices(). Every value, including those above
     * 1, runs the same steps.
     */
    public final int kind;
    /**
     * Supplies the RoomDatabase for the transaction and receives the id map through
     * onQueryResult().
     */
    public final QueryCallback holder;

    public DeviceQueryCallable(QueryCallback holder, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
        // Kinds 0, 1 and any other value all return the list built by queryDevices(). No branch
        // returns null.
        switch (this.kind) {
            case 0:
                return queryDevices();
            case 1:
                return queryDevices();
            default:
                return queryDevices();
        }
    }

    /**
     * Returns one entry per cursor row, in cursor order, so the list is empty when the query
     * matches nothing. A failing query or a missing column propagates as an exception, and the
     * transaction is then never marked successful.
     */
    public final ArrayList queryDevices() {
        QueryCallback queryCallback = this.holder;
        RoomSQLiteQuery roomSQLiteQuery = this.query;
        switch (this.kind) {
            case 0: {
                // The transaction is opened on the holder's own database field, so onQueryResult()
                // runs while that transaction is still open.
                RoomDatabase roomDatabase = queryCallback.database;
                // Paired with setTransactionSuccessful(), which is reached only after both passes
                // succeed, and with endTransaction() in the outer finally, which runs even when the query or a row read throws.
                roomDatabase.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
                    try {
                        // Each lookup throws if the result lacks that column, before any row is
                        // read. The twelve indexes are reused in both passes.
                        int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
                        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                        int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                        int modelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                        int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                        int featureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feature");
                        int deviceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceState");
                        int coordinationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coordinationType");
                        int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
                        int deviceProtocolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceProtocol");
                        // Collect every device id first so the properties can be loaded in one pass.
                        ArrayMap<String, ArrayList<DeviceProperty>> arrayMap = new ArrayMap<>();
                        // A row that repeats a device id adds no second entry, so the map holds
                        // each distinct id once.
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            // With a null default, getOrDefault returns null only for an id not
                            // yet in the map.
                            ArrayList properties = (ArrayList) arrayMap.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap.put(string, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row so the second loop starts again at row
                        // 0. Without it, moveToNext() would return false at once and the result
                        // would be empty.
                        cursor.moveToPosition(-1);
                        // Runs between the passes. The lists the map holds when it returns are the
                        // ones attached to devices below.
                        queryCallback.onQueryResult(arrayMap);
                        // Presized to the row count, since every row adds exactly one result.
                        final ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            DbSynergyDeviceInfo synergyDeviceInfo = null;
                            // A device object is built only if at least one of the twelve columns
                            // is non-NULL. A row with all of them NULL yields an entry whose
                            // device is null but which still gets a property list.
                            if (!cursor.isNull(deviceIdIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(iconIndex) || !cursor.isNull(macIndex) || !cursor.isNull(productIdIndex) || !cursor.isNull(modelIdIndex) || !cursor.isNull(packageNameIndex) || !cursor.isNull(featureIndex) || !cursor.isNull(deviceStateIndex) || !cursor.isNull(coordinationTypeIndex) || !cursor.isNull(deviceTypeIndex) || !cursor.isNull(deviceProtocolIndex)) {
                                // String columns stay null when the column is NULL, and the five
                                // int columns are read with getInt.
                                synergyDeviceInfo = new DbSynergyDeviceInfo(cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex), cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(featureIndex), cursor.getInt(deviceStateIndex), cursor.getInt(coordinationTypeIndex), cursor.getInt(deviceTypeIndex), cursor.getInt(deviceProtocolIndex));
                            }
                            // Rows sharing a device id receive the same list instance. For ids a,
                            // b, a, the map has two keys and the result has three entries, the
                            // first and third pointing at one list.
                            ArrayList properties = (ArrayList) arrayMap.getOrDefault(cursor.getString(deviceIdIndex), null);
                            if (properties == null) {
                                // An id missing from the map gets a fresh empty list, so no entry
                                // carries a null list.
                                properties = new ArrayList();
                            }
                            arrayList.add(new SynergyDeviceInfoWithProperty(synergyDeviceInfo, properties));
                        }
                        // Marked successful only after every row is converted, so the outer
                        // finally commits rather than rolls back.
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // The cursor closes before endTransaction() runs in the enclosing finally.
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Same steps as kind 0, with arrayMap2 as the id map.
            case 1: {
                RoomDatabase roomDatabase = queryCallback.database;
                roomDatabase.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
                    try {
                        int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
                        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                        int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                        int modelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                        int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                        int featureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feature");
                        int deviceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceState");
                        int coordinationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coordinationType");
                        int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
                        int deviceProtocolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceProtocol");
                        final ArrayMap<String, ArrayList<DeviceProperty>> arrayMap2 = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            ArrayList properties = (ArrayList) arrayMap2.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap2.put(string, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // As in kind 0, the holder sees the id map before any result entry exists.
                        queryCallback.onQueryResult(arrayMap2);
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            DbSynergyDeviceInfo synergyDeviceInfo = null;
                            if (!cursor.isNull(deviceIdIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(iconIndex) || !cursor.isNull(macIndex) || !cursor.isNull(productIdIndex) || !cursor.isNull(modelIdIndex) || !cursor.isNull(packageNameIndex) || !cursor.isNull(featureIndex) || !cursor.isNull(deviceStateIndex) || !cursor.isNull(coordinationTypeIndex) || !cursor.isNull(deviceTypeIndex) || !cursor.isNull(deviceProtocolIndex)) {
                                synergyDeviceInfo = new DbSynergyDeviceInfo(cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex), cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(featureIndex), cursor.getInt(deviceStateIndex), cursor.getInt(coordinationTypeIndex), cursor.getInt(deviceTypeIndex), cursor.getInt(deviceProtocolIndex));
                            }
                            // A row whose id is absent from arrayMap2 still gets an empty,
                            // non-null list.
                            ArrayList properties = (ArrayList) arrayMap2.getOrDefault(cursor.getString(deviceIdIndex), null);
                            if (properties == null) {
                                properties = new ArrayList();
                            }
                            arrayList.add(new SynergyDeviceInfoWithProperty(synergyDeviceInfo, properties));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
            // Fallback for any kind other than 0 or 1, again running the same steps as kind 0.
            default: {
                RoomDatabase roomDatabase = queryCallback.database;
                roomDatabase.beginTransaction();
                try {
                    final Cursor cursor = DBUtil.query(roomDatabase, roomSQLiteQuery, true, null);
                    try {
                        int deviceIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_name");
                        int iconIndex = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                        int macIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mac");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
                        int modelIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "modelId");
                        int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                        int featureIndex = CursorUtil.getColumnIndexOrThrow(cursor, "feature");
                        int deviceStateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceState");
                        int coordinationTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "coordinationType");
                        int deviceTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_type");
                        int deviceProtocolIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deviceProtocol");
                        ArrayMap<String, ArrayList<DeviceProperty>> arrayMap = new ArrayMap<>();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            final ArrayList properties = (ArrayList) arrayMap.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap.put(string, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        // onQueryResult() runs with the cursor rewound but still open, since it is
                        // closed only in the finally below.
                        queryCallback.onQueryResult(arrayMap);
                        final ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            DbSynergyDeviceInfo synergyDeviceInfo = null;
                            if (!cursor.isNull(deviceIdIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(iconIndex) || !cursor.isNull(macIndex) || !cursor.isNull(productIdIndex) || !cursor.isNull(modelIdIndex) || !cursor.isNull(packageNameIndex) || !cursor.isNull(featureIndex) || !cursor.isNull(deviceStateIndex) || !cursor.isNull(coordinationTypeIndex) || !cursor.isNull(deviceTypeIndex) || !cursor.isNull(deviceProtocolIndex)) {
                                synergyDeviceInfo = new DbSynergyDeviceInfo(cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex), cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(featureIndex), cursor.getInt(deviceStateIndex), cursor.getInt(coordinationTypeIndex), cursor.getInt(deviceTypeIndex), cursor.getInt(deviceProtocolIndex));
                            }
                            ArrayList properties = (ArrayList) arrayMap.getOrDefault(cursor.getString(deviceIdIndex), null);
                            if (properties == null) {
                                properties = new ArrayList();
                            }
                            arrayList.add(new SynergyDeviceInfoWithProperty(synergyDeviceInfo, properties));
                        }
                        roomDatabase.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // Closing here also covers the case where the conversion loop throws.
                        cursor.close();
                    }
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        }
    }

    /**
     * Releases the RoomSQLiteQuery only when the garbage collector finalizes this callable, so
     * call() can run the same query repeatedly until then. Every kind does the same release.
     */
    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            case 1:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
