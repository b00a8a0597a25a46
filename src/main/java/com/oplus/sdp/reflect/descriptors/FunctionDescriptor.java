package com.oplus.sdp.reflect.descriptors;

import kotlin.Function;

public interface FunctionDescriptor extends AnnotatedDeclaration, Function {
    /**
     * Returns true if this function is external.
     */
    boolean isExternal();

    /**
     * Returns true if this function is a suspending function.
     */
    boolean isSuspend();

    /**
     * Returns true if this function is an operator function.
     */
    boolean isOperator();

    /**
     * Returns true if this function is an infix function.
     */
    boolean isInfix();

    /**
     * Returns true if this function is an inline function.
     */
    boolean isInline();
}
