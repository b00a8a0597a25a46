/*
 * Declares an empty abstract class that has no fields or methods.
 */
package com.oplus.sdp.support2;

public abstract class AbstractSupport {
}
