/*
 * Declares an empty final class with no fields or methods.
 */
package com.oplus.sdp.capsule;

public final class CapsuleNamespace {
}
