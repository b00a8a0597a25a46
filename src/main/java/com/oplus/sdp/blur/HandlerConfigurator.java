/*
 * Declares a single configure step that returns a HandlerConfigurator, so calls can be chained.
 */
package com.oplus.sdp.blur;

import com.oplus.sdp.params.HandlerParams;

public interface HandlerConfigurator {
    HandlerConfigurator configure(HandlerTarget configTarget, HandlerParams handlerParams);
}
