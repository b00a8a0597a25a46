package com.oplus.sdp.animation3;

public final class ScaleSize {
    public float width;
    public float height;

    /** Default constructor. */
    public ScaleSize() {
        this(1.0f, 1.0f);
    }

    /** Creates a size with the given width and height. */
    public ScaleSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final String toString() {
        // Prints as, for example, 1.0x1.0.
        return width + "x" + height;
    }
}
