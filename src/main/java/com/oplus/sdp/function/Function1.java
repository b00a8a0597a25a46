/*
 * Declares a one-argument callback taking and returning untyped Objects, marked as a
 * kotlin.Function.
 */
package com.oplus.sdp.function;

import kotlin.Function;

public interface Function1 extends Function {
    Object invoke(Object one);
}
