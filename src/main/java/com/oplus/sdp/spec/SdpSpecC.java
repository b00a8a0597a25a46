/*
 * Declares an empty abstract type with no members of its own.
 */
package com.oplus.sdp.spec;

public abstract class SdpSpecC {
}
