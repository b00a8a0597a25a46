package com.oplus.sdp.params;

/**
 * The parameters a HandlerConfigurator applies to its target; update hands in a new value, as a
 * MultiActionTask of action 2 does from its handler.
 */
public interface HandlerParams {
    void update(int value);
}
