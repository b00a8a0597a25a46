/*
 * Final class exposing one eagerly created shared instance, nothing more.
 */
package com.oplus.sdp.card;

public final class LifecycleHolder {

    public static final LifecycleHolder INSTANCE = new LifecycleHolder();
}
