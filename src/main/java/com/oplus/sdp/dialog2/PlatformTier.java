/*
 * Three ordered platform tiers; declaration order gives them ordinals 0, 1 and 2.
 */
package com.oplus.sdp.dialog2;

public enum PlatformTier {
    LOW_END_PLATFORM,
    MIDDLE_END_PLATFORM,
    HIGH_END_PLATFORM
}
