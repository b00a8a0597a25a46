/*
 * Netty GenericFutureListener subtype that declares nothing extra, so implementers supply only
 * operationComplete.
 */
package com.oplus.sdp.netty;

import io.netty.util.concurrent.GenericFutureListener;

public interface FutureCompletionListener extends GenericFutureListener {
}
