/*
 * TextStyle.hashCode mixes in the ordinal, so reordering these constants changes style hashes.
 */
package com.oplus.sdp.text;

public enum TextAlignment {
    LEFT_ALIGN,
    RIGHT_ALIGN,
    CENTER
}
