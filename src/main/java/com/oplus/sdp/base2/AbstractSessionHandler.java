/*
 * Empty abstract base type with no fields or methods, so subclasses start from plain Object
 * behaviour.
 */
package com.oplus.sdp.base2;

public abstract class AbstractSessionHandler {
}
