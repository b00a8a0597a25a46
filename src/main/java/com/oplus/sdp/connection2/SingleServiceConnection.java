/*
 * Binding callback that hands a stored intent to a bound service. Once connected, it casts the
 * binder to ServiceBinder and calls handleAction on its service with the intent; any other binder
 * type throws ClassCastException. The type code picks only the log tag on connect and whether the
 * connection unbinds itself when the service disconnects.
 */
package com.oplus.sdp.connection2;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.synergy.ServiceBinder;
import com.oplus.sdp.dialog2.PadConnectLog;

public final class SingleServiceConnection implements ServiceConnection {

    public final int type;
    public final Intent intent;

    public SingleServiceConnection(int type,Intent intent) {
        this.type = type;
        this.intent = intent;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        switch (type){
            case 0:
                PadConnectLog.logDebug("SenselessConnectionReceiver", "onServiceConnected");
                ((ServiceBinder) service).service.handleAction(intent);
                break;
            default:
                PadConnectLog.logDebug("CastUtil", "onServiceConnected");
                ((ServiceBinder) service).service.handleAction(intent);
                break;
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        switch (type){
            case 0:
                // Only type 0 unbinds itself through the application instance; other types stay
                // bound.
                PadConnectApplication.sInstance.unbindService(this);
                break;
            default:
                break;
        }

    }

}
