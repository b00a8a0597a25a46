/*
 * Empty interface with no methods; implementing it adds no behavior.
 */
package com.oplus.sdp.connectui;

public interface ConnectFailedCallback {
}
