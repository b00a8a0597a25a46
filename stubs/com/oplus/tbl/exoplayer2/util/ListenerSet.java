package com.oplus.tbl.exoplayer2.util;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Stand-in (media player library, a renderer): the player's listener set. An Event is handed to
 * every listener of a snapshot of the set.
 */
public final class ListenerSet {
    private ListenerSet() {
    }

    /** One event, told to one listener. */
    public interface Event<T> {
        void invoke(T listener);
    }

    /** Hands the event (of the given flag) to every listener of the snapshot. */
    public static <T> void b(CopyOnWriteArraySet<T> listeners, int eventFlag, Event<T> event) {
        for (T listener : listeners) {
            event.invoke(listener);
        }
    }
}
