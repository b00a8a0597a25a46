/*
 * Holds one shared instance of a class that has no state.
 */
package com.oplus.sdp.intent;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
