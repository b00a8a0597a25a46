package com.oplus.sdp.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds an entity to the INSERT from createQuery(). Variant 0 writes synergy_device rows, and any other
 * variant writes device_property rows.
 */
public final class DeviceInsertionAdapter extends EntityInsertionAdapter<Object> {
    public final int variant;

    public DeviceInsertionAdapter(RoomDatabase counterDatabase_Impl, int variant) {
        super(counterDatabase_Impl);
        this.variant = variant;
    }

    @Override
    protected final void bind(SupportSQLiteStatement statement, Object object) {
        switch (this.variant) {
            case 0: {
                final DbSynergyDeviceInfo synergyDeviceInfo = (DbSynergyDeviceInfo) object;
                String str = synergyDeviceInfo.deviceId;
                // Each nullable string goes to bindNull() when null and to bindString() otherwise, so
                // bindString() never receives null.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = synergyDeviceInfo.name;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = synergyDeviceInfo.icon;
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                String str4 = synergyDeviceInfo.mac;
                if (str4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, str4);
                }
                String str5 = synergyDeviceInfo.productId;
                if (str5 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, str5);
                }
                String str6 = synergyDeviceInfo.modelId;
                if (str6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, str6);
                }
                String str7 = synergyDeviceInfo.packageName;
                if (str7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, str7);
                }
                // Positions 8 to 12 are ints and are bound with no null case.
                statement.bindLong(8, synergyDeviceInfo.feature);
                statement.bindLong(9, synergyDeviceInfo.deviceState);
                statement.bindLong(10, synergyDeviceInfo.coordinationType);
                statement.bindLong(11, synergyDeviceInfo.deviceType);
                // The flags field fills the deviceProtocol column, the last one in the list.
                statement.bindLong(12, synergyDeviceInfo.flags);
                return;
            }
            default: {
                // Positions 1 to 3 map to property_id, property_value and device_id.
                final DeviceProperty deviceProperty = (DeviceProperty) object;
                String str = deviceProperty.propertyId;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = deviceProperty.value;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = deviceProperty.deviceId;
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                return;
            }
        }
    }

    @Override
    protected final String createQuery() {
        switch (this.variant) {
            case 0: {
                // With OR REPLACE, a row that clashes on a unique or primary key is replaced
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `synergy_device` (`device_id`,`device_name`,`icon`,`mac`,`productId`,`modelId`,`packageName`,`feature`,`deviceState`,`coordinationType`,`device_type`,`deviceProtocol`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                return "INSERT OR REPLACE INTO `device_property` (`property_id`,`property_value`,`device_id`) VALUES (?,?,?)";
            }
        }
        return "INSERT OR REPLACE INTO `device_property` (`property_id`,`property_value`,`device_id`) VALUES (?,?,?)";
    }
}
