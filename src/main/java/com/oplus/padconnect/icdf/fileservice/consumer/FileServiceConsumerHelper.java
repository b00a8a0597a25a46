/*
 * Writes file chunks received from a peer to a content URI, and streams a local content URI out as
 * chunks. receiveFile is called once per incoming chunk. Its first call opens a buffered output
 * stream on the URI, later calls append to that stream and add to the running byte count, and
 * transmissionOver must follow the last chunk to close the stream and reset the count. sendFile
 * reads the source in blocks of up to 409600 bytes and sends each block as a chunk to the stream
 * observer. It reports progress to the listener and closes its streams when done, stopped or
 * cancelled.
 */
package com.oplus.padconnect.icdf.fileservice.consumer;

import io.grpc.stub.StreamObserver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.oplus.padconnect.icdf.fileservice.FileServiceProgressCallBack;
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager;
import com.oplus.padconnect.icdf.fileservice.SendFileToPhoneManager;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.DataChunkBuilder;
import com.oplus.sdp.notification.FileChunk;
import com.oplus.sdp.notification.FileTransferInfo;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLong;

public class FileServiceConsumerHelper {
    /**
     * Largest write or read done at once, and also the largest output buffer; smaller files get a
     * buffer of exactly their length.
     */
    private static final int BUFFER_LENGTH = 409600;
    private static final String TAG = "FileServiceHelper";
    /**
     * Open from the first receiveFile call of a file until transmissionOver. While it is set,
     * receiveFile ignores the URI passed in and keeps writing to the stream already open.
     */
    private BufferedOutputStream mBufferedOutputStream;
    /**
     * Bytes of the current file written so far; the size of each write is derived from it.
     */
    private AtomicLong mWroteLength = new AtomicLong();

    public FileServiceConsumerHelper() {
        this.mWroteLength.set(0);
        this.mBufferedOutputStream = null;
    }

    /**
     * An empty URI string leaves the stream unopened, which receiveFile then reports as
     * completion. Progress here carries the current count, which is 0 after initWroteLength or
     * transmissionOver.
     */
    private void generateFile(Context context, FileChunk fileChunk, String uriString, FileServiceProgressCallBack fileServiceProgressCallBack, long length) {
        PadConnectLog.logDebug(TAG, "generateFile");
        if (!TextUtils.isEmpty(uriString)) {
            getOutputFormUriForPad(context, Uri.parse(uriString), fileChunk, length);
            if (fileServiceProgressCallBack != null && fileChunk.getBuffer() != null) {
                fileServiceProgressCallBack.onProgress(this.mWroteLength.get(), length);
            }
        }
    }

