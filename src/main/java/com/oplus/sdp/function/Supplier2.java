/*
 * Declares a no-argument get returning an Object, marked as a kotlin.Function.
 */
package com.oplus.sdp.function;

import kotlin.Function;

public interface Supplier2 extends Function {
    Object get();
}
