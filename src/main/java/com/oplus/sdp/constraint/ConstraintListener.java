/*
 * Empty marker interface that declares no methods for implementers.
 */
package com.oplus.sdp.constraint;

public interface ConstraintListener {
}
