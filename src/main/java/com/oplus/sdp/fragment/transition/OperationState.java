/*
 * Three states: no operation, adding, or removing.
 */
package com.oplus.sdp.fragment.transition;

public enum OperationState {
    NONE,
    ADDING,
    REMOVING
}
