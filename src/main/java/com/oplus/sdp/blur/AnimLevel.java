/*
 * Ranks animation tiers from 1 (HIGN_END) to 4 (ULTRA_LOW_END), and valueOf(int) maps a number
 * back to its tier by a linear scan over values().
 */
package com.oplus.sdp.blur;

public enum AnimLevel {
    HIGN_END(1),
    MID_END(2),
    LOW_END(3),
    ULTRA_LOW_END(4);

    private final int mIntValue;

    private AnimLevel(int i) {
        this.mIntValue = i;
    }

    public int getIntValue() {
        return this.mIntValue;
    }

    public static AnimLevel valueOf(int i) {
        for (AnimLevel animLevel : values()) {
            if (animLevel.getIntValue() == i) {
                return animLevel;
            }
        }
        // Any int outside 1 to 4, such as 0 or 5, reaches this throw.
        throw new IllegalArgumentException("AnimLevel Invalid int value");
    }
}
