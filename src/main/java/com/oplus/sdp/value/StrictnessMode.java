/*
 * Three strictness levels: lenient, a legacy strict mode, and strict.
 */
package com.oplus.sdp.value;

public enum StrictnessMode {
    LENIENT,
    LEGACY_STRICT,
    STRICT
}
