/*
 * An empty final class whose instances carry no data at all.
 */
package com.oplus.sdp.capsule2;

public final class CapsuleToken {
}
