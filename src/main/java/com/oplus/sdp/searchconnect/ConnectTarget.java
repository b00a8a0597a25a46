/*
 * Empty marker interface; AllowClickListener casts its instances to ReadProtectionKeyManager.
 */
package com.oplus.sdp.searchconnect;

public interface ConnectTarget {
}
