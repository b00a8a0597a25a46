/*
 * Marker subtype of FunctionDescriptor that adds no members of its own.
 */
package com.oplus.sdp.reflect.descriptors;

public interface SimpleFunctionDescriptor extends FunctionDescriptor {
}
