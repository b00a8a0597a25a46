/*
 * Sets up the gRPC server binding for "ClipBoardService", which has two methods: a
 * server-streaming getClipData and a client-streaming copyToClip. The concrete behaviour comes
 * from the ClipboardService interface, which subclasses implement. The service descriptor is built
 * lazily under a lock on ClipboardServiceMethods and kept in that class's static field, so all
 * instances share one descriptor. Each method gets its own ClipboardServiceHandler that wraps this
 * instance.
 */
package com.oplus.sdp.notification;

import com.oplus.padconnect.ClipboardService;
import com.oplus.padconnect.ClipboardServiceHandler;
import com.oplus.padconnect.ClipboardServiceMethods;
import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.ServerCalls;

public abstract class ClipBoardServiceBase implements BindableService, ClipboardService {
    @Override
    public final ServerServiceDefinition bindService() {
        // Lazily create the shared service descriptor (double-checked locking)
        ServiceDescriptor serviceDescriptor = ClipboardServiceMethods.serviceDescriptor;
        if (serviceDescriptor == null) {
            synchronized (ClipboardServiceMethods.class) {
                serviceDescriptor = ClipboardServiceMethods.serviceDescriptor;
                // A second null check after taking the lock stops two threads that both saw null
                // from each building and storing a descriptor.
                if (serviceDescriptor == null) {
                    ServiceDescriptor.Builder descriptorBuilder = ServiceDescriptor.newBuilder("ClipBoardService");
                    descriptorBuilder.setSchemaDescriptor(new TextboxInputHandler());
                    descriptorBuilder.addMethod(ClipboardServiceMethods.getCopyToClipMethod());
                    descriptorBuilder.addMethod(ClipboardServiceMethods.getGetClipDataMethod());
                    serviceDescriptor = descriptorBuilder.build();
                    ClipboardServiceMethods.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        ServerServiceDefinition.Builder serviceBuilder = ServerServiceDefinition.builder(serviceDescriptor);
        // Both method descriptors registered in the descriptor need a handler here, because gRPC
        // refuses a definition with an unbound method. The two handlers differ only in their
        // integer argument.
        serviceBuilder.addMethod(ClipboardServiceMethods.getGetClipDataMethod(), ServerCalls.asyncServerStreamingCall(new ClipboardServiceHandler(this, 0)));
        serviceBuilder.addMethod(ClipboardServiceMethods.getCopyToClipMethod(), ServerCalls.asyncClientStreamingCall(new ClipboardServiceHandler(this, 1)));
        return serviceBuilder.build();
    }
}
