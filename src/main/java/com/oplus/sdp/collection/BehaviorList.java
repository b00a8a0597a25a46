/*
 * Holds objects in an array that doubles when full: add appends, remove shifts later items down
 * one place, and lookups compare by identity (==), not equals.
 */
package com.oplus.sdp.collection;

import java.util.Arrays;

/**
 * The behaviors running in a physics world, as an array the world walks on each frame.
 */
public final class BehaviorList {
    public Object[] items = new Object[8];
    public int size;

    public boolean contains(Object item) {
        return indexOf(item) >= 0;
    }

    public void add(Object item) {
        if (size == items.length) {
            // Capacity goes 8, 16, 32.
            items = Arrays.copyOf(items, size * 2);
        }
        items[size++] = item;
    }

    public boolean remove(Object item) {
        int index = indexOf(item);
        if (index < 0) {
            return false;
        }
        System.arraycopy(items, index + 1, items, index, size - index - 1);
        // Nulls the vacated last slot so the array keeps no stale reference.
        items[--size] = null;
        return true;
    }

    private int indexOf(Object item) {
        for (int i = 0; i < size; i++) {
            if (items[i] == item) {
                return i;
            }
        }
        return -1;
    }
}
