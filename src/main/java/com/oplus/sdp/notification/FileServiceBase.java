/*
 * Declares the five file operations a gRPC file service must implement and binds them into a
 * server definition. Create, delete and open are unary calls, read streams its replies back, and
 * write is bidirectional. bindService builds the shared service descriptor once, then routes each
 * method to a FileOperationDispatcher built with its own index and this instance.
 */
package com.oplus.sdp.notification;

import io.grpc.BindableService;
import io.grpc.ServerServiceDefinition;
import io.grpc.ServiceDescriptor;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

public abstract class FileServiceBase implements BindableService {
    public abstract void createFile(FileTransferInfo fileTransferInfo, StreamObserver observer);

    public abstract void deleteFile(FileTransferInfo fileTransferInfo, StreamObserver observer);

    public abstract void openFile(FileTransferInfo fileTransferInfo, StreamObserver observer);

    public abstract void readFile(FileTransferInfo fileTransferInfo, StreamObserver observer);

    /**
     * Returns the observer the runtime feeds incoming write messages to; replies go to the
     * observer passed in.
     */
    public abstract StreamObserver writeFile(StreamObserver observer);

    @Override
    public final ServerServiceDefinition bindService() {
        // The descriptor is built lazily and shared through CommonUtils; the second read under the
        // class lock stops two threads from both building it.
        ServiceDescriptor fileServiceDescriptor = CommonUtils.fileServiceDescriptor;
        if (fileServiceDescriptor == null) {
            synchronized (CommonUtils.class) {
                fileServiceDescriptor = CommonUtils.fileServiceDescriptor;
                if (fileServiceDescriptor == null) {
                    ServiceDescriptor.Builder serviceBuilder = ServiceDescriptor.newBuilder("FileService");
                    serviceBuilder.setSchemaDescriptor(new InputServiceFacade());
                    serviceBuilder.addMethod(CommonUtils.getCreateFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getDeleteFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getOpenFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getReadFileMethod());
                    serviceBuilder.addMethod(CommonUtils.getWriteFileMethod());
                    fileServiceDescriptor = serviceBuilder.build();
                    CommonUtils.fileServiceDescriptor = fileServiceDescriptor;
                }
            }
        }
        // Handlers must cover the same five methods added to the descriptor, because gRPC rejects
        // a definition that leaves a descriptor method without one.
        ServerServiceDefinition.Builder serviceBuilder2 = ServerServiceDefinition.builder(fileServiceDescriptor);
        // Each dispatcher gets a distinct index, 0 to 4, in the same order the methods were added
        // above, plus this service.
        serviceBuilder2.addMethod(CommonUtils.getCreateFileMethod(), ServerCalls.asyncUnaryCall(new FileOperationDispatcher(0, 0, this)));
        serviceBuilder2.addMethod(CommonUtils.getDeleteFileMethod(), ServerCalls.asyncUnaryCall(new FileOperationDispatcher(1, 0, this)));
        serviceBuilder2.addMethod(CommonUtils.getOpenFileMethod(), ServerCalls.asyncUnaryCall(new FileOperationDispatcher(2, 0, this)));
        serviceBuilder2.addMethod(CommonUtils.getReadFileMethod(), ServerCalls.asyncServerStreamingCall(new FileOperationDispatcher(3, 0, this)));
        serviceBuilder2.addMethod(CommonUtils.getWriteFileMethod(), ServerCalls.asyncBidiStreamingCall(new FileOperationDispatcher(4, 0, this)));
        return serviceBuilder2.build();
    }
}
