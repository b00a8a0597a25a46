/*
 * Joins Netty's Future and java.util.concurrent.ScheduledFuture in one type, so an implementation
 * must meet both contracts, including getDelay and compareTo from Delayed.
 */
package com.oplus.sdp.netty;

import io.netty.util.concurrent.Future;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledTaskFuture extends Future, ScheduledFuture {
}
