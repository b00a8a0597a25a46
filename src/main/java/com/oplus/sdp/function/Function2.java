package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Both arguments and the result are Object; position is the only thing distinguishing them.
 */
public interface Function2 extends Annotations {
    Object invoke(Object one, Object two);
}
