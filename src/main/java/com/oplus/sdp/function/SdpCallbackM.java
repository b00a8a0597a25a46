/*
 * Empty interface whose only role is to be a kotlin.Function subtype.
 */
package com.oplus.sdp.function;

import kotlin.Function;

public interface SdpCallbackM extends Function {
}
