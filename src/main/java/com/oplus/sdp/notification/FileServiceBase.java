package com.oplus.sdp.notification;

import com.oplus.sdp.bg.Observer;
import com.oplus.sdp.bg.UnaryMethod;
import com.oplus.sdp.config2.BindableRpcService;
import com.oplus.sdp.config2.FileServiceDescriptor;
import com.oplus.sdp.config2.ServiceBuilder;
import com.oplus.sdp.config2.ServiceDefinition;

/**
 * Subclasses supply the five file operations, and bindService wires each one to its RPC method.
 */
public abstract class FileServiceBase implements BindableRpcService {
    public abstract void createFile(FileTransferInfo fileTransferInfo, Observer observer);

    public abstract void deleteFile(FileTransferInfo fileTransferInfo, Observer observer);

    public abstract void openFile(FileTransferInfo fileTransferInfo, Observer observer);

    public abstract void readFile(FileTransferInfo fileTransferInfo, Observer observer);

    public abstract Observer writeFile(Observer observer);

    @Override
    public final ServiceDefinition bindService() {
        // The shared descriptor is built lazily, once, under the CommonUtils class lock. The
        // second read inside the lock stops two threads that both saw null from building it twice.
        FileServiceDescriptor fileServiceDescriptor = CommonUtils.fileServiceDescriptor;
        if (fileServiceDescriptor == null) {
            synchronized (CommonUtils.class) {
                fileServiceDescriptor = CommonUtils.fileServiceDescriptor;
                if (fileServiceDescriptor == null) {
                    ServiceBuilder serviceBuilder = new ServiceBuilder("FileService", 0);
                    serviceBuilder.serviceHandler = new InputServiceFacade();
                    serviceBuilder.addMethod(CommonUtils.getCreateFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getDeleteFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getOpenFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getReadFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getWriteFileMethod());
                    fileServiceDescriptor = new FileServiceDescriptor(serviceBuilder);
                    CommonUtils.fileServiceDescriptor = fileServiceDescriptor;
                }
            }
        }
        // The descriptor is shared, but the handlers are created on every call and bound to this
        // instance. Each call therefore returns a new definition.
        ServiceBuilder serviceBuilder2 = new ServiceBuilder(fileServiceDescriptor, 0);
        // The first FileOperationDispatcher argument selects the operation: 0 create, 1 delete, 2
        // open, 3 read, 4 write. It has to stay in step with the method registered on the same
        // line.
        serviceBuilder2.addMethodHandler(CommonUtils.getCreateFileMethod(), new UnaryMethod(1, new FileOperationDispatcher(0, 0, this), false));
        serviceBuilder2.addMethodHandler(CommonUtils.getDeleteFileMethod(), new UnaryMethod(1, new FileOperationDispatcher(1, 0, this), false));
        serviceBuilder2.addMethodHandler(CommonUtils.getOpenFileMethod(), new UnaryMethod(1, new FileOperationDispatcher(2, 0, this), false));
        serviceBuilder2.addMethodHandler(CommonUtils.getReadFileMethod(), new UnaryMethod(1, new FileOperationDispatcher(3, 0, this), true));
        serviceBuilder2.addMethodHandler(CommonUtils.getWriteFileMethod(), new UnaryMethod(0, new FileOperationDispatcher(4, 0, this), true));
        return serviceBuilder2.build();
    }
}
