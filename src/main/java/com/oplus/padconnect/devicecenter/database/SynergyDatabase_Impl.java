package com.oplus.padconnect.devicecenter.database;

import android.content.Context;

import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.query.QueryCallback;
import com.oplus.sdp.schema.SchemaCallback;
import com.oplus.sdp.tracking.h0;
import com.oplus.sdp.tracking.j;
import com.oplus.sdp.tracking.p;
import com.oplus.sdp.v1.a_2;
import com.oplus.sdp.database3.b;
import com.oplus.sdp.database3.d;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SynergyDatabase_Impl extends SynergyDatabase {
  public static final int DEFAULT_VALUE = 0;
  public volatile QueryCallback deviceDao;

  @Override
  public final d e(final j config) {
    final h0 _openCallback = new h0(config, new SchemaCallback(this, 1, 1), "8b06687036289e84d9225904112fcab3", "b977c00afd60193876b8b5323e8bc3b3");
    final Context context = config.b;
    // The context is checked before the SQLite config is built, so a missing context fails here
    // with a clear message.
    if (context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final b _sqliteConfig = new b();
    _sqliteConfig.a = context;
    _sqliteConfig.b = config.c;
    _sqliteConfig.c = _openCallback;
    _sqliteConfig.d = false;
    return config.a.h(_sqliteConfig);
  }

  @Override
  public final p d() {
    final HashMap<String, Set<String>> shadowTablesMap = new HashMap<String, Set<String>>(0);
    final HashMap<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new p(this, shadowTablesMap, viewTables, "synergy_device","device_property");
  }

  @Override
  public final Map h() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(DeviceDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set g() {
    final HashSet _autoMigrationSpecsSet = new HashSet();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List f() {
    return Arrays.asList(new a_2[0]);
  }

  @Override
  public DeviceDao getDeviceDao() {
    // The unlocked read is the fast path. The second null check under the lock stops two threads
    // that both saw null from each creating a QueryCallback. Volatile on deviceDao makes the
    // stored one visible to readers outside the lock.
    if (deviceDao != null) {
      return deviceDao;
    } else {
      synchronized(this) {
        if(deviceDao == null) {
          deviceDao = new QueryCallback(this);
        }
        return deviceDao;
      }
    }
  }
}
