package com.oplus.sdp.reflect.descriptors;

/**
 * AnnotatedDeclaration that also exposes the lateinit and const modifier flags.
 */
public interface VariableDescriptor extends AnnotatedDeclaration {
    /**
     * Returns true if this property is a `lateinit` property.
     */
    boolean isLateinit();

    /**
     * Returns true if this property has a `const` modifier.
     */
    boolean isConst();
}
