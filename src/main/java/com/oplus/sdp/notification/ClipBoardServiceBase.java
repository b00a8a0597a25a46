package com.oplus.sdp.notification;

import com.oplus.padconnect.ClipboardService;
import com.oplus.padconnect.ClipboardServiceHandler;
import com.oplus.padconnect.ClipboardServiceMethods;
import com.oplus.sdp.channel.MethodHandler;
import com.oplus.sdp.config2.ServiceBinding;
import com.oplus.sdp.config2.ServiceBuilder;
import com.oplus.sdp.config2.ServiceDescriptor;
import com.oplus.sdp.config2.ServiceProvider;

/**
 * Clipboard service base. Subclasses implement ClipboardService, and bindService routes both
 * clipboard methods to them.
 */
public abstract class ClipBoardServiceBase implements ServiceProvider, ClipboardService {
    @Override
    public final ServiceBinding bindService() {
        // Lazily create the shared service descriptor (double-checked locking)
        ServiceDescriptor serviceDescriptor = ClipboardServiceMethods.serviceDescriptor;
        // The descriptor is cached in a static field on ClipboardServiceMethods and shared by
        // every instance.
        if (serviceDescriptor == null) {
            synchronized (ClipboardServiceMethods.class) {
                // Re-checked under the lock so only one descriptor is ever published.
                serviceDescriptor = ClipboardServiceMethods.serviceDescriptor;
                if (serviceDescriptor == null) {
                    ServiceBuilder descriptorBuilder = new ServiceBuilder("ClipBoardService", 0);
                    descriptorBuilder.schemaDescriptor = new TextboxInputHandler();
                    // Both methods added to the descriptor must also be bound below, with the same
                    // descriptor objects.
                    descriptorBuilder.addMethod(ClipboardServiceMethods.getCopyToClipMethod());
                    descriptorBuilder.addMethod(ClipboardServiceMethods.getGetClipDataMethod());
                    serviceDescriptor = new ServiceDescriptor(descriptorBuilder);
                    ClipboardServiceMethods.serviceDescriptor = serviceDescriptor;
                }
            }
        }
        // A new binding is built on each call, with handlers that call back into this instance.
        ServiceBuilder serviceBuilder = new ServiceBuilder(serviceDescriptor, 0);
        serviceBuilder.bindMethod(ClipboardServiceMethods.getCopyToClipMethod(), new MethodHandler(1, new ClipboardServiceHandler(this, 0), true));
        serviceBuilder.bindMethod(ClipboardServiceMethods.getGetClipDataMethod(), new MethodHandler(0, new ClipboardServiceHandler(this, 1), false));
        return serviceBuilder.build();
    }
}
