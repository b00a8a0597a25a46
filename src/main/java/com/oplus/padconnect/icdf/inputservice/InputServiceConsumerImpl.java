package com.oplus.padconnect.icdf.inputservice;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.inputservice.InputSubscriber;
import com.oplus.sdp.notification.AbstractInputService;
import com.oplus.sdp.notification.ClipboardData;
import com.oplus.sdp.notification.DataBuilder;
import com.oplus.sdp.notification.InputReceiver;
import com.oplus.sdp.notification.ViewUtils2;
import com.oplus.sdp.notification2.NotificationObserver;
import com.oplus.sdp.rpc.CallConfig;
import com.oplus.sdp.rpc.ChannelImpl;
import com.oplus.sdp.config2.ChannelState;
import com.oplus.sdp.config2.Metadata2;
import com.oplus.sdp.config2.MethodDescriptor;
import com.oplus.sdp.rpc.RpcCall;
import com.oplus.sdp.rpcstub.CallObserverAdapter;
import com.oplus.sdp.rpcstub.Observer;
import com.oplus.sdp.rpcstub.StreamingCallListener;

import io.grpc.StatusRuntimeException;

import java.nio.charset.StandardCharsets;

/**
 * Process-wide singleton holding the current InputReceiver stub and the registered callback.
 */
public class InputServiceConsumerImpl extends AbstractInputService {
    private static final String TAG = InputServiceConsumerImpl.class.getSimpleName();
    private static volatile InputServiceConsumerImpl sInstance;
    private InputReceiver mStub;
    private IcdfCallback mIcdfCallback = null;
    private Observer inputResultStreamObserver = null;

    public static Observer getResultObserver(InputServiceConsumerImpl impl) {
        return impl.inputResultStreamObserver;
    }

    public static IcdfCallback getCallback(InputServiceConsumerImpl impl) {
        return impl.mIcdfCallback;
    }

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked locking. sInstance is volatile, so other threads never see a partly built
     * instance.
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
        // mStub is read once, so a concurrent setStub cannot swap the stub partway through.
        InputReceiver stub = this.mStub;
        if (stub != null) {
            InputSubscriber responseObserver = new InputSubscriber(this, 0);
            // Open the streaming call on the stub's channel
            RpcCall call = ((ChannelImpl) stub.channel).newCall(ViewUtils2.getInputMethodDescriptor(), (CallConfig) stub.callOptions);
            CallObserverAdapter receiver = new CallObserverAdapter(call, false);
            call.start(new StreamingCallListener(responseObserver, receiver), new Metadata2());
            // Allows up to two response messages to be delivered to the InputSubscriber.
            call.request(2);
            // Replaced on every call, so getResultObserver returns the stream of the latest input.
            inputResultStreamObserver = receiver;
            DataBuilder builder = ClipboardData.newBuilder();
            ByteString bytes;
            // Null input is sent as an empty payload rather than skipped.
            if (inputData == null) {
                bytes = ByteString.EMPTY;
            } else {
                bytes = ByteString.copyFrom(inputData);
            }
            builder.data_ = bytes;
            // Marks the data field as set before the message is built.
            builder.bitField0_ |= 1;
            builder.onChanged();
            ClipboardData data = builder.buildPartial();
            // Throws protobuf's UninitializedMessageException if a required field is still
            // missing.
            if (!data.isInitialized()) {
                throw AbstractMessage.Builder.newUninitializedMessageException(data);
            }
            if (inputData != null) {
                PadConnectLog.logDebug(TAG, "inputData -> " + new String(inputData, StandardCharsets.UTF_8));
            }
            Observer resultObserver = this.inputResultStreamObserver;
            if (resultObserver == null) {
                PadConnectLog.logError(TAG, "inputResultStreamObserver is null");
                return;
            }
            resultObserver.onNext(data);
            this.inputResultStreamObserver.onCompleted();
            PadConnectLog.logDebug(TAG, "input " + this.mStub);
        } else {
            PadConnectLog.logDebug(TAG,"mStub is null");
        }
    }

    @Override
    public Observer inputToTextbox(Observer responseObserver) {
        MethodDescriptor methodDescriptor = ViewUtils2.getInputMethodDescriptor();
        Preconditions.checkNotNull(responseObserver, "responseObserver");
        ChannelState status = ChannelState.UNIMPLEMENTED.withDescription("Method " + methodDescriptor.fullMethodName + " is unimplemented");
        responseObserver.onError(new StatusRuntimeException(status));
        return new NotificationObserver();
    }

    public void setCallBack(IcdfCallback callBack) {
        this.mIcdfCallback = callBack;
    }

    /**
     * A callback registered after this call is not notified; use checkStub to find out whether a
     * stub is already present.
     */
    public void setStub(InputReceiver stub) {
        mStub = stub;
        IcdfCallback callback = this.mIcdfCallback;
        if (callback != null) {
            callback.onStubAvailable();
        }
    }
}
