package com.oplus.sdp.reflect.descriptors;

import com.oplus.sdp.function.Function0;

/**
 * Getter function of a property.
 */
public interface PropertyGetter extends SimpleFunctionDescriptor, Function0 {
}
