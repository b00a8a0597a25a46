package com.oplus.padconnect;

import com.oplus.sdp.notification.ClipboardBinder;
import com.oplus.sdp.config2.FileServiceDescriptor;
import com.oplus.sdp.config2.MethodDescriptorBuilder;
import com.oplus.sdp.config2.MethodType;
import com.oplus.sdp.config2.MethodDescriptor;
import com.oplus.sdp.proto.ProtoMessageFactory;

/**
 * Cached descriptor for ClipboardFileService. This service name uses a lowercase "b", unlike
 * "ClipBoardService".
 */
public abstract class ClipboardFileServiceMethods {
    public static volatile FileServiceDescriptor serviceDescriptor;
    public static volatile MethodDescriptor getUriContentMethod;

    /**
     * Double-checked locking on the volatile field, so the descriptor is built once and published
     * to all threads.
     */
    public static MethodDescriptor getGetUriContentMethod() {
        MethodDescriptor result = getUriContentMethod;
        if (result == null) {
            synchronized (ClipboardFileServiceMethods.class) {
                result = getUriContentMethod;
                if (result == null) {
                    MethodDescriptorBuilder b = MethodDescriptor.newBuilder();
                    // Both sides stream: Uri requests in one direction, UriContent responses in
                    // the other.
                    b.type = MethodType.BIDI_STREAMING;
                    b.fullMethodName = MethodDescriptor.generateFullMethodName("ClipboardFileService", "getUriContent");
                    b.sampledToLocalTracing = true;
                    b.requestMarshaller = ProtoMessageFactory.wrap(Clipboard.Uri.getDefaultInstance());
                    b.responseMarshaller = ProtoMessageFactory.wrap(Clipboard.UriContent.getDefaultInstance());
                    b.schemaDescriptor = new ClipboardBinder();
                    getUriContentMethod = result = b.build();
                }
            }
        }
        return result;
    }
}
