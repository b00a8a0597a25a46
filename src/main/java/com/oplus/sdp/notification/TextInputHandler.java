/*
 * A final class with no members that only extends the empty InputHandlerBase.
 */
package com.oplus.sdp.notification;

public final class TextInputHandler extends InputHandlerBase {

}
