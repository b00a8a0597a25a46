package com.oplus.padconnect;

import com.oplus.sdp.notification.TextInputHandler;
import com.oplus.sdp.config2.FileServiceDescriptor;
import com.oplus.sdp.config2.MethodDescriptorBuilder;
import com.oplus.sdp.config2.MethodType;
import com.oplus.sdp.config2.MethodDescriptor;
import com.oplus.sdp.proto.ProtoMessageFactory;

/**
 * Lazily built, cached descriptors for the two ClipBoardService methods.
 */
public abstract class ClipboardServiceMethods {
    public static volatile FileServiceDescriptor serviceDescriptor;
    public static volatile MethodDescriptor getClipDataMethod;
    public static volatile MethodDescriptor copyToClipMethod;

    /**
     * Double-checked locking. The volatile field lets other threads see a fully built descriptor,
     * and the lock ensures only one is built.
     */
    public static MethodDescriptor getCopyToClipMethod() {
        MethodDescriptor result = copyToClipMethod;
        if (result == null) {
            synchronized (ClipboardServiceMethods.class) {
                result = copyToClipMethod;
                if (result == null) {
                    MethodDescriptorBuilder b = MethodDescriptor.newBuilder();
                    b.type = MethodType.CLIENT_STREAMING;
                    // The service name is spelled "ClipBoardService" with a capital B. The full
                    // method name must match the peer's exactly, so keep the spelling.
                    b.fullMethodName = MethodDescriptor.generateFullMethodName("ClipBoardService", "copyToClip");
                    b.sampledToLocalTracing = true;
                    // The client streams ClipData in and receives a single Result back.
                    b.requestMarshaller = ProtoMessageFactory.wrap(Clipboard.ClipData.getDefaultInstance());
                    b.responseMarshaller = ProtoMessageFactory.wrap(Clipboard.Result.getDefaultInstance());
                    b.schemaDescriptor = new TextInputHandler();
                    copyToClipMethod = result = b.build();
                }
            }
        }
        return result;
    }

    public static MethodDescriptor getGetClipDataMethod() {
        // Same double-checked pattern as getCopyToClipMethod.
        MethodDescriptor result = getClipDataMethod;
        if (result == null) {
            synchronized (ClipboardServiceMethods.class) {
                result = getClipDataMethod;
                if (result == null) {
                    MethodDescriptorBuilder b = MethodDescriptor.newBuilder();
                    b.type = MethodType.SERVER_STREAMING;
                    b.fullMethodName = MethodDescriptor.generateFullMethodName("ClipBoardService", "getClipData");
                    b.sampledToLocalTracing = true;
                    b.requestMarshaller = ProtoMessageFactory.wrap(Clipboard.Type.getDefaultInstance());
                    // One Type request is answered with a stream of ClipData.
                    b.responseMarshaller = ProtoMessageFactory.wrap(Clipboard.ClipData.getDefaultInstance());
                    b.schemaDescriptor = new TextInputHandler();
                    getClipDataMethod = result = b.build();
                }
            }
        }
        return result;
    }
}
