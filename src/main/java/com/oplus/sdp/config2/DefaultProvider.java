package com.oplus.sdp.config2;

/**
 * A service provider found by ConnectPadUtil.loadServices: it can be switched off, and the
 * enabled ones are ordered by priority.
 */
public interface DefaultProvider {
    boolean isEnabled();

    int priority();
}
