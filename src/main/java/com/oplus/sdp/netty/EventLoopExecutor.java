/*
 * Netty EventExecutor under this package's name, adding no methods of its own.
 */
package com.oplus.sdp.netty;

import io.netty.util.concurrent.EventExecutor;

public interface EventLoopExecutor extends EventExecutor {
}
