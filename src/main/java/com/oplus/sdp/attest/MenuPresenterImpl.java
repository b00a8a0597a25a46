/*
 * Final concrete subclass of SdpUtils that adds no members of its own.
 */
package com.oplus.sdp.attest;

public final class MenuPresenterImpl extends SdpUtils {
}
