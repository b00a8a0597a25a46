package com.oplus.sdp.common2;

import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.oplus.padconnect.cast.secondeditionui.ConnectDeviceFromSearchingActivity;
import com.oplus.sdp.connectui.ExecutableCallback;
import com.oplus.sdp.logging.Logger2;
import com.oplus.sdp.task.ClientSession;
import com.oplus.sdp.task.DispatchRunnable;
import com.oplus.sdp.tracker.TransportAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The type field decides which interface this holder actually serves. Each method casts value to
 * its own type, so calling a method that does not match the type throws ClassCastException. The
 * library roles the shrinker merged in here are in ValueHolderRoles.
 */
public final class ValueHolder implements ExecutableCallback {
    public final int type;
    public Object value;
    public static volatile ValueHolder instance = null;

    public ValueHolder(Object initialValue, int holderType) {
        this.type = holderType;
        this.value = initialValue;
    }

    /**
     * Type 13 gets an AtomicLong and every other type an empty HashMap.
     */
    public ValueHolder(int holderType) {
        this.type = holderType;
        if (holderType != 13) {
            this.value = new HashMap();
        } else {
            this.value = new AtomicLong();
        }
    }

    /**
     * Double-checked locking. The field is volatile so other threads never see a half-built
     * instance. Type 0 means value is a HashMap, which is the map cacheBinder fills.
     */
    public static ValueHolder getInstance() {
        if (instance == null) {
            synchronized (ValueHolder.class) {
                if (instance == null) {
                    instance = new ValueHolder(0);
                }
            }
        }
        return instance;
    }

    @Override // com.oplus.sdp.connectui.ExecutableCallback
    public final void execute() {
        ConnectDeviceFromSearchingActivity.closeDialog((ConnectDeviceFromSearchingActivity) this.value);
    }

    /**
     * State 1 only logs and state 3 is failure. Any other state is logged as unknown and ignored.
     */
    public final void onUibcState(int state) {
        if (state == 1) {
            Log.i(ClientSession.tag, "uibc started");
            return;
        }
        if (state != 3) {
            Log.w(ClientSession.tag, "uibc unknow state");
            return;
        }
        Log.w(ClientSession.tag, "uibc started failed");
        ClientSession clientSession = (ClientSession) this.value;
        // On failure, the runnable is posted only when a sink config exists, a handler exists and
        // its thread is alive. Otherwise nothing is reported.
        if (clientSession.sinkConfig == null || clientSession.callbackHandler == null || !clientSession.callbackThread.isAlive()) {
            return;
        }
        ((ClientSession) this.value).callbackHandler.post(new DispatchRunnable(this, 0));
    }

    /**
     * Type 1 reports error code -6 to the session's sink config. Any other type treats value as a
     * TransportAdapter and clears its transfer (the second slot) under that adapter's lock.
     */
    public final void resetHandle() {
        switch (this.type) {
            case 1:
                ClientSession clientSession = (ClientSession) this.value;
                clientSession.sinkConfig.onErrorNotify(clientSession.sessionType, -6, "start uibc failed");
                return;
            default:
                synchronized ((TransportAdapter) this.value) {
                    ((TransportAdapter) this.value).second = null;
                }
                return;
        }
    }

    /**
     * The binder is cached before linkToDeath. If linking throws, the entry stays in the map and
     * only a debug warning is logged.
     */
    public final void cacheBinder(String key, IBinder binder) {
        ((Map) this.value).put(key, binder);
        try {
            binder.linkToDeath(new BinderDeathRecipient(this, key), 0);
        } catch (RemoteException e) {
            String message = e.toString();
            if (Logger2.debugEnabled) {
                // Log.w needs a non-null message, so a null text is logged as an empty string.
                Log.w("Epona->BinderCache", message == null ? "" : message);
            }
        }
    }

}
