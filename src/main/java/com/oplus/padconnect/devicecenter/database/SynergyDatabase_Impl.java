/*
 * Room database implementation backing the synergy_device and device_property tables with one DAO.
 * createOpenHelper gives the configured SQLite helper factory a schema callback, which calls
 * onSchemaCreated when the file is first created and onSchemaOpened on each open. onSchemaOpened
 * stores the connection, turns on foreign keys and starts the invalidation tracker before user
 * callbacks run. clearAllTables empties both tables in one transaction and then compacts the file,
 * and getDeviceDao lazily builds one shared DAO per database instance.
 */
package com.oplus.padconnect.devicecenter.database;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.query.QueryCallback;
import com.oplus.sdp.schema.SchemaCallback;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SynergyDatabase_Impl extends SynergyDatabase {
  public static final int DEFAULT_VALUE = 0;
  public volatile com.oplus.sdp.query.QueryCallback deviceDao; // named in full: RoomDatabase.QueryCallback shadows the import

  @Override
  protected final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The two strings are schema identity hashes that Room checks against those stored in an
    // existing file; the schema callback gets this database so it can call onSchemaCreated and
    // onSchemaOpened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new SchemaCallback(this, 1), "8b06687036289e84d9225904112fcab3", "b977c00afd60193876b8b5323e8bc3b3");
    final Context context = config.context;
    // Checked before the builder call so a missing context fails with this message rather than
    // later inside the helper.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(context)
        .name(config.name).callback(_openCallback).noBackupDirectory(false).build();
    // The helper is only created here; no connection is opened until a readable or writable
    // database is first requested.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Observers can only be registered for these two table names; the empty maps mean there are no
    // shadow tables or views.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "synergy_device","device_property");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Set outside the transaction because SQLite ignores a foreign_keys change inside one; with
      // checks off the deletes cannot fail on references.
      _db.execSQL("PRAGMA foreign_keys = FALSE");
      super.beginTransaction();
      _db.execSQL("DELETE FROM `device_property`");
      _db.execSQL("DELETE FROM `synergy_device`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws, so checks are turned back on and the write-ahead log is
      // checkpointed into the main file.
      super.endTransaction();
      _db.execSQL("PRAGMA foreign_keys = TRUE");
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while a caller's transaction
      // is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /** Called by the schema delegate when the database file is first created. */
  public final void onSchemaCreated(final SupportSQLiteDatabase db) {
    if (mCallbacks != null) {
      for (Callback callback : mCallbacks) {
        callback.onCreate(db);
      }
    }
  }

  /** Called by the schema delegate each time the database is opened. */
  public final void onSchemaOpened(final SupportSQLiteDatabase db) {
    mDatabase = db;
    // SQLite starts each connection with foreign keys off, so this is repeated on every open.
    db.execSQL("PRAGMA foreign_keys = ON");
    internalInitInvalidationTracker(db);
    if (mCallbacks != null) {
      for (Callback callback : mCallbacks) {
        callback.onOpen(db);
      }
    }
  }

  @Override
  protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public DeviceDao getDeviceDao() {
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          // Built under the lock on this database and published through the volatile field, so
          // concurrent callers share one DAO.
          deviceDao = new com.oplus.sdp.query.QueryCallback(this);
        }
        return deviceDao;
      }
    }
  }
}
