package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Argument and result are both Object; no type is checked at this boundary.
 */
public interface Function1 extends Annotations {
    Object invoke(Object one);
}
