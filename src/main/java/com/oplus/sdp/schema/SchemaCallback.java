/*
 * The DDL, the drop order and the expected TableInfo must stay in step. When a column or key
 * changes in one of them, the validation fails unless the others change with it. Each table is
 * checked by comparing what SQLite reports for it with the description built here.
 */
package com.oplus.sdp.schema;

import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.oplus.padconnect.devicecenter.database.SynergyDatabase_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The schema of SynergyDatabase: creates, drops and checks the synergy_device and device_property
 * tables (the columns the entity adapters bind), and hands create and open on to the database.
 */
public final class SchemaCallback extends RoomOpenHelper.Delegate {
    private final SynergyDatabase_Impl database;

    public SchemaCallback(SynergyDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // device_id is the primary key. The TEXT columns may be null, while the INTEGER columns
        // are NOT NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `synergy_device` (`device_id` TEXT NOT NULL, `device_name` TEXT, "
            + "`icon` TEXT, `mac` TEXT, `productId` TEXT, `modelId` TEXT, `packageName` TEXT, "
            + "`feature` INTEGER NOT NULL, `deviceState` INTEGER NOT NULL, `coordinationType` INTEGER NOT NULL, "
            + "`device_type` INTEGER NOT NULL, `deviceProtocol` INTEGER NOT NULL, PRIMARY KEY(`device_id`))");
        // The composite key keeps one value per property of each device. CASCADE removes a
        // device's properties together with the device, but only when foreign keys are enforced on
        // the connection.
        db.execSQL("CREATE TABLE IF NOT EXISTS `device_property` (`property_id` TEXT NOT NULL, "
            + "`property_value` TEXT NOT NULL, `device_id` TEXT NOT NULL, PRIMARY KEY(`device_id`, `property_id`), "
            + "FOREIGN KEY(`device_id`) REFERENCES `synergy_device`(`device_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // device_property is dropped first because it references synergy_device.
        db.execSQL("DROP TABLE IF EXISTS `device_property`");
        db.execSQL("DROP TABLE IF EXISTS `synergy_device`");
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.onSchemaCreated(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.onSchemaOpened(db);
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Clears Room's FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        HashMap<String, TableInfo.Column> devices = new HashMap<>();
        // Column arguments are name, type, NOT NULL, primary-key position (0 when not part of the
        // key) and default, matching the DDL above.
        devices.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String name : new String[]{"device_name", "icon", "mac", "productId", "modelId", "packageName"}) {
            devices.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        for (String name : new String[]{"feature", "deviceState", "coordinationType", "device_type", "deviceProtocol"}) {
            devices.put(name, new TableInfo.Column(name, "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        // synergy_device is expected to have no foreign keys and no indices.
        TableInfo expectedDevices = new TableInfo("synergy_device", devices, new HashSet<>(), new HashSet<>());
        TableInfo existingDevices = TableInfo.read(db, "synergy_device");
        // On a mismatch the check returns at once with both descriptions, so device_property is
        // not checked.
        if (!expectedDevices.equals(existingDevices)) {
            return new RoomOpenHelper.ValidationResult(false, "synergy_device.\n Expected:\n" + expectedDevices
                + "\n Found:\n" + existingDevices);
        }
        HashMap<String, TableInfo.Column> properties = new HashMap<>();
        // Positions 1 for device_id and 2 for property_id mirror the order PRIMARY
        // KEY(`device_id`, `property_id`) gives.
        properties.put("property_id", new TableInfo.Column("property_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        properties.put("property_value", new TableInfo.Column("property_value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        properties.put("device_id", new TableInfo.Column("device_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        HashSet<TableInfo.ForeignKey> foreignKeys = new HashSet<>();
        // The order is referenced table, on delete, on update, then the local and the referenced
        // columns, as the DDL declares them.
        foreignKeys.add(new TableInfo.ForeignKey("synergy_device", "CASCADE", "NO ACTION",
            Arrays.asList("device_id"), Arrays.asList("device_id")));
        TableInfo expectedProperties = new TableInfo("device_property", properties, foreignKeys, new HashSet<>());
        TableInfo existingProperties = TableInfo.read(db, "device_property");
        if (!expectedProperties.equals(existingProperties)) {
            return new RoomOpenHelper.ValidationResult(false, "device_property.\n Expected:\n" + expectedProperties
                + "\n Found:\n" + existingProperties);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
