package com.oplus.sdp.device2;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.devicecenter.SynergyDeviceService;
import com.oplus.padconnect.devicecenter.database.SynergyDatabase;
import com.oplus.sdp.database.DatabaseResult;
import com.oplus.sdp.function.Function0;

/**
 * Zero-argument function that, on each invoke, wraps the device DAO of the service's
 * SynergyDatabase instance in a DatabaseResult.
 */
public final class ServiceDaoSupplier extends Lambda implements Function0 {
    final SynergyDeviceService service;

    public ServiceDaoSupplier(SynergyDeviceService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final DatabaseResult invoke() {
        return DatabaseResult.Companion.wrap(SynergyDatabase.lock.getInstance(service).getDeviceDao());
    }
}
