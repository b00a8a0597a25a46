/*
 * Holds one static copy-on-write list of listeners shared through the class.
 */
package com.oplus.sdp.listeners;

import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ListenerRegistry {
    public static final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
}
