/*
 * Immutable pairing of a string with its measured size. The constructor takes width before height,
 * the reverse of the field order.
 */
package com.oplus.sdp.text;

public final class CharMetrics {
    public final String text;
    public final float height;
    public final float width;

    public CharMetrics(String text, float width, float height) {
        this.text = text;
        this.height = height;
        this.width = width;
    }
}
