/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.oplus.sdp.base6;

public abstract class AbstractHelper {
}
