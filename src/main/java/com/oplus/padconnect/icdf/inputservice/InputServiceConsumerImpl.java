/*
 * Holds the process-wide InputReceiver stub and uses it to push input bytes to the peer. The
 * consumer calls setStub once a channel is up, which notifies a registered IcdfCallback through
 * onStubAvailable, so setCallBack must come first to get that notice. inputText opens a new
 * client-streaming call on each invocation, sends the bytes as one ClipboardData message and
 * completes the stream, with responses going to an InputSubscriber. Incoming inputToTextbox calls
 * are always rejected as UNIMPLEMENTED.
 */
package com.oplus.padconnect.icdf.inputservice;

import com.google.protobuf.ByteString;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.inputservice.InputSubscriber;
import com.oplus.sdp.notification.AbstractInputService;
import com.oplus.sdp.notification.ClipboardData;
import com.oplus.sdp.notification.DataBuilder;
import com.oplus.sdp.notification.InputReceiver;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.notification2.NotificationObserver;

import io.grpc.ClientCall;
import io.grpc.MethodDescriptor;
import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.StreamObserver;

import java.nio.charset.StandardCharsets;

public class InputServiceConsumerImpl extends AbstractInputService {
    private static final String TAG = InputServiceConsumerImpl.class.getSimpleName();
    /**
     * Volatile so the unsynchronized read in getInstance sees a fully built instance.
     */
    private static volatile InputServiceConsumerImpl sInstance;
    private InputReceiver mStub;
    private IcdfCallback mIcdfCallback = null;
    /**
     * Overwritten by each inputText call, so getResultObserver returns the stream of the latest
     * call.
     */
    private StreamObserver inputResultStreamObserver = null;

    public static StreamObserver getResultObserver(InputServiceConsumerImpl impl) {
        return impl.inputResultStreamObserver;
    }

    public static IcdfCallback getCallback(InputServiceConsumerImpl impl) {
        return impl.mIcdfCallback;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner one stops two threads that both saw null from each creating one.
     */
    public static InputServiceConsumerImpl getInstance() {
        PadConnectLog.logDebug(TAG, "getInstance ");
        if (sInstance == null) {
            synchronized (InputServiceConsumerImpl.class) {
                if (sInstance == null) {
                    sInstance = new InputServiceConsumerImpl();
                }
            }
        }
        return sInstance;
    }

    public boolean checkStub() {
        return mStub != null;
    }

    public void inputText(byte[] inputData) {
        InputReceiver stub = this.mStub;
        // With no stub yet the bytes are dropped and only a log line is written.
        if (stub != null) {
            InputSubscriber responseObserver = new InputSubscriber(this, 0);
            // Open the client-streaming call on the stub's channel; responses go to the
            // InputSubscriber.
            ClientCall call = stub.getChannel().newCall(ViewUtils2.getInputMethodDescriptor(), stub.getCallOptions());
            StreamObserver receiver = ClientCalls.asyncClientStreamingCall(call, responseObserver);
            inputResultStreamObserver = receiver;
            DataBuilder builder = ClipboardData.newBuilder();
            ByteString bytes;
            // Null input still sends a message, with empty data; otherwise copyFrom copies the
            // array, so later changes to it do not alter what is sent.
            if (inputData == null) {
                bytes = ByteString.EMPTY;
            } else {
                bytes = ByteString.copyFrom(inputData);
            }
            builder.setData(bytes);
            ClipboardData data = (ClipboardData) builder.build();
            if (inputData != null) {
                // UTF-8 decoding is for the log only; the raw bytes are what get sent.
                PadConnectLog.logDebug(TAG, "inputData -> " + new String(inputData, StandardCharsets.UTF_8));
            }
            StreamObserver resultObserver = this.inputResultStreamObserver;
            if (resultObserver == null) {
                PadConnectLog.logError(TAG, "inputResultStreamObserver is null");
                return;
            }
            // One message per stream: onNext then onCompleted closes the client side of this call.
            resultObserver.onNext(data);
            this.inputResultStreamObserver.onCompleted();
            PadConnectLog.logDebug(TAG, "input " + this.mStub);
        } else {
            PadConnectLog.logDebug(TAG,"mStub is null");
        }
    }

    @Override
    public StreamObserver inputToTextbox(StreamObserver responseObserver) {
        MethodDescriptor methodDescriptor = ViewUtils2.getInputMethodDescriptor();
        // Fails fast on a null observer; otherwise the caller gets an UNIMPLEMENTED status naming
        // the method, and the returned NotificationObserver takes whatever the caller still
        // streams.
        Intrinsics.checkNotNull(responseObserver, "responseObserver");
        Status status = Status.UNIMPLEMENTED.withDescription("Method " + methodDescriptor.getFullMethodName() + " is unimplemented");
        responseObserver.onError(new StatusRuntimeException(status));
        return new NotificationObserver();
    }

    public void setCallBack(IcdfCallback callBack) {
        this.mIcdfCallback = callBack;
    }

    public void setStub(InputReceiver stub) {
        // Replaces any earlier stub, and the callback fires on every call, even when the new stub
        // is null.
        mStub = stub;
        IcdfCallback callback = this.mIcdfCallback;
        if (callback != null) {
            callback.onStubAvailable();
        }
    }
}
