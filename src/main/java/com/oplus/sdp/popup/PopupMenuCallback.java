/*
 * Empty type for popup menu callbacks; code here casts its instances to AnimationCache to reach
 * the target window.
 */
package com.oplus.sdp.popup;

public interface PopupMenuCallback {
}
