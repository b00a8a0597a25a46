/*
 * Lazily builds and caches the gRPC method descriptor for ClipboardFileService/getUriContent, a
 * bidirectional stream that sends Clipboard.Uri messages and receives Clipboard.UriContent
 * messages. Double-checked locking on the class object lets concurrent first calls share one built
 * descriptor, and later calls read the volatile field without locking.
 */
package com.oplus.padconnect;

import com.oplus.sdp.notification.ClipboardBinder;
import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;
import io.grpc.protobuf.ProtoUtils;

public abstract class ClipboardFileServiceMethods {
    public static volatile ServiceDescriptor serviceDescriptor;
    public static volatile MethodDescriptor getUriContentMethod;

    public static MethodDescriptor getGetUriContentMethod() {
        MethodDescriptor result = getUriContentMethod;
        if (result == null) {
            synchronized (ClipboardFileServiceMethods.class) {
                // Read again inside the lock, because another thread may have built the descriptor
                // between the unlocked check and getting the lock.
                result = getUriContentMethod;
                if (result == null) {
                    MethodDescriptor.Builder b = MethodDescriptor.newBuilder();
                    b.setType(MethodDescriptor.MethodType.BIDI_STREAMING);
                    b.setFullMethodName(MethodDescriptor.generateFullMethodName("ClipboardFileService", "getUriContent"));
                    b.setSampledToLocalTracing(true);
                    b.setRequestMarshaller(ProtoUtils.marshaller(Clipboard.Uri.getDefaultInstance()));
                    b.setResponseMarshaller(ProtoUtils.marshaller(Clipboard.UriContent.getDefaultInstance()));
                    b.setSchemaDescriptor(new ClipboardBinder());
                    getUriContentMethod = result = b.build();
                }
            }
        }
        return result;
    }
}
