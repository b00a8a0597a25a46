/*
 * Turns a protobuf message into a gRPC marshaller for its type through ProtoUtils.
 */
package com.oplus.sdp.proto;

import com.google.protobuf.Message;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;

public abstract class ProtoMessageFactory {
    /**
     * The passed message serves as the default instance whose parser decodes incoming bytes.
     */
    public static <T extends Message> MethodDescriptor.Marshaller<T> wrap(T message) {
        return ProtoUtils.marshaller(message);
    }
}
