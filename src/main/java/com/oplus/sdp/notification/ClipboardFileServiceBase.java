package com.oplus.sdp.notification;

import com.oplus.padconnect.ClipboardFileService;
import com.oplus.padconnect.ClipboardFileServiceMethods;
import com.oplus.sdp.rpc.BindableRpcService;
import com.oplus.sdp.rpc.BoundService;
import com.oplus.sdp.config2.FileServiceDescriptor;
import com.oplus.sdp.rpc.RpcMethod;
import com.oplus.sdp.rpc.ServiceBuilder;
import com.oplus.sdp.stub.UnaryMethod;

/**
 * Binds ClipboardFileService to the RPC layer. Subclasses supply the service methods that the
 * dispatcher calls.
 */
public abstract class ClipboardFileServiceBase implements BindableRpcService, ClipboardFileService {
    @Override
    public final BoundService bindService() {
        FileServiceDescriptor descriptor = ClipboardFileServiceMethods.serviceDescriptor;
        if (descriptor == null) {
            // Builds the shared service descriptor once, guarded by double-checked locking.
            synchronized (ClipboardFileServiceMethods.class) {
                // Read again under the lock, since another thread may have stored the descriptor
                // between the first check and entering this block.
                descriptor = ClipboardFileServiceMethods.serviceDescriptor;
                if (descriptor == null) {
                    ServiceBuilder descriptorBuilder = new ServiceBuilder("ClipboardFileService", 0);
                    descriptorBuilder.serviceImpl = new ProtoSubclass();
                    descriptorBuilder.addDescriptor(ClipboardFileServiceMethods.getGetUriContentMethod());
                    descriptor = new FileServiceDescriptor(descriptorBuilder);
                    ClipboardFileServiceMethods.serviceDescriptor = descriptor;
                }
            }
        }

        // Only the descriptor is shared. Each call builds a new BoundService whose dispatcher
        // targets this instance.
        ServiceBuilder serviceBuilder = new ServiceBuilder(descriptor, 0);
        RpcMethod method = ClipboardFileServiceMethods.getGetUriContentMethod();
        FileOperationDispatcher dispatcher = new FileOperationDispatcher(0, 2, this);
        serviceBuilder.addMethod(method, new UnaryMethod(0, dispatcher, true));
        BoundService boundService = serviceBuilder.build();
        return boundService;
    }
}
