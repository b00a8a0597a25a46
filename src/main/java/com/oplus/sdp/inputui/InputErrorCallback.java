/*
 * Declares no members, so implementing it adds no methods.
 */
package com.oplus.sdp.inputui;

public interface InputErrorCallback {
}
