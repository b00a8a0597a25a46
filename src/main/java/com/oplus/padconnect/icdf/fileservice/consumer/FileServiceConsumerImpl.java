/*
 * Base class for the pad-side file consumer, shared by the drag and material-flow subclasses.
 * getInstance must run first: it stores the context, builds a main-looper handler and a background
 * file handler, and requests the FileServiceConsumer with the agent callback. createFile, readFile
 * and writeFile open gRPC calls over that consumer's channel, wrapped in a HandlerChannel kept in
 * mProxy. The consumer and helper are static, so every subclass instance shares them, and destroy
 * tears both down. The remaining helpers send cancel and complete messages to the peer over the
 * socket server or the data bus.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.pantaconnect.sdk.extensions.Topic;
import com.google.gson.Gson;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.databus.DbsPublisherManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.handler.MessageHandler;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.notification.FileTaskBuilder;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.notification.HandlerChannel;
import com.oplus.sdp.socket.SocketServerHolder;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Objects;

public abstract class FileServiceConsumerImpl {
    public static final int TRANSFER_WAY_DRAG = 1;

    public static final int TRANSFER_WAY_MATERIAL = 3;

    public static final int TRANSFER_WAY_NULL = -1;

    public static final int TRANSFER_WAY_SHARE = 2;

    private static final String TAG = "FileServiceConsumerImpl";

    /**
     * Evaluates to 16; it is set as the request flags only when createFile is asked for a share
     * transfer.
     */
    private static final int SHARE_FLAG = 2 << 3;

    /**
     * Static, so all subclass instances share one consumer; destroy shuts it down and sets it to
     * null.
     */
    protected static FileServiceConsumer sFileConsumer = null;

    /**
     * Static and created once in getInstance. A non-null value also stops later getInstance calls
     * from requesting the consumer again; destroy resets it.
     */
    protected static FileServiceConsumerHelper sFileServiceConsumerHelper = null;

    /**
     * Runs on the "fileconsumer" HandlerThread, not the main thread. destroy checks this field to
     * decide whether the thread must be quit.
     */
    protected Handler mFileHandler = null;

    /**
     * Reset to 0 at the start of every readFile.
     */
    protected long mLastReadLength;

    public Context mContext;

    /**
     * Pad-side path of the file being received, resolved in readFile. It is deleted by
     * clearTransferringFile if the transfer never finished.
     */
    protected String mFilePath;

    protected HandlerThread mHandlerThread;

    /**
     * Main-looper handler used to post UI work such as the no-space dialog. It is null until
     * getInstance runs.
     */
    protected Handler mHandler = null;

    /**
     * Set to false once a read call has started. Set to true once the partial file has been
     * handled, so the cleanup in clearTransferringFile runs at most once per transfer.
     */
    protected boolean mComplete = false;

    private final BaseJobAgent.RequestAgentCallback mFileConsumerRequestCallback = new ConsumerAgentCallback();

    /**
     * Holds the wrapper from the most recent createFile or readFile. writeFile reuses it, so one
     * of those must have run first.
     */
    private HandlerChannel mProxy;

    /**
     * Deletes the partial file only while a transfer is unfinished and its path is known. Marking
     * it complete afterwards makes repeated calls do nothing.
     */
    private void clearTransferringFile() {
        if (!this.mComplete && this.mFilePath != null) {
            StringLogHelper.appendAndLog(new StringBuilder("file transfer is running delete file mFilePath = "),
                    this.mFilePath, TAG);
            FileServiceUtils.deleteFileByPath(this.mFilePath);
            this.mComplete = true;
        }
    }

    public void doShowNoSpace() {
        FileServiceUtils.noSpace(this.mContext);
    }

    /**
     * Returns false and asks the consumer to find a provider when there is no channel yet. Any
     * exception, including a null file path or observer rejected by requireNonNull, is caught and
     * also gives false. It returns true once the unary call has been issued, and the result
     * arrives on responseObserver.
     */
    public boolean createFile(FileInfo file, boolean isShareFile, StreamObserver responseObserver) {
        try {
            Channel channel = sFileConsumer.getChannel();
            if (channel == null) {
                PadConnectLog.logDebug(TAG, "FileManagedChannel == null!");
                sFileConsumer.findProvider();
                return false;
            }
            FileTaskBuilder fileTaskBuilder = FileTransferInfo.newBuilder();
            // Set the file path and mark it as present.
            fileTaskBuilder.setFilepath(Objects.requireNonNull(file.path));
            fileTaskBuilder.setUri("");
            fileTaskBuilder.setLength(file.size);
            if (isShareFile) {
                fileTaskBuilder.setFlags(SHARE_FLAG);
            }
            // Stored so a following writeFile can open its call on the same channel.
            HandlerChannel proxy = new HandlerChannel(channel, CallOptions.DEFAULT);
            mProxy = proxy;
            FileTransferInfo request = fileTaskBuilder.build();
            // Open a call on the stub's channel with the stub's call options.
            ClientCall call = proxy.getChannel().newCall(CommonUtils.getCreateFileMethod(), proxy.getCallOptions());
            Objects.requireNonNull(responseObserver, "responseObserver");
            ClientCalls.asyncUnaryCall(call, request, responseObserver);
            // The send and material-flow states change only after the call has been issued, so a
            // failed start leaves them untouched.
            SendFileToPhoneManager.getInstance().setSendingStateToPhone(true);
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false);
            return true;
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "createSingleFile " + e);
            return false;
        }
    }

    /**
     * Order matters: consumer first, then the partial file, the helper, the file thread, and
     * finally the subclass hook. Any exception is logged and skips the steps after it.
     */
    public void destroy() {
        PadConnectLog.logDebug(TAG, "FileServiceConsumer destroy ");
        try {
            if (sFileConsumer != null) {
                sFileConsumer.destroy();
                sFileConsumer = null;
            }
            clearTransferringFile();
            sFileServiceConsumerHelper = null;
            if (this.mFileHandler != null) {
                // quitSafely lets messages that are already due finish before the looper stops.
                this.mHandlerThread.quitSafely();
                this.mFileHandler = null;
                this.mHandlerThread = null;
            }
            doDestroy();
        } catch (Exception e) {
            PadConnectLog.logError(TAG, e.toString());
        }
    }

    public abstract void doDestroy();

    public abstract void doHandlerMessage(Message message);

    /**
     * Safe to call repeatedly: each handler and the shared helper are created only when missing.
     * If the thread's looper is null, mFileHandler stays null and the next call starts a new
     * thread.
     */
    public void getInstance(Context context) {
        PadConnectLog.logDebug(TAG, "getInstance ");
        this.mContext = context;
        if (this.mHandler == null)
            this.mHandler = new Handler(context.getMainLooper());
        if (this.mFileHandler == null) {
            this.mHandlerThread = new HandlerThread("fileconsumer");
            this.mHandlerThread.start();
            Looper looper = this.mHandlerThread.getLooper();
            if (looper != null)
                this.mFileHandler = new MessageHandler(this, looper, 4);
        }
        // Only the first instance to get here issues the consumer request; later ones see the
        // helper and skip it.
        if (sFileServiceConsumerHelper == null) {
            sFileServiceConsumerHelper = new FileServiceConsumerHelper();
            PadConnectLog.logDebug(TAG, "start get FileServiceConsumer instance.");
            FileServiceConsumer.getInstance(context, this.mFileConsumerRequestCallback);
        } else {
            PadConnectLog.logDebug(TAG, "already get FileServiceConsumer instance!");
        }
    }

    /**
     * True only when a consumer exists and the recorded consumer network type equals 8.
     */
    public boolean isAgentRunByWlan() {
        StringLogHelper.appendIntAndLog(new StringBuilder("getFileConsumerNetWorkType : "), ConnectPadState.fileConsumerNetworkType, TAG);
        return (sFileConsumer != null && ConnectPadState.fileConsumerNetworkType == 8);
    }

    /**
     * Returns silently when there is no consumer, or after asking for a provider when there is no
     * channel. Otherwise it opens a server-streaming read, whose chunks and completion arrive on
     * responseObserver, and marks the transfer as unfinished.
     */
    public void readFile(TransferFileInfo fileInfo, String mPadUri, StreamObserver responseObserver) {
        PadConnectLog.logDebug(TAG, "readSingleFile: " + fileInfo.toString());
        this.mLastReadLength = 0L;
        if (sFileConsumer == null) {
            PadConnectLog.logDebug(TAG, "mFileConsumer == null!");
            return;
        }
        Channel channel = sFileConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logDebug(TAG, "FileManagedChannel == null!");
            sFileConsumer.findProvider();
            return;
        }
        this.mProxy = new HandlerChannel(channel, CallOptions.DEFAULT);
        FileTaskBuilder fileTaskBuilder = FileTransferInfo.newBuilder();
        // Set the file path and mark it as present.
        fileTaskBuilder.setFilepath(Objects.requireNonNull(fileInfo.mFileName));
        fileTaskBuilder.setUri(fileInfo.mFileUri);
        fileTaskBuilder.setLength(fileInfo.mFileSize);
        FileTransferInfo request = fileTaskBuilder.build();
        // Resolved before the call starts, so clearTransferringFile can delete the target file if
        // the read stops midway.
        this.mFilePath = FileServiceUtils.getRealPathFromURI(this.mContext, Uri.parse(mPadUri));
        // Open a call on the stub's channel with the stub's call options.
        ClientCall call = this.mProxy.getChannel().newCall(CommonUtils.getReadFileMethod(), this.mProxy.getCallOptions());
        Objects.requireNonNull(responseObserver, "responseObserver");
        ClientCalls.asyncServerStreamingCall(call, request, responseObserver);
        this.mComplete = false;
        // Receive state is turned on only when the user has not already canceled.
        if (!ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(true);
        }
    }

    /**
     * Sends a "file_transfer" command with code 1005, no files left, and one placeholder entry
     * whose fields are all empty. sendSendCancelCmd and sendSendCompleteCmd build the same shape
     * with codes 2002 and 1006.
     */
    public void sendReceiveCancelCmd() {
        FileTransferCmdBody fileTransferCmdBody = new FileTransferCmdBody();
        Gson jsonSerializer = new Gson();
        fileTransferCmdBody.mCmd = 1005;
        fileTransferCmdBody.mLeftNum = 0;
        fileTransferCmdBody.mFiles = new ArrayList<TransferFileInfo>();
        TransferFileInfo transferFileInfo = new TransferFileInfo();
        transferFileInfo.mFileName = "";
        transferFileInfo.mFileSize = 0L;
        transferFileInfo.mFileMd5 = "";
        transferFileInfo.mImgBase64 = "";
        transferFileInfo.mFileUri = "";
        fileTransferCmdBody.mFiles.add(transferFileInfo);
        SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("file_transfer").setBody(jsonSerializer.toJson(fileTransferCmdBody)).build();
        SocketServerHolder.server.sendSynergyCmd(synergyCmd);
    }

    /**
     * Data-bus counterpart of sendReceiveCancelCmd: it publishes key "MaterialFlow" with value
     * "1005" on "MaterialFlowTopic".
     */
    public void sendReceiveCancelCmdByDatabus() {
        DbsPublisherManager dbsPublisherManager = DbsPublisherManager.getInstance();
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "MaterialFlow";
        dataBusMessage.value = "1005";
        Gson jsonSerializer = new Gson();
        StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage,
                new StringBuilder("publishReceiveCancelMessage,gson.toJson(dataBusMessage) : "), "DbsPublisherManager");
        dbsPublisherManager.publishMessage(Topic.create("MaterialFlowTopic", 0), jsonSerializer.toJson(dataBusMessage));
    }

    /**
     * Unlike the cancel commands, this uses the "enddragfile" type with an empty body instead of a
     * file_transfer payload.
     */
    public void sendReceiveCompleteCmd() {
        SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("enddragfile").setBody("").build();
        SocketServerHolder.server.sendSynergyCmd(synergyCmd);
    }

    /**
     * Publishes the same "enddragfile" marker that sendReceiveCompleteCmd sends over the socket,
     * using the material-flow topic.
     */
    public void sendReceiveCompleteCmdByDatabus() {
        DbsPublisherManager dbsPublisherManager = DbsPublisherManager.getInstance();
        DataBusMessage dataBusMessage = new DataBusMessage();
        dataBusMessage.key = "MaterialFlow";
        dataBusMessage.value = "enddragfile";
        Gson jsonSerializer = new Gson();
        StringLogHelper.appendMessageAndLog(jsonSerializer, dataBusMessage,
                new StringBuilder("publishReceiveCompleteMessage,gson.toJson(dataBusMessage) : "),
                "DbsPublisherManager");
        dbsPublisherManager.publishMessage(Topic.create("MaterialFlowTopic", 0), jsonSerializer.toJson(dataBusMessage));
    }

    public void sendSendCancelCmd() {
        FileTransferCmdBody fileTransferCmdBody = new FileTransferCmdBody();
        Gson jsonSerializer = new Gson();
        fileTransferCmdBody.mCmd = 2002;
        fileTransferCmdBody.mLeftNum = 0;
        fileTransferCmdBody.mFiles = new ArrayList<TransferFileInfo>();
        TransferFileInfo transferFileInfo = new TransferFileInfo();
        transferFileInfo.mFileName = "";
        transferFileInfo.mFileSize = 0L;
        transferFileInfo.mFileMd5 = "";
        transferFileInfo.mImgBase64 = "";
        transferFileInfo.mFileUri = "";
        fileTransferCmdBody.mFiles.add(transferFileInfo);
        SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("file_transfer").setBody(jsonSerializer.toJson(fileTransferCmdBody)).build();
        SocketServerHolder.server.sendSynergyCmd(synergyCmd);
    }

    public void sendSendCompleteCmd() {
        FileTransferCmdBody fileTransferCmdBody = new FileTransferCmdBody();
        Gson jsonSerializer = new Gson();
        fileTransferCmdBody.mCmd = 1006;
        fileTransferCmdBody.mLeftNum = 0;
        fileTransferCmdBody.mFiles = new ArrayList<TransferFileInfo>();
        TransferFileInfo transferFileInfo = new TransferFileInfo();
        transferFileInfo.mFileName = "";
        transferFileInfo.mFileSize = 0L;
        transferFileInfo.mFileMd5 = "";
        transferFileInfo.mImgBase64 = "";
        transferFileInfo.mFileUri = "";
        fileTransferCmdBody.mFiles.add(transferFileInfo);
        SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("file_transfer").setBody(jsonSerializer.toJson(fileTransferCmdBody)).build();
        SocketServerHolder.server.sendSynergyCmd(synergyCmd);
    }

    public void showNoSpace() {
        // Posted to the main-looper handler, so getInstance must have run or mHandler is null.
        this.mHandler.post(() -> doShowNoSpace());
    }

    /**
     * Below 1 MiB it logs KB and KB/s, otherwise MB and MB/s. Size is rounded to 3 places and
     * speed per ms to 6, then multiplied by 1000. Example: 524288 B over 250 ms gives 512.000 KB
     * and 2.048 KB/ms, so 2048 KB/s; 3145728 B over 1500 ms gives 3.000 MB, so 2.0 MB/s. totalTime
     * must be non-zero.
     */
    public void speedDebugLog(long fileSize, long totalTime, String operationName) {
        BigDecimal decimal = new BigDecimal(Double.toString(fileSize));
        BigDecimal totalTimeDecimal = new BigDecimal(Double.toString(totalTime));
        if (fileSize < 1048576L) {
            // The size keeps 3 decimal places and the per-ms speed keeps 6.
            BigDecimal fileSizeKB = decimal.divide(new BigDecimal(Double.toString(1024.0D)), 3, BigDecimal.ROUND_HALF_UP);
            double averageSpeedKB = fileSizeKB.divide(totalTimeDecimal, 6, BigDecimal.ROUND_HALF_UP).doubleValue() * 1000.0D;
            PadConnectLog.logDebug(TAG, operationName + " totalTime = " + totalTime + " ms, file size B = " + fileSize + " B, file size KB= " + fileSizeKB
                    .doubleValue() + " KB, averageSpeed  " + averageSpeedKB + " KB/S");
        } else {
            BigDecimal fileSizeMB = decimal.divide(new BigDecimal(Double.toString(1048576L)), 3, BigDecimal.ROUND_HALF_UP);
            double averageSpeedMB = fileSizeMB.divide(totalTimeDecimal, 6, BigDecimal.ROUND_HALF_UP).doubleValue() * 1000.0D;
            PadConnectLog.logDebug(TAG, operationName + " totalTime = " + totalTime + " ms, file size B = " + fileSize + " B, file size MB= " + fileSizeMB
                    .doubleValue() + " MB, averageSpeed  " + averageSpeedMB + " MB/S");
        }
    }

    /**
     * Opens a bidirectional stream and hands its request side to the shared helper, which streams
     * the file data and reports through listener. It needs mProxy from an earlier createFile or
     * readFile and a live helper.
     */
    public void writeFile(FileTransferInfo fileInfo, StreamObserver responseObserver, SendFileToPhoneListener listener) {
        PadConnectLog.logDebug(TAG, "padWriteSingleFile");
        // Open a streaming write call and request the first response before sending data.
        ClientCall call = this.mProxy.getChannel().newCall(CommonUtils.getWriteFileMethod(), this.mProxy.getCallOptions());
        Objects.requireNonNull(responseObserver, "responseObserver");
        StreamObserver requestObserver = ClientCalls.asyncBidiStreamingCall(call, responseObserver);
        sFileServiceConsumerHelper.sendFile(this.mContext, fileInfo, requestObserver, listener);
    }

    public interface FindPWriteFileListener {
        void onFindProviderWrite();
    }

    public static interface SendFileToPhoneListener {
        void onCancel();

        void onCompleted();

        void onProgress(long transferred, long total);
    }
}
