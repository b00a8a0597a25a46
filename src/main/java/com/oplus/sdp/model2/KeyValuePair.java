/*
 * Mutable holder of one string key and its value, both public and null until set.
 */
package com.oplus.sdp.model2;

public final class KeyValuePair {

    public String key;

    public String value;
}
