/*
 * Unchecked runtime exception that carries only a message and adds no other state.
 */
package com.oplus.sdp.fragment.transition;

import android.util.AndroidRuntimeException;

public final class FragmentTransitionException extends AndroidRuntimeException {
    public FragmentTransitionException(String errMsg) {
        super(errMsg);
    }
}
