package com.oplus.padconnect.devicecenter.database;

import androidx.room.RoomDatabase;

import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.database.DeviceDao;

public abstract class SynergyDatabase extends RoomDatabase {

    /** Builds the shared instance (getSynergyDatabase); also the lock it is built under. */
    public static final SdpUtils lock = new SdpUtils();
    /**
     * Volatile so that an instance written by one thread is seen by the others.
     */
    public static volatile SynergyDatabase instance;

    public abstract DeviceDao getDeviceDao();

}
