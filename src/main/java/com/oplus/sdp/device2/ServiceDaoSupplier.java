package com.oplus.sdp.device2;

import kotlin.jvm.internal.Lambda;
import com.oplus.padconnect.devicecenter.SynergyDeviceService;
import com.oplus.padconnect.devicecenter.database.SynergyDatabase;
import com.oplus.sdp.database.DatabaseResult;
import com.oplus.sdp.function.Function0;

/**
 * Zero-argument function that, on each invoke, gives the shared DatabaseResult over the device DAO
 * of the SynergyDatabase, opened with the service as its context.
 */
public final class ServiceDaoSupplier extends Lambda implements Function0 {
    final SynergyDeviceService service;

    public ServiceDaoSupplier(SynergyDeviceService service) {
        super(0);
        this.service = service;
    }

    @Override
    public final DatabaseResult invoke() {
        return DatabaseResult.companion.getDeviceRepository(SynergyDatabase.lock.getSynergyDatabase(service).getDeviceDao());
    }
}
