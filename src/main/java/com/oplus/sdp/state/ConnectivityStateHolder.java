/*
 * Tracks a gRPC ConnectivityState together with registered listeners, with the listener container
 * chosen by the constructor mode. setState assumes the mode 1 layout, because it casts listeners
 * to ArrayList. Once SHUTDOWN is stored, no later state is accepted.
 */
package com.oplus.sdp.state;

import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import io.grpc.ConnectivityState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ConnectivityStateHolder {
    public Object listeners;

    /**
     * Volatile, so a state written by setState is visible to other threads that read it.
     */
    public volatile Object state;

    // Mode 1 keeps a listener list together with an IDLE state; any other mode only keeps a listener set.
    public ConnectivityStateHolder(int mode) {
        if (mode != 1) {
            this.listeners = new CopyOnWriteArraySet<>();
            return;
        }
        this.listeners = new ArrayList<>();
        this.state = ConnectivityState.IDLE;
    }

    public final void setState(ConnectivityState newState) {
        Intrinsics.checkNotNull(newState, "newState");
        if ((ConnectivityState) this.state != newState && (ConnectivityState) this.state != ConnectivityState.SHUTDOWN) {
            this.state = newState;
            if (!((ArrayList) this.listeners).isEmpty()) {
                ArrayList oldListeners = (ArrayList) this.listeners;
                // The listeners are swapped for a fresh list before iterating, so each
                // registration is consumed by a single state change.
                this.listeners = new ArrayList<>();
                Iterator iterator = oldListeners.iterator();

                if (iterator.hasNext()) {
                    StringLogHelper.requireNullObject(iterator.next());
                    throw null;
                }

            }
        }
    }

    public ConnectivityStateHolder() {}
}
