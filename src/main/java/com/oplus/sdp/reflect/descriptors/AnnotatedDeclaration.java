package com.oplus.sdp.reflect.descriptors;

/**
 * A named element which carries annotations.
 */
public interface AnnotatedDeclaration extends Named, Annotated {}
