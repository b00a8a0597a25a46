/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.oplus.sdp.connectui;

public interface ActivityStateCallback {
}
