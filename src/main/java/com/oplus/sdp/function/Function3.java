/*
 * Declares a three-argument callback over untyped Objects, marked as a kotlin.Function.
 */
package com.oplus.sdp.function;

import kotlin.Function;

public interface Function3 extends Function {
    Object invoke(Object one, Object two, Object three);
}
