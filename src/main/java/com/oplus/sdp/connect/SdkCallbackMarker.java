/*
 * Empty marker interface; QrCodeAction and ErrorHandler cast its instances to TypedHolder.
 */
package com.oplus.sdp.connect;

public interface SdkCallbackMarker {
}
