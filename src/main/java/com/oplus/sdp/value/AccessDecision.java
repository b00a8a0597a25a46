/*
 * Four access outcomes: allow, undecided, or one of two blocking levels.
 */
package com.oplus.sdp.value;

public enum AccessDecision {
    ALLOW,
    INDECISIVE,
    BLOCK_INACCESSIBLE,
    BLOCK_ALL
}