    private void getOutputFormUriForPad(Context context, Uri uri, FileChunk fileChunk, long length) {
        OutputStream outputStream = null;
        try {
            outputStream = context.getContentResolver().openOutputStream(uri);
            if (outputStream != null) {
                // The buffer is sized to the file but capped: a 1000000-byte file gets 409600
                // bytes, and a 1000-byte file gets 1000.
                if (length > BUFFER_LENGTH) {
                    this.mBufferedOutputStream = new BufferedOutputStream(outputStream, BUFFER_LENGTH);
                    PadConnectLog.logDebug(TAG, "getOutputFormUriForPad buffer size = 409600");
                    return;
                }
                // For a length of 0 or less, the BufferedOutputStream constructor throws
                // IllegalArgumentException; the catch below closes the raw stream, and the field
                // stays null.
                this.mBufferedOutputStream = new BufferedOutputStream(outputStream, (int) length);
                PadConnectLog.logDebug(TAG, "getOutputFormUriForPad buffer file size = " + length);
            }
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "getOutputFormUriForPad error" + e.toString());
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Exception closeException) {
                    PadConnectLog.logDebug(TAG, "getOutputFormUriForPad close error" + closeException.toString());
                }
            }
        }
    }

    public void initWroteLength() {
        this.mWroteLength.set(0);
    }

    public void receiveFile(Context context, String uriString, FileChunk fileChunk, FileServiceProgressCallBack fileServiceProgressCallBack, long length) {
        long writeLength;
        // Cancellation is checked before the stream is touched, so a cancelled receive writes
        // nothing and only gets onCancel.
        if (ReceiveFileFromPhoneManager.getInstance().isCanceled()) {
            PadConnectLog.logInfo(TAG, "cancel receive from phone");
            if (fileServiceProgressCallBack != null) {
                fileServiceProgressCallBack.onCancel();
                return;
            }
            return;
        }
        try {
            if (this.mBufferedOutputStream == null) {
                generateFile(context, fileChunk, uriString, fileServiceProgressCallBack, length);
            }
            // No stream could be opened, because the URI was empty or opening failed, so the file
            // is reported as complete with 0.
            if (this.mBufferedOutputStream == null) {
                fileServiceProgressCallBack.onComplete(0);
                return;
            }
            // The write is the remaining byte count capped at 409600: a 1000000-byte file is
            // written as 409600, 409600 and 180800 bytes.
            if (length - this.mWroteLength.get() > BUFFER_LENGTH) {
                writeLength = BUFFER_LENGTH;
            } else {
                writeLength = length - this.mWroteLength.get();
            }
            PadConnectLog.logDebug(TAG, "writeFile , len = " + writeLength);
            byte[] data = fileChunk.getBuffer().toByteArray();
            // Also capped at the chunk's actual size, so a short chunk is never read past its
            // data.
            if (writeLength > data.length) {
                writeLength = data.length;
            }
            this.mBufferedOutputStream.write(data, 0, (int) writeLength);
            this.mWroteLength.set(this.mWroteLength.get() + writeLength);
            PadConnectLog.logDebug(TAG, "writeFile , mWroteLength = " + this.mWroteLength.get());
            if (fileServiceProgressCallBack != null && fileChunk.getBuffer() != null) {
                // Progress reports this write's byte count against the file length, not the
                // running total.
                fileServiceProgressCallBack.onProgress(writeLength, length);
            }
            PadConnectLog.logDebug(TAG, "writeFileForPad write mWroteLength " + this.mWroteLength + " fileSize " + length);
        } catch (Exception e) {
            // Any write failure is reported as a cancel; the stream stays open until
            // transmissionOver closes it.
            PadConnectLog.logDebug(TAG, "writeFileForPad , error = " + e.toString());
            if (fileServiceProgressCallBack != null) {
                fileServiceProgressCallBack.onCancel();
            }
        }
    }

    /**
     * Blocks the caller until the file is read through or sending stops. The observer gets the
     * chunks, and the listener gets progress, cancel and completion.
     */
    public void sendFile(Context context, FileTransferInfo fileTransferInfo, StreamObserver fileChunkStreamObserver, FileServiceConsumerImpl.SendFileToPhoneListener sendFileToPhoneListener) {
        long currentTimeMillis = System.currentTimeMillis();
        byte[] buffer = new byte[BUFFER_LENGTH];
        InputStream inputStream = null;
        try {
            inputStream = context.getContentResolver().openInputStream(Uri.parse(fileTransferInfo.getUri()));
        } catch (Exception e) {
            PadConnectLog.logError(TAG, e.toString());
            // The file cannot be opened: send a zero-length chunk and finish
            DataChunkBuilder chunkBuilder = FileChunk.newBuilder();
            // The chunk needs the source file path; without one, a NullPointerException is thrown
            // instead of a chunk being sent.
            String filepath = fileTransferInfo.getFilepath();
            if (filepath != null) {
                chunkBuilder.setInfo(filepath);
                chunkBuilder.setLength(0L);
                chunkBuilder.setBuffer(ByteString.copyFrom(buffer));
                chunkBuilder.setFlag(fileTransferInfo.getFlags());
                chunkBuilder.setUri(fileTransferInfo.getPADfilepath());
                fileChunkStreamObserver.onNext(chunkBuilder.build());
                fileChunkStreamObserver.onCompleted();
                sendFileToPhoneListener.onCompleted();
                return;
            }
            throw new NullPointerException();
        }
        PadConnectLog.logDebug(TAG, "uri = " + fileTransferInfo.getUri() + " , path = " + fileTransferInfo.getPADfilepath() + " , size = " + fileTransferInfo.getLength());
        BufferedInputStream bufferedInputStream = null;
        try {
            long length = fileTransferInfo.getLength();
            // The declared length picks the case: a positive length is streamed in blocks, and
            // zero sends one empty chunk. A negative length or a null stream sends nothing before
            // completion.
            if (inputStream != null && length > 0) {
                bufferedInputStream = new BufferedInputStream(inputStream);
                while (true) {
                    int read = bufferedInputStream.read(buffer);
                    if (read != -1) {
                        // Sending stops without onCancel when casting ends or the consumer link
                        // drops; only the manager's cancel flag leads to onCancel.
                        if (!ConnectPadState.isCasting() || !ConnectPadState.fileConsumerConnected) {
                            PadConnectLog.logInfo(TAG, "stop send to phone");
                            break;
                        } else if (SendFileToPhoneManager.getInstance().isCanceled()) {
                            PadConnectLog.logInfo(TAG, "cancel send to phone");
                            sendFileToPhoneListener.onCancel();
                            break;
                        } else {
                            // Trim the buffer so the chunk carries only the bytes read
                            if (read < BUFFER_LENGTH) {
                                buffer = Arrays.copyOf(buffer, read);
                                PadConnectLog.logInfo(TAG, "read buffer len = " + read);
                            }
                            PadConnectLog.logInfo(TAG, "read  " + read);
                            DataChunkBuilder chunkBuilder = FileChunk.newBuilder();
                            String filepath = fileTransferInfo.getFilepath();
                            if (filepath == null) {
                                throw new NullPointerException();
                            }
                            chunkBuilder.setInfo(filepath);
                            // The length is the number of bytes read in this pass, which matches
                            // the trimmed buffer.
                            chunkBuilder.setLength(read);
                            chunkBuilder.setBuffer(ByteString.copyFrom(buffer));
                            chunkBuilder.setFlag(fileTransferInfo.getFlags());
                            chunkBuilder.setUri(fileTransferInfo.getPADfilepath());
                            fileChunkStreamObserver.onNext(chunkBuilder.build());
                            // Progress gives this block's size against the declared total, not a
                            // running sum.
                            sendFileToPhoneListener.onProgress(read, fileTransferInfo.getLength());
                        }
                    } else {
                        break;
                    }
                }
            } else if (inputStream != null && length == 0) {
                PadConnectLog.logDebug(TAG, "send 0 file size.");
                DataChunkBuilder chunkBuilder = FileChunk.newBuilder();
                String filepath = fileTransferInfo.getFilepath();
                if (filepath != null) {
                    chunkBuilder.setInfo(filepath);
                    chunkBuilder.setLength(0L);
                    // The empty-file chunk carries an empty buffer, unlike the chunk sent on the
                    // open-failure path.
                    chunkBuilder.setBuffer(ByteString.EMPTY);
                    chunkBuilder.setFlag(fileTransferInfo.getFlags());
                    chunkBuilder.setUri(fileTransferInfo.getPADfilepath());
                    fileChunkStreamObserver.onNext(chunkBuilder.build());
                } else {
                    throw new NullPointerException();
                }
            }
        } catch (Exception | OutOfMemoryError e) {
            PadConnectLog.logError(TAG, e.toString());
            // A failed read ends the call with the error, so the part sent is not taken for the
            // whole file; the write's observer then goes on to the next file.
            fileChunkStreamObserver.onError(e);
            return;
        } finally {
            // Both streams are closed in finally, so they are released on the error return too.
            // Closing the buffered wrapper also closes the inner stream, so errors from the second
            // close are only logged.
            if (bufferedInputStream != null) {
                try {
                    PadConnectLog.logDebug(TAG, "close mBufferedInputStream");
                    bufferedInputStream.close();
                } catch (Exception e) {
                    PadConnectLog.logError(TAG, e.toString());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    PadConnectLog.logError(TAG, e.toString());
                }
            }
        }
        PadConnectLog.logDebug(TAG, "totalTime = " + (System.currentTimeMillis() - currentTimeMillis) + " , file size = " + fileTransferInfo.getLength());
        // Completion is sent on every path that reaches here, including stop and cancel; a
        // cancelled send gets onCancel and then onCompleted.
        fileChunkStreamObserver.onCompleted();
        sendFileToPhoneListener.onCompleted();
    }

    /**
     * Must follow the last chunk of a file. It flushes and closes the output stream and zeroes the
     * count, so the next receiveFile opens a fresh stream on its own URI. If close throws, the
     * field and the count are left as they were.
     */
    public void transmissionOver() {
        try {
            if (this.mBufferedOutputStream != null) {
                PadConnectLog.logDebug(TAG, "transmissionOver");
                this.mBufferedOutputStream.close();
                this.mBufferedOutputStream = null;
            }
            initWroteLength();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
