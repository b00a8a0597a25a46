/*
 * A final subclass of InputProtoBase that declares no members of its own.
 */
package com.oplus.sdp.notification;

public final class InputProtoHolder extends InputProtoBase {
}
