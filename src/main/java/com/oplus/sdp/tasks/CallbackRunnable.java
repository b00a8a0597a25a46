package com.oplus.sdp.tasks;

import com.oplus.sdp.function.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs an Function0, with type choosing the path. Type 0 hands it to CardLoaderImpl.runCallback. Any
 * other type checks that it is not null and invokes it directly.
 */
public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Function0 callback;

    @Override
    public final void run() {
        int type = this.type;
        Function0 callback = this.callback;
        switch (type) {
            case 0:
                com.oplus.cardwidget.interfaceLayer.CardLoaderImpl.runCallback(callback);
                return;
            default:
                {
                    android.os.Handler handler = com.oplus.padconnect.ui.widgets.DeviceCardImagePreference.mainHandler;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke();
                    return;
                }
        }
    }

    public CallbackRunnable(Function0 callback, int type) {
        this.type = type;
        this.callback = callback;
    }
}
