/*
 * Each invoke opens the synergy database with the application context, takes its device DAO and
 * passes it to getDeviceRepository on DatabaseResult.companion, so every call returns a repository
 * built from that DAO.
 */
package com.oplus.sdp.database2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.attest.SdpUtils;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.database.DatabaseResult;

/**
 * Singleton Function0 that builds the device repository from the shared synergy database's device
 * DAO, opened with the application context.
 */
public final class DatabaseSupplier extends Lambda<DatabaseResult> implements Function0<DatabaseResult> {
    public static final DatabaseSupplier INSTANCE = new DatabaseSupplier();

    @Override
    public final DatabaseResult invoke() {
        SdpUtils utils = DatabaseResult.companion;
        SdpUtils lock = com.oplus.padconnect.devicecenter.database.SynergyDatabase.lock;
        Context context = PadConnectApplication.appContext;
        // Throws a null-check error before any database is opened if the application context has
        // not been set yet.
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        return utils.getDeviceRepository(lock.getSynergyDatabase(context).getDeviceDao());
    }

    public DatabaseSupplier() {
        // The arity 0 given to Lambda matches Function0, whose invoke takes no arguments.
        super(0);
    }
}
