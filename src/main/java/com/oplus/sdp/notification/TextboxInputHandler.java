/*
 * A final, memberless subclass of InputHandlerBase; ClipBoardServiceBase passes an instance as its
 * schema descriptor.
 */
package com.oplus.sdp.notification;

public final class TextboxInputHandler extends InputHandlerBase {
}
