package com.oplus.sdp.config2;

/**
 * The provider kind loadServices handles for accessor mode 9; like DefaultProvider it can be
 * switched off and carries a priority.
 */
public interface SpecialProvider {
    boolean isEnabled();

    int priority();
}
