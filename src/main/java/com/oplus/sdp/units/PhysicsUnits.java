package com.oplus.sdp.units;

/**
 * Pixels per physics-world unit: positions are divided by it on the way into the world and
 * multiplied on the way out.
 */
public final class PhysicsUnits {
    public static float unitScale = 100.0f;

    private PhysicsUnits() {
    }
}
