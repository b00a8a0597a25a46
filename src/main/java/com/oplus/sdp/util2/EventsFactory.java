/*
 * Supplier that returns a new, unshared Player.Events instance on every get call.
 */
package com.oplus.sdp.util2;

import com.oplus.tbl.exoplayer2.Player;

public final class EventsFactory implements com.oplus.sdp.function.Supplier2 {
    @Override
    public final Object get() {
        return new Player.Events();
    }
}
