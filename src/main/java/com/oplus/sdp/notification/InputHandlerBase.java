/*
 * An empty abstract base class extended by TextInputHandler and TextboxInputHandler.
 */
package com.oplus.sdp.notification;

public abstract class InputHandlerBase {
}
