/*
 * Supplies the device repository on demand. invoke opens the shared synergy database with the
 * application context, takes its device DAO and wraps it through DatabaseResult's companion.
 * INSTANCE is the one shared supplier.
 */
package com.oplus.sdp.database;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.devicecenter.database.SynergyDatabase;

public final class DaoSupplier extends Lambda implements Function0 {
  public static final DaoSupplier INSTANCE = new DaoSupplier();

  public DaoSupplier() {
    super(0);
  }

  @Override
  public final DatabaseResult invoke() {
    return DatabaseResult.companion.getDeviceRepository(
        SynergyDatabase.lock.getSynergyDatabase(
                PadConnectApplication.appContext)
            .getDeviceDao());
  }
}
