/*
 * Empty callback interface for tabs that declares no methods.
 */
package com.oplus.sdp.tabs;

public interface TabCallback {
}
