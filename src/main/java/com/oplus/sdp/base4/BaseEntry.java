/*
 * Empty abstract base type declaring no fields or methods of its own.
 */
package com.oplus.sdp.base4;

public abstract class BaseEntry {
}
