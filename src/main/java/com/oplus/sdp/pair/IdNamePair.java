/*
 * Immutable holder that pairs an int id with a name, both set once in the constructor.
 */
package com.oplus.sdp.pair;

public final class IdNamePair {
    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public final int id;

    public final String name;
}
