package com.oplus.sdp.engine;

/**
 * The default engine. current holds the one in use; while it is unset, createEngine makes a new
 * default engine.
 */
public final class DefaultEngine implements Engine {
    public static volatile Engine current;
}
