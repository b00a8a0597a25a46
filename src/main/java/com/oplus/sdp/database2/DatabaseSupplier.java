package com.oplus.sdp.database2;

import android.content.Context;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.attest.SdpUtils;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.database.DatabaseResult;
import com.oplus.sdp.function.Action;
import com.oplus.sdp.lambda.LambdaBase;

/**
 * Singleton Action that builds the device repository from the shared synergy database's device
 * DAO, opened with the application context.
 */
public final class DatabaseSupplier extends LambdaBase implements Action {
    public static final DatabaseSupplier INSTANCE = new DatabaseSupplier();

    @Override
    public final DatabaseResult invoke() {
        SdpUtils utils = DatabaseResult.companion;
        SdpUtils lock = com.oplus.padconnect.devicecenter.database.SynergyDatabase.lock;
        Context context = PadConnectApplication.appContext;
        // The application context must already be set when invoke runs, because the database is
        // opened with it.
        Preconditions.checkExpression(context, "getContext(...)");
        return utils.getDeviceRepository(lock.getSynergyDatabase(context).getDeviceDao());
    }

    public DatabaseSupplier() {
        super(0);
    }
}
