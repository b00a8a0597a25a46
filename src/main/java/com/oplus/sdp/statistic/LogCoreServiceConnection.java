/*
 * Bridges Android binding callbacks to LogCoreManager: on connect it stores the service interface
 * and counts down the manager's latch so a waiting sendToLogCore returns early, and on disconnect
 * it clears the interface so the next send binds again.
 */
package com.oplus.sdp.statistic;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oplus.olc.IOplusLogCore;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.concurrent.CountDownLatch;

/**
 * Connection to the log core service; releases the waiting bind call once connected.
 */
public final class LogCoreServiceConnection implements ServiceConnection {
    public final LogCoreManager manager;

    public LogCoreServiceConnection(LogCoreManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        IOplusLogCore anInterface = IOplusLogCore.Stub.asInterface(service);
        this.manager.logCoreService = anInterface;
        PadConnectLog.logInfo("LogCoreManagerHelp", "onServiceConnected, mOlcServiceInterface:" + anInterface);
        // Counts down whichever latch the manager holds now, which is the one from its most recent
        // bind attempt.
        CountDownLatch countDownLatch = this.manager.connectLatch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.manager.logCoreService = null;
        PadConnectLog.logInfo("LogCoreManagerHelp", "onServiceDisconnected");
    }
}
