package com.oplus.padconnect.devicecenter.database;

import com.oplus.sdp.companion.SynergyDatabaseCompanion;
import com.oplus.sdp.database.DeviceDao;
import com.oplus.sdp.tracking.e0;

public abstract class SynergyDatabase extends e0 {

    public static final SynergyDatabaseCompanion Companion = new SynergyDatabaseCompanion();
    /**
     * Volatile so that an instance written by one thread is seen by the others.
     */
    public static volatile SynergyDatabase instance;

    public abstract DeviceDao getDeviceDao();

}
