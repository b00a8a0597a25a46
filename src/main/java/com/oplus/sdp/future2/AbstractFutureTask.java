/*
 * Empty abstract Runnable base with no members of its own.
 */
package com.oplus.sdp.future2;

public abstract class AbstractFutureTask implements Runnable {
}
