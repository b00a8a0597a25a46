/*
 * Acts as a Consumer that calls one IManagerCallback method, chosen by a type fixed at
 * construction. Types 0, 2 and 4, and any unlisted type, call onInited, while types 1, 3, 5 and 6
 * call onReleased.
 */
package com.oplus.sdp.discovery;

import com.heytap.accessory.discovery.IManagerCallback;

import java.util.function.Consumer;

public final class CallbackDispatcher implements Consumer {
    public final int callbackType;

    public CallbackDispatcher(int type) {
        this.callbackType = type;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object managerCallback) {
        // Each accepted object is cast to IManagerCallback. For example, type 6 calls onReleased,
        // while type 7 or -1 falls to default and calls onInited.
        switch (this.callbackType) {
            case 0:
                ((IManagerCallback) managerCallback).onInited();
                return;
            case 1:
                ((IManagerCallback) managerCallback).onReleased();
                return;
            case 2:
                ((IManagerCallback) managerCallback).onInited();
                return;
            case 3:
                ((IManagerCallback) managerCallback).onReleased();
                return;
            case 4:
                ((IManagerCallback) managerCallback).onInited();
                return;
            case 5:
                ((IManagerCallback) managerCallback).onReleased();
                return;
            case 6:
                ((IManagerCallback) managerCallback).onReleased();
                return;
            default:
                ((IManagerCallback) managerCallback).onInited();
                return;
        }
    }
}
