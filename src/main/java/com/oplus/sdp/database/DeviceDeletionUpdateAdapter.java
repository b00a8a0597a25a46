/*
 * Builds the DELETE and UPDATE statements Room runs for synergy_device and device_property rows,
 * and binds an entity's fields to their placeholders. The variant given to the constructor picks
 * the statement in createQuery(). bind() uses the same value to cast the entity and pass it to
 * bindDevice() or bindProperty(), which branch on variant again to fill exactly the placeholders
 * that statement has. Variants 0 and 1 delete by key, 2 updates a synergy_device row, and any
 * other value updates a device_property row.
 */
package com.oplus.sdp.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DeviceDeletionUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {

    /**
     * Fixed at construction and read by createQuery(), bind(), bindDevice() and bindProperty(), so
     * one instance pairs one statement with its matching binding.
     */
    public final int variant;

    public DeviceDeletionUpdateAdapter(RoomDatabase counterDatabase_Impl, int variant) {
        super(counterDatabase_Impl);
        this.variant = variant;
    }

    @Override
    protected final String createQuery() {
        switch (this.variant) {
            case 0: {
                return "DELETE FROM `synergy_device` WHERE `device_id` = ?";
            }
            case 1: {
                return "DELETE FROM `device_property` WHERE `property_id` = ? AND `device_id` = ?";
            }
            case 2: {
                // UPDATE OR ABORT stops this statement and undoes its changes on a constraint
                // conflict. The twelve SET placeholders come first and the WHERE key is the
                // thirteenth.
                return "UPDATE OR ABORT `synergy_device` SET `device_id` = ?,`device_name` = ?,`icon` = ?,`mac` = ?,`productId` = ?,`modelId` = ?,`packageName` = ?,`feature` = ?,`deviceState` = ?,`coordinationType` = ?,`device_type` = ?,`deviceProtocol` = ? WHERE `device_id` = ?";
            }
        }
        // Three SET placeholders are followed by the two-column key, five in total, which matches
        // the default branch of bindProperty().
        return "UPDATE OR ABORT `device_property` SET `property_id` = ?,`property_value` = ?,`device_id` = ? WHERE `property_id` = ? AND `device_id` = ?";
    }

    @Override
    protected final void bind(final SupportSQLiteStatement statement, final Object object) {
        // Variants 0 and 2 cast to DbSynergyDeviceInfo and all others to DeviceProperty, so
        // passing the other entity type throws ClassCastException.
        switch (this.variant) {
            case 0:
                bindDevice(statement, (DbSynergyDeviceInfo) object);
                return;
            case 1:
                bindProperty(statement, (DeviceProperty) object);
                return;
            case 2:
                bindDevice(statement, (DbSynergyDeviceInfo) object);
                return;
            default:
                bindProperty(statement, (DeviceProperty) object);
                return;
        }
    }

    /**
     * With variant 0 only the key is bound, at position 1. Otherwise positions 1 to 12 take the
     * fields in column order and 13 takes deviceId again for the WHERE clause. Null strings become
     * SQL NULL, and the int fields are always bound, widened to long.
     */
    public final void bindDevice(SupportSQLiteStatement statement, DbSynergyDeviceInfo synergyDeviceInfo) {
        switch (variant) {
            case 0: {
                final String deviceId = synergyDeviceInfo.deviceId;
                if (deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceId);
                }
                return;
            }
            default: {
                final String deviceId = synergyDeviceInfo.deviceId;
                if (deviceId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, deviceId);
                }
                final String name = synergyDeviceInfo.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                final String icon = synergyDeviceInfo.icon;
                if (icon == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, icon);
                }
                final String mac = synergyDeviceInfo.mac;
                if (mac == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, mac);
                }
                final String productId = synergyDeviceInfo.productId;
                if (productId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, productId);
                }
                final String modelId = synergyDeviceInfo.modelId;
                if (modelId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, modelId);
                }
                final String packageName = synergyDeviceInfo.packageName;
                if (packageName == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, packageName);
                }
                statement.bindLong(8, synergyDeviceInfo.feature);
                statement.bindLong(9, synergyDeviceInfo.deviceState);
                statement.bindLong(10, synergyDeviceInfo.coordinationType);
                statement.bindLong(11, synergyDeviceInfo.deviceType);
                // The flags field fills the deviceProtocol column, the twelfth in the SET list.
                statement.bindLong(12, synergyDeviceInfo.flags);
                // Binding the same deviceId into SET and WHERE means an update never changes a
                // row's key. A null id binds NULL to WHERE, and `device_id` = NULL matches no row.
                final String id = synergyDeviceInfo.deviceId;
                if (id == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, id);
                }
                return;
            }
        }
    }

    /**
     * Variant 1 binds only the two key columns for the DELETE. Any other variant binds propertyId,
     * value and deviceId for SET, then propertyId and deviceId again for the WHERE key.
     */
    public final void bindProperty(SupportSQLiteStatement statement, DeviceProperty deviceProperty) {
        switch (variant) {
            case 1: {
                final String propertyId = deviceProperty.propertyId;
                if (propertyId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, propertyId);
                }
                final String deviceId = deviceProperty.deviceId;
                if (deviceId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, deviceId);
                }
                return;
            }
            default: {
                final String propertyId = deviceProperty.propertyId;
                if (propertyId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, propertyId);
                }
                final String value = deviceProperty.value;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                final String deviceId = deviceProperty.deviceId;
                if (deviceId == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, deviceId);
                }
                final String id = deviceProperty.propertyId;
                if (id == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, id);
                }
                // Reuses the deviceId read for position 3, so SET and WHERE carry the same key and
                // only property_value can actually change.
                if (deviceId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, deviceId);
                }
                return;
            }
        }
    }
}
