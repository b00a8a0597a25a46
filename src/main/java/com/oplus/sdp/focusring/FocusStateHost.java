/*
 * Callbacks through which a FocusStateController's host receives state, lifecycle and explicit
 * focus changes.
 */
package com.oplus.sdp.focusring;

public interface FocusStateHost {
    void applyState(int stateAttr);

    void onAttach();

    void onDetach();

    void setFocusState(boolean hasFocus, boolean enabled, int stateAttr, boolean animated);
}
