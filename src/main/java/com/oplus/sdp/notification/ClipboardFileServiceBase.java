/*
 * Turns a ClipboardFileService implementation into a gRPC ServerServiceDefinition that has one
 * bidirectional streaming method. The service descriptor is built lazily once and stored in
 * ClipboardFileServiceMethods, where it is shared with every later bind. Each call to bindService
 * creates a new FileOperationDispatcher that holds this instance.
 */
package com.oplus.sdp.notification;

import com.oplus.padconnect.ClipboardFileService;
import com.oplus.padconnect.ClipboardFileServiceMethods;
import io.grpc.BindableService;
import io.grpc.MethodDescriptor;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.ServerCalls;

public abstract class ClipboardFileServiceBase implements BindableService, ClipboardFileService {
    @Override
    public final ServerServiceDefinition bindService() {
        ServiceDescriptor descriptor = ClipboardFileServiceMethods.serviceDescriptor;
        if (descriptor == null) {
            // Builds the shared service descriptor once, guarded by double-checked locking.
            synchronized (ClipboardFileServiceMethods.class) {
                // Re-read inside the lock so that a thread which waited does not build a second
                // descriptor.
                descriptor = ClipboardFileServiceMethods.serviceDescriptor;
                if (descriptor == null) {
                    ServiceDescriptor.Builder descriptorBuilder = ServiceDescriptor.newBuilder("ClipboardFileService");
                    descriptorBuilder.setSchemaDescriptor(new ProtoSubclass());
                    descriptorBuilder.addMethod(ClipboardFileServiceMethods.getGetUriContentMethod());
                    descriptor = descriptorBuilder.build();
                    // Stored for all later binds, which then skip the lock entirely.
                    ClipboardFileServiceMethods.serviceDescriptor = descriptor;
                }
            }
        }

        ServerServiceDefinition.Builder serviceBuilder = ServerServiceDefinition.builder(descriptor);
        MethodDescriptor method = ClipboardFileServiceMethods.getGetUriContentMethod();
        // The dispatcher receives this instance, so incoming stream calls reach the subclass
        // implementation.
        FileOperationDispatcher dispatcher = new FileOperationDispatcher(0, 2, this);
        // Registers the dispatcher as a bidirectional streaming handler for the GetUriContent
        // method descriptor.
        serviceBuilder.addMethod(method, ServerCalls.asyncBidiStreamingCall(dispatcher));
        ServerServiceDefinition boundService = serviceBuilder.build();
        return boundService;
    }
}
