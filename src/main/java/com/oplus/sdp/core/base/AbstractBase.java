/*
 * Empty abstract base class with no fields, methods or constructor logic.
 */
package com.oplus.sdp.core.base;

public abstract class AbstractBase {

}
