/*
 * Declares an empty final class that has no fields or methods.
 */
package com.oplus.sdp.reserved;

public final class ReservedPlaceholder {
}
