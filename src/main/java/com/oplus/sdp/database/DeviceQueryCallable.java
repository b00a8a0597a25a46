package com.oplus.sdp.database;

import android.database.Cursor;

import com.oplus.sdp.notification.d2;
import com.oplus.sdp.query.QueryCallback;
import com.oplus.sdp.tracking.e0;
import com.oplus.sdp.tracking.i0;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Runs the device query and pairs each cursor row with the property list stored under its device
 * id. The result has one entry per row, in cursor order.
 */
public final class DeviceQueryCallable implements Callable {

    public final i0 query;
    public final int kind;
    public final QueryCallback holder;

    /**
     * kind picks a branch in call(), queryDevices() and finalize(). Every branch does the same
     * work, so any value gives the same result.
     */
    public DeviceQueryCallable(QueryCallback holder, i0 query, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.query = query;
    }

    @Override
    public final Object call() {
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
     * Reads the cursor twice. The first pass builds the id-to-list map and the second builds the
     * results.
     */
    public final ArrayList queryDevices() {
        QueryCallback queryCallback = this.holder;
        i0 roomSQLiteQuery = this.query;
        switch (this.kind) {
            case 0: {
                e0 roomDatabase = (e0) queryCallback.database;
                // Paired with l(), which is reached only after both passes succeed, and with j()
                // in the outer finally, which runs even when the query or a row read throws.
                roomDatabase.c();
                try {
                    final Cursor cursor = com.oplus.sdp.jb.d.q0(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int deviceIdIndex = d2.p(cursor, "device_id");
                        int nameIndex = d2.p(cursor, "device_name");
                        int iconIndex = d2.p(cursor, "icon");
                        int macIndex = d2.p(cursor, "mac");
                        int productIdIndex = d2.p(cursor, "productId");
                        int modelIdIndex = d2.p(cursor, "modelId");
                        int packageNameIndex = d2.p(cursor, "packageName");
                        int featureIndex = d2.p(cursor, "feature");
                        int deviceStateIndex = d2.p(cursor, "deviceState");
                        int coordinationTypeIndex = d2.p(cursor, "coordinationType");
                        int deviceTypeIndex = d2.p(cursor, "device_type");
                        int deviceProtocolIndex = d2.p(cursor, "deviceProtocol");
                        // Collect every device id first so the properties can be loaded in one pass.
                        com.oplus.sdp.w.b arrayMap = new com.oplus.sdp.w.b();
                        // A device id that appears on several rows gets one map entry, so those
                        // rows later share one list.
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            ArrayList properties = (ArrayList) arrayMap.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap.put(string, new ArrayList());
                            }
                        }
                        // Rewinds to before the first row. Without it the second loop starts past
                        // the end and the method returns an empty list.
                        cursor.moveToPosition(-1);
                        // The callback gets the map before any result is built. The lists it fills
                        // are the very objects attached to the results below.
                        queryCallback.onQueryResult(arrayMap);
                        // Sized to the row count because every row yields exactly one entry.
                        final ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Stays null only when every column on the row is null. The row still
                            // adds an entry, with a null device.
                            DbSynergyDeviceInfo synergyDeviceInfo = null;
                            if (!cursor.isNull(deviceIdIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(iconIndex) || !cursor.isNull(macIndex) || !cursor.isNull(productIdIndex) || !cursor.isNull(modelIdIndex) || !cursor.isNull(packageNameIndex) || !cursor.isNull(featureIndex) || !cursor.isNull(deviceStateIndex) || !cursor.isNull(coordinationTypeIndex) || !cursor.isNull(deviceTypeIndex) || !cursor.isNull(deviceProtocolIndex)) {
                                // String columns keep their nulls. The int columns are read with
                                // getInt and have no null branch.
                                synergyDeviceInfo = new DbSynergyDeviceInfo(cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex), cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(featureIndex), cursor.getInt(deviceStateIndex), cursor.getInt(coordinationTypeIndex), cursor.getInt(deviceTypeIndex), cursor.getInt(deviceProtocolIndex));
                            }
                            // If an id has no map entry, for example because the callback removed
                            // it, the row gets a fresh empty list, so properties is never null.
                            ArrayList properties = (ArrayList) arrayMap.getOrDefault(cursor.getString(deviceIdIndex), null);
                            if (properties == null) {
                                properties = new ArrayList();
                            }
                            arrayList.add(new SynergyDeviceInfoWithProperty(synergyDeviceInfo, properties));
                        }
                        // Reached only when both passes finished without throwing.
                        roomDatabase.l();
                        return arrayList;
                    } finally {
                        // The cursor closes before j() runs in the enclosing finally.
                        cursor.close();
                    }
                } finally {
                    roomDatabase.j();
                }
            }
            // Same steps as kind 0.
            case 1: {
                e0 roomDatabase = (e0) queryCallback.database;
                roomDatabase.c();
                try {
                    final Cursor cursor = com.oplus.sdp.jb.d.q0(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int deviceIdIndex = d2.p(cursor, "device_id");
                        int nameIndex = d2.p(cursor, "device_name");
                        int iconIndex = d2.p(cursor, "icon");
                        int macIndex = d2.p(cursor, "mac");
                        int productIdIndex = d2.p(cursor, "productId");
                        int modelIdIndex = d2.p(cursor, "modelId");
                        int packageNameIndex = d2.p(cursor, "packageName");
                        int featureIndex = d2.p(cursor, "feature");
                        int deviceStateIndex = d2.p(cursor, "deviceState");
                        int coordinationTypeIndex = d2.p(cursor, "coordinationType");
                        int deviceTypeIndex = d2.p(cursor, "device_type");
                        int deviceProtocolIndex = d2.p(cursor, "deviceProtocol");
                        final com.oplus.sdp.w.b arrayMap2 = new com.oplus.sdp.w.b();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            ArrayList properties = (ArrayList) arrayMap2.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap2.put(string, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
                        queryCallback.onQueryResult(arrayMap2);
                        ArrayList arrayList = new ArrayList(cursor.getCount());
                        while (cursor.moveToNext()) {
                            DbSynergyDeviceInfo synergyDeviceInfo = null;
                            if (!cursor.isNull(deviceIdIndex) || !cursor.isNull(nameIndex) || !cursor.isNull(iconIndex) || !cursor.isNull(macIndex) || !cursor.isNull(productIdIndex) || !cursor.isNull(modelIdIndex) || !cursor.isNull(packageNameIndex) || !cursor.isNull(featureIndex) || !cursor.isNull(deviceStateIndex) || !cursor.isNull(coordinationTypeIndex) || !cursor.isNull(deviceTypeIndex) || !cursor.isNull(deviceProtocolIndex)) {
                                synergyDeviceInfo = new DbSynergyDeviceInfo(cursor.isNull(deviceIdIndex) ? null : cursor.getString(deviceIdIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(iconIndex) ? null : cursor.getString(iconIndex), cursor.isNull(macIndex) ? null : cursor.getString(macIndex), cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex), cursor.isNull(modelIdIndex) ? null : cursor.getString(modelIdIndex), cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.getInt(featureIndex), cursor.getInt(deviceStateIndex), cursor.getInt(coordinationTypeIndex), cursor.getInt(deviceTypeIndex), cursor.getInt(deviceProtocolIndex));
                            }
                            ArrayList properties = (ArrayList) arrayMap2.getOrDefault(cursor.getString(deviceIdIndex), null);
                            if (properties == null) {
                                properties = new ArrayList();
                            }
                            arrayList.add(new SynergyDeviceInfoWithProperty(synergyDeviceInfo, properties));
                        }
                        roomDatabase.l();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.j();
                }
            }
            // Same steps as kind 0, for any other kind.
            default: {
                e0 roomDatabase = (e0) queryCallback.database;
                roomDatabase.c();
                try {
                    final Cursor cursor = com.oplus.sdp.jb.d.q0(roomDatabase, roomSQLiteQuery, true);
                    try {
                        int deviceIdIndex = d2.p(cursor, "device_id");
                        int nameIndex = d2.p(cursor, "device_name");
                        int iconIndex = d2.p(cursor, "icon");
                        int macIndex = d2.p(cursor, "mac");
                        int productIdIndex = d2.p(cursor, "productId");
                        int modelIdIndex = d2.p(cursor, "modelId");
                        int packageNameIndex = d2.p(cursor, "packageName");
                        int featureIndex = d2.p(cursor, "feature");
                        int deviceStateIndex = d2.p(cursor, "deviceState");
                        int coordinationTypeIndex = d2.p(cursor, "coordinationType");
                        int deviceTypeIndex = d2.p(cursor, "device_type");
                        int deviceProtocolIndex = d2.p(cursor, "deviceProtocol");
                        com.oplus.sdp.w.b arrayMap = new com.oplus.sdp.w.b();
                        while (cursor.moveToNext()) {
                            String string = cursor.getString(deviceIdIndex);
                            final ArrayList properties = (ArrayList) arrayMap.getOrDefault(string, null);
                            if (properties == null) {
                                arrayMap.put(string, new ArrayList());
                            }
                        }
                        cursor.moveToPosition(-1);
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
                        roomDatabase.l();
                        return arrayList;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    roomDatabase.j();
                }
            }
        }
    }

    @Override
    public final void finalize() {
        switch (this.kind) {
            case 0:
                this.query.x();
                return;
            case 1:
                this.query.x();
                return;
            default:
                this.query.x();
                return;
        }
    }
}
