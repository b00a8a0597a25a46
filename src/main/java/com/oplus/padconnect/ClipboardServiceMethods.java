/*
 * Lazily builds and caches the two gRPC method descriptors of the clipboard service. copyToClip is
 * a client stream of Clipboard.ClipData answered by Clipboard.Result, and getClipData takes one
 * Clipboard.Type and streams back Clipboard.ClipData. Both getters use double-checked locking on
 * the same class monitor, so the two descriptors are built independently but never at the same
 * time, and later reads go through the volatile fields with no lock.
 */
package com.oplus.padconnect;

import com.oplus.sdp.notification.TextInputHandler;
import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;

public abstract class ClipboardServiceMethods {
    public static volatile ServiceDescriptor serviceDescriptor;
    public static volatile MethodDescriptor getClipDataMethod;
    public static volatile MethodDescriptor copyToClipMethod;

    public static MethodDescriptor getCopyToClipMethod() {
        MethodDescriptor result = copyToClipMethod;
        if (result == null) {
            synchronized (ClipboardServiceMethods.class) {
                // Read again under the lock so that two threads racing past the null check cannot
                // both build the descriptor.
                result = copyToClipMethod;
                if (result == null) {
                    MethodDescriptor.Builder b = MethodDescriptor.newBuilder();
                    b.setType(MethodDescriptor.MethodType.CLIENT_STREAMING);
                    // The service name is written here as ClipBoardService, and a peer's method
                    // name must match this exact spelling for calls to route.
                    b.setFullMethodName(MethodDescriptor.generateFullMethodName("ClipBoardService", "copyToClip"));
                    b.setSampledToLocalTracing(true);
                    b.setRequestMarshaller(ProtoUtils.marshaller(Clipboard.ClipData.getDefaultInstance()));
                    b.setResponseMarshaller(ProtoUtils.marshaller(Clipboard.Result.getDefaultInstance()));
                    b.setSchemaDescriptor(new TextInputHandler());
                    copyToClipMethod = result = b.build();
                }
            }
        }
        return result;
    }

    public static MethodDescriptor getGetClipDataMethod() {
        MethodDescriptor result = getClipDataMethod;
        if (result == null) {
            synchronized (ClipboardServiceMethods.class) {
                result = getClipDataMethod;
                if (result == null) {
                    MethodDescriptor.Builder b = MethodDescriptor.newBuilder();
                    b.setType(MethodDescriptor.MethodType.SERVER_STREAMING);
                    b.setFullMethodName(MethodDescriptor.generateFullMethodName("ClipBoardService", "getClipData"));
                    b.setSampledToLocalTracing(true);
                    b.setRequestMarshaller(ProtoUtils.marshaller(Clipboard.Type.getDefaultInstance()));
                    b.setResponseMarshaller(ProtoUtils.marshaller(Clipboard.ClipData.getDefaultInstance()));
                    b.setSchemaDescriptor(new TextInputHandler());
                    // The field is assigned only after build returns, so unlocked readers see
                    // either null or a finished descriptor.
                    getClipDataMethod = result = b.build();
                }
            }
        }
        return result;
    }
}
