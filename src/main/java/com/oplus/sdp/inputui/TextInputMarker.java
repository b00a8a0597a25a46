/*
 * Empty marker interface; it declares no methods, so implementing it adds only a type tag.
 */
package com.oplus.sdp.inputui;

public interface TextInputMarker {
}
