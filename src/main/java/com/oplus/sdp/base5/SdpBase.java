/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.oplus.sdp.base5;

public abstract class SdpBase {
}
