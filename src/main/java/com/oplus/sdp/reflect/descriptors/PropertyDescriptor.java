package com.oplus.sdp.reflect.descriptors;

import com.oplus.sdp.function.Function0;

/**
 * A property is also a Function0, separately from the PropertyGetter that getGetter returns.
 */
public interface PropertyDescriptor extends VariableDescriptor, Function0 {
    /**
     * Returns the getter of this property, which represents the read access to this property.
     */
    PropertyGetter getGetter();

    /**
     * Returns the delegate of this property.
     */
    Object getDelegate();
}
