/*
 * Holds a key, value and category that are fixed at construction, plus a mutable count that starts
 * at zero.
 */
package com.oplus.sdp.task2;

public final class EventRecord {
    public final String key;
    public final String value;
    public final String category;
    public int count;

    public EventRecord(String key, String value, String category) {
        this.key = key;
        this.value = value;
        this.category = category;
    }
}
