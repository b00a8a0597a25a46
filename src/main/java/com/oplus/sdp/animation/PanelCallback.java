/*
 * An empty interface with no members, so implementing it adds no methods.
 */
package com.oplus.sdp.animation;

public interface PanelCallback {
}
