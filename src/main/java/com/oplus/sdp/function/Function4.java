package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * Four Object arguments in fixed order; nothing here checks their types or nullness.
 */
public interface Function4 extends Annotations {
    Object invoke(Object one, Object two, Object three, Object four);
}
