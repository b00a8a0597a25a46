/*
 * Empty marker type; listeners cast the stored find-page callback from it.
 */
package com.oplus.sdp.connectui;

public interface ConnectActionTarget {
}
