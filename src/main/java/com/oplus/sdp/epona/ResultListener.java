/*
 * Callback interface through which a result is delivered as an InterceptorChain.
 */
package com.oplus.sdp.epona;

import com.oplus.sdp.common2.InterceptorChain;

public interface ResultListener {
    public void onResult(InterceptorChain result);
}
