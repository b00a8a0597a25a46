package com.oplus.sdp.notification;

/**
 * Schema descriptor of the InputService descriptor; it adds nothing to InputProtoBase.
 */
public final class InputServiceSchema extends InputProtoBase {
}
