/*
 * Receives file-service events and hands them to a FileServiceManager. Completion, error, chunk
 * and write-start events go through the manager's static invoke methods into its private handlers,
 * keyed by transaction id. Create, delete, open and read requests are only logged with their
 * transfer info, and the invoker passed with them is never called, so nothing is reported back
 * through it.
 */
package com.oplus.padconnect.icdf.fileservice.provider;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileTransferInfo;

public final class FileServiceCallBackImpl implements FileServiceImpl.CallBack {

    /**
     * Every forwarded event reaches this one manager instance, which holds all per-transaction
     * state.
     */
    public final FileServiceManager manager;

    public FileServiceCallBackImpl(FileServiceManager fileServiceManager) {
        manager = fileServiceManager;
    }

    @Override
    public final void onCompleted(int transactionId) {
        FileServiceManager.invokeOnCompleted(manager, transactionId);
    }

    @Override
    public final void onError(int transactionId, Throwable tr) {
        FileServiceManager.invokeOnError(manager, transactionId, tr);
    }

    @Override
    public final void onNext(int transactionId, FileChunk fileChunk) {
        FileServiceManager.invokeOnNext(manager, transactionId, fileChunk);
    }

    @Override
    public final void writeFile(int transactionId, FileServiceImpl.InvokerStatus invokerStatus) {
        FileServiceManager.invokeWriteFileCallBack(manager, transactionId, invokerStatus);
    }

    /**
     * The transfer info must be non-null, because toString on it throws otherwise; the log uses
     * the manager's tag.
     */
    @Override
    public final void createFile(FileTransferInfo fileTransferInfo, FileServiceImpl.InvokerResult invokerResult) {
        PadConnectLog.logDebug("FileServiceManager", "createFile: " + fileTransferInfo.toString());
    }

    @Override
    public final void deleteFile(FileTransferInfo fileTransferInfo, FileServiceImpl.InvokerResult invokerResult) {
        PadConnectLog.logDebug("FileServiceManager", "deleteFile: " + fileTransferInfo.toString());
    }

    @Override
    public final void openFile(FileTransferInfo fileTransferInfo, FileServiceImpl.InvokerResult invokerResult) {
        PadConnectLog.logDebug("FileServiceManager", "openFile: " + fileTransferInfo.toString());
    }

    @Override
    public final void readFile(FileTransferInfo fileTransferInfo, FileServiceImpl.InvokerFile invokerFile) {
        PadConnectLog.logDebug("FileServiceManager", "readFile: " + fileTransferInfo.toString());
    }

}
