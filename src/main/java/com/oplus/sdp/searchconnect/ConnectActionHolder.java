/*
 * Empty marker interface; StartServiceClickListener casts its instances to EventBus.
 */
package com.oplus.sdp.searchconnect;

public interface ConnectActionHolder {
}
