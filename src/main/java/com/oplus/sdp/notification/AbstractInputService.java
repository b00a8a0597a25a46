/*
 * Sets up the gRPC server binding for a service called "InputService" that has a single
 * client-streaming method. Subclasses supply inputToTextbox, which follows gRPC's client-streaming
 * shape: it takes an observer and returns an observer. bindService builds the service descriptor
 * once and keeps it in the static field ViewUtils2.serviceDescriptor, so every instance reuses it.
 * It then pairs the method descriptor with a FileOperationDispatcher that holds this instance.
 */
package com.oplus.sdp.notification;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public abstract class AbstractInputService implements BindableService {
    public abstract StreamObserver inputToTextbox(StreamObserver observer);

    @Override
    public final ServerServiceDefinition bindService() {
        // Lazily create the shared service descriptor (double-checked locking)
        ServiceDescriptor serviceDescriptor = ViewUtils2.serviceDescriptor;
        // Reading the static field into a local and checking it again inside the lock means
        // concurrent first calls build the descriptor only once.
        if (serviceDescriptor == null) {
            synchronized (ViewUtils2.class) {
                serviceDescriptor = ViewUtils2.serviceDescriptor;
                if (serviceDescriptor == null) {
                    ServiceDescriptor.Builder descriptorBuilder = ServiceDescriptor.newBuilder("InputService");
                    descriptorBuilder.setSchemaDescriptor(new InputServiceSchema());
                    descriptorBuilder.addMethod(ViewUtils2.getInputMethodDescriptor());
                    serviceDescriptor = descriptorBuilder.build();
                    ViewUtils2.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        ServerServiceDefinition.Builder serviceBuilder = ServerServiceDefinition.builder(serviceDescriptor);
        // The handler must be bound to the same method descriptor that was added to the service
        // descriptor, because gRPC rejects a definition whose methods do not match its descriptor.
        serviceBuilder.addMethod(ViewUtils2.getInputMethodDescriptor(), ServerCalls.asyncClientStreamingCall(new FileOperationDispatcher(0, 1, this)));
        return serviceBuilder.build();
    }
}
