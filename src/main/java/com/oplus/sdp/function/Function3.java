package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Three Object arguments, one Object result; callers and implementers must agree on order.
 */
public interface Function3 extends Annotations {
    Object invoke(Object one, Object two, Object three);
}
