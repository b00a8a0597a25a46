/*
 * A final class with no members that only extends the empty AbstractInputBase.
 */
package com.oplus.sdp.notification;

public final class InputSession extends AbstractInputBase {
}
