/*
 * Declares a no-argument callback returning an Object, marked as a kotlin.Function.
 */
package com.oplus.sdp.function;

import kotlin.Function;

public interface Function0 extends Function {
    Object invoke();
}
