package com.oplus.sdp.function;

import com.oplus.sdp.nh.Annotations;

/**
 * invoke returns a plain Object, so any narrower type needs a caller-side cast.
 */
public interface Function0 extends Annotations {
    Object invoke();
}
