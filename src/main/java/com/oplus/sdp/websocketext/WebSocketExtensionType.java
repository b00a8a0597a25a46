/*
 * Interface extending Netty's WebSocketExtension that adds no members of its own.
 */
package com.oplus.sdp.websocketext;

import io.netty.handler.codec.http.websocketx.extensions.WebSocketExtension;

public interface WebSocketExtensionType extends WebSocketExtension {
}
