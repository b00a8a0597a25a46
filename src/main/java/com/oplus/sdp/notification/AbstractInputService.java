package com.oplus.sdp.notification;

import com.oplus.sdp.channel.MethodHandler;
import com.oplus.sdp.channel.Observer;
import com.oplus.sdp.config2.ServiceBinding;
import com.oplus.sdp.config2.ServiceBuilder;
import com.oplus.sdp.config2.ServiceDescriptor;
import com.oplus.sdp.config2.ServiceProvider;

/**
 * Service base whose subclass supplies inputToTextbox; bindService wires that into a binding.
 */
public abstract class AbstractInputService implements ServiceProvider {
    public abstract Observer inputToTextbox(Observer observer);

    @Override
    public final ServiceBinding bindService() {
        // Lazily create the shared service descriptor (double-checked locking)
        ServiceDescriptor serviceDescriptor = ViewUtils2.serviceDescriptor;
        // The descriptor is cached in a static field, so all instances and subclasses share one
        // "InputService" descriptor.
        if (serviceDescriptor == null) {
            synchronized (ViewUtils2.class) {
                // Re-read under the lock so two racing threads do not both build and publish a
                // descriptor.
                serviceDescriptor = ViewUtils2.serviceDescriptor;
                if (serviceDescriptor == null) {
                    ServiceBuilder descriptorBuilder = new ServiceBuilder("InputService", 0);
                    descriptorBuilder.schemaDescriptor = new InputServiceSchema();
                    // The method added here must be the same descriptor bound below; both calls go
                    // through ViewUtils2.getInputMethodDescriptor().
                    descriptorBuilder.addMethod(ViewUtils2.getInputMethodDescriptor());
                    serviceDescriptor = new ServiceDescriptor(descriptorBuilder);
                    ViewUtils2.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        // Unlike the descriptor, the binding is rebuilt on every call and routes to this instance.
        ServiceBuilder serviceBuilder = new ServiceBuilder(serviceDescriptor, 0);
        serviceBuilder.bindMethod(ViewUtils2.getInputMethodDescriptor(), new MethodHandler(0, new FileOperationDispatcher(0, 1, this), false));
        return serviceBuilder.build();
    }
}
