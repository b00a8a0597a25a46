/*
 * Abstract class with no members, usable only as a common supertype.
 */
package com.oplus.sdp.support;

public abstract class SdpBase {
}
