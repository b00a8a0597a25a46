/*
 * Produces the INSERT OR REPLACE statements Room uses to store synergy_device and device_property
 * rows, and copies an entity's fields into them. Room prepares the statement from createQuery()
 * and calls bind() for each entity. Both methods read the same variant, so the placeholder count
 * matches the values bound: twelve for a device, three for a property. Because the statements
 * replace on conflict, inserting an entity whose key already exists overwrites that row instead of
 * failing.
 */
package com.oplus.sdp.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds an entity to the INSERT from createQuery(). Variant 0 writes synergy_device rows, and any other
 * variant writes device_property rows.
 */
public final class DeviceInsertionAdapter extends EntityInsertionAdapter<Object> {
    /**
     * Chooses both the SQL text and the binding. 0 means synergy_device, and every other value
     * means device_property.
     */
    public final int variant;

    public DeviceInsertionAdapter(RoomDatabase database, int variant) {
        super(database);
        this.variant = variant;
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object object) {
        // The cast follows variant, so a DeviceProperty handed to a variant-0 adapter, or a device
        // handed to any other variant, throws ClassCastException.
        switch (this.variant) {
            case 0: {
                final DbSynergyDeviceInfo synergyDeviceInfo = (DbSynergyDeviceInfo) object;
                String deviceId = synergyDeviceInfo.deviceId;
                // Each nullable string goes to bindNull() when null and to bindString() otherwise, so
                // bindString() never receives null.
                if (deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceId);
                }
                String name = synergyDeviceInfo.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                String icon = synergyDeviceInfo.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                String mac = synergyDeviceInfo.mac;
                if (mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mac);
                }
                String productId = synergyDeviceInfo.productId;
                if (productId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, productId);
                }
                String modelId = synergyDeviceInfo.modelId;
                if (modelId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, modelId);
                }
                String packageName = synergyDeviceInfo.packageName;
                if (packageName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, packageName);
                }
                // The int fields have no null case and are widened to long. flags is written to
                // the deviceProtocol column at position 12.
                statement.bindLong(8, synergyDeviceInfo.feature);
                statement.bindLong(9, synergyDeviceInfo.deviceState);
                statement.bindLong(10, synergyDeviceInfo.coordinationType);
                statement.bindLong(11, synergyDeviceInfo.deviceType);
                statement.bindLong(12, synergyDeviceInfo.flags);
                return;
            }
            default: {
                // Positions 1 to 3 follow the column list property_id, property_value, device_id
                // of the property INSERT.
                final DeviceProperty deviceProperty = (DeviceProperty) object;
                String propertyId = deviceProperty.propertyId;
                if (propertyId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, propertyId);
                }
                String value = deviceProperty.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                String deviceId = deviceProperty.deviceId;
                if (deviceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceId);
                }
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        // Variant 1 and the fallback return the same statement, so any value other than 0 targets
        // device_property.
        switch (this.variant) {
            case 0: {
                return "INSERT OR REPLACE INTO `synergy_device` (`device_id`,`device_name`,`icon`,`mac`,`productId`,`modelId`,`packageName`,`feature`,`deviceState`,`coordinationType`,`device_type`,`deviceProtocol`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                return "INSERT OR REPLACE INTO `device_property` (`property_id`,`property_value`,`device_id`) VALUES (?,?,?)";
            }
        }
        return "INSERT OR REPLACE INTO `device_property` (`property_id`,`property_value`,`device_id`) VALUES (?,?,?)";
    }
}
