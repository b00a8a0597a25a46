/*
 * Adapts the FileServiceBase gRPC service to one static CallBack. Each unary request wraps its
 * StreamObserver in an invoker adapter and hands both to the callback. With no callback set, the
 * request is dropped and the observer gets no reply. writeFile is a client stream: it first tells
 * the callback about the call, then returns a TransactionObserver that receives the incoming
 * chunks.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import io.grpc.stub.StreamObserver;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileServiceBase;
import com.oplus.sdp.notification.FileStatus;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.notification.NotifyStatus;

public class FileServiceImpl extends FileServiceBase{
    /**
     * Implemented by whatever serves requests: create, delete and open answer through
     * InvokerResult, read answers through InvokerFile and write answers through InvokerStatus.
     */
    public interface CallBack {

        void createFile(FileTransferInfo fileTransferInfo, InvokerResult invokerResult);

        void deleteFile(FileTransferInfo fileTransferInfo, InvokerResult invokerResult);

        void onCompleted(int errCode);

        void onError(int errCode, Throwable message);

        void onNext(int msgId, FileChunk fileChunk);

        void openFile(FileTransferInfo fileTransferInfo, InvokerResult invokerResult);

        void readFile(FileTransferInfo fileTransferInfo, InvokerFile invokerFile);

        void writeFile(int hashCode, InvokerStatus invokerStatus);
    }

    public interface InvokerFile {

        boolean notifyFile(FileChunk fileChunk);

        boolean shutdown();
    }

    public interface InvokerResult {

        boolean notify(NotifyStatus fileResult);

        boolean shutdown();
    }

    public interface InvokerStatus {

        boolean notifyStatus(FileStatus fileStatus);

        boolean shutdown();
    }

    /**
     * Shared by every instance; setCallBack replaces any earlier callback.
     */
    private static CallBack sCallBack;

    public static CallBack getCallBack() {
        return sCallBack;
    }

    public static void setCallBack(CallBack callBack) {
        sCallBack = callBack;
    }

    @Override
    public void createFile(FileTransferInfo fileTransferInfo, StreamObserver observer) {
        // Reading the field once means the null check and the call see the same callback even if
        // setCallBack runs meanwhile.
        CallBack callBack = sCallBack;
        if (callBack != null) {
            callBack.createFile(fileTransferInfo, new InvokerResultAdapter(observer));
        }
    }

    @Override
    public void deleteFile(FileTransferInfo fileTransferInfo, StreamObserver observer) {
        CallBack callBack = sCallBack;
        if (callBack != null) {
            callBack.deleteFile(fileTransferInfo, new InvokerResultForwarder(observer));
        }
    }

    @Override
    public void openFile(FileTransferInfo fileTransferInfo, StreamObserver observer) {
        CallBack callBack = sCallBack;
        if (callBack != null) {
            callBack.openFile(fileTransferInfo, new InvokerResultRelay(observer));
        }
    }

    @Override
    public void readFile(FileTransferInfo fileTransferInfo, StreamObserver observer) {
        CallBack callBack = sCallBack;
        if (callBack != null) {
            callBack.readFile(fileTransferInfo, new InvokerFileAdapter(observer));
        }
    }

    @Override
    public StreamObserver writeFile(StreamObserver observer) {
        CallBack callBack = sCallBack;
        if (callBack != null) {
            // Only the observer's hashCode reaches the callback, not the observer itself, and
            // replies go through the adapter.
            callBack.writeFile(observer.hashCode(), new InvokerStatusAdapter(observer));
        }
        // The TransactionObserver is returned even when no callback is set.
        return new TransactionObserver(observer);
    }

}
