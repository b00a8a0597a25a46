/*
 * Drives the phone side of clipboard text sync over a gRPC channel held by a
 * ClipBoardServiceConsumer. getInstance asks for the consumer and passes a callback built around
 * this object; the consumer reference is then read and replaced through the static accessors.
 * copyToClip reads the system clipboard and sends it to the peer as one message. getClipData asks
 * the peer for its clip data and lets ClipDataCallback handle the replies. Both calls do nothing
 * until a consumer with a live channel has been stored, and destroy drops the consumer and clears
 * the shared clipboard-scene flag.
 */
package com.oplus.padconnect.icdf.clipboard.consumer;

import android.content.Context;

import com.heytap.accessory.BaseJobAgent;
import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.ClipboardServiceMethods;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.sdp.clipboard2.ClipBoardAgentCallback;
import com.oplus.sdp.clipboard2.ClipDataCallback;
import com.oplus.sdp.clipboard2.CopyToClipCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.InternalClientCalls;
import io.grpc.stub.StreamObserver;

public class ClipBoardConsumerImpl {
    private static final String TAG = "ClipBoardConsumerImpl";

    /**
     * Null until setClipBoardServiceConsumer stores a consumer; every send path checks it first
     * and returns quietly when it is absent.
     */
    private ClipBoardServiceConsumer mClipBoardServiceConsumer = null;

    private final BaseJobAgent.RequestAgentCallback mClipBoardConsumerRequestCallback
            = new ClipBoardAgentCallback(this);

    /**
     * Only starts the asynchronous lookup and stores nothing here; the consumer reaches this
     * object through the callback field.
     */
    public void getInstance(Context context) {
        ClipBoardServiceConsumer.getInstance(context, mClipBoardConsumerRequestCallback);
    }

    public void destroy() {
        PadConnectLog.logWarning(TAG, "destroy");
        // The catch keeps a failing consumer teardown from skipping the flag reset below.
        try {
            if (mClipBoardServiceConsumer != null) {
                mClipBoardServiceConsumer.destroy();
                mClipBoardServiceConsumer = null;
            }
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "destroy" + e.getMessage());
        }
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        PadConnectLog.logDebug("Global", "clipBoardSceneInitialized false");
        // Undoes the true that ClipBoardServiceConsumer sets when a connection succeeds.
        ConnectPadState.clipBoardSceneInitialized = false;
    }

    public void copyToClip() {
        PadConnectLog.logDebug(TAG, "copyToClip");
        if (mClipBoardServiceConsumer == null) {
            PadConnectLog.logWarning(TAG, "copyToClip: mClipBoardServiceConsumer is null, "
                    + "return");
            return;
        }

        PeerAgent peerAgent = mClipBoardServiceConsumer.getPeerAgent();
        Channel channel = mClipBoardServiceConsumer.getChannel();
        // Both are set together on a successful connection and cleared together on the failure
        // range, so either one being null means there is no usable session.
        if (peerAgent == null || channel == null) {
            PadConnectLog.logWarning(TAG, "copyToClip: peerAgent or channel is null, return");
            return;
        }
        // A null here means nothing usable was read from the system clipboard, so no call is
        // opened.
        Clipboard.ClipData protoClipData = ClipBoardUtil.getTextBySystemClipboard();
        if (protoClipData == null) {
            PadConnectLog.logWarning(TAG, "copyToClip: protoClipData = null, return");
            return;
        }
        CallOptions sessionCallback = InternalClientCalls.setStubType(CallOptions.DEFAULT,
                InternalClientCalls.StubType.ASYNC);
        CopyToClipCallback copyToClipCallback = new CopyToClipCallback();
        // This is a client-streaming method, so copyToClipCallback receives the single response
        // once the outgoing side is completed.
        ClientCall commonHelper = channel.newCall(ClipboardServiceMethods.getCopyToClipMethod(), sessionCallback);
        // The call is started (with one request for the single Result), the single message is sent,
        // then the outgoing side is completed.
        StreamObserver observer = ClientCalls.asyncClientStreamingCall(commonHelper, copyToClipCallback);
        observer.onNext(protoClipData);
        observer.onCompleted();
    }

    public void getClipData() {
        // Unlike copyToClip, this path checks only the channel, not the peer agent.
        if (mClipBoardServiceConsumer == null) {
            PadConnectLog.logWarning(TAG, "getClipData: mClipBoardServiceConsumer is null, return");
            return;
        }
        Channel channel = mClipBoardServiceConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logWarning(TAG, "getClipData: channel is null, return");
            return;
        }
        CallOptions sessionCallback = InternalClientCalls.setStubType(CallOptions.DEFAULT,
                InternalClientCalls.StubType.ASYNC);
        // The request carries type 0, and the replies come back as a server stream, each delivered
        // to clipDataCallback.
        Clipboard.Type type = Clipboard.Type.newBuilder().setType(0).build();
        ClipDataCallback clipDataCallback = new ClipDataCallback();
        ClientCall commonHelper = channel.newCall(ClipboardServiceMethods.getGetClipDataMethod(), sessionCallback);
        ClientCalls.asyncServerStreamingCall(commonHelper, type, clipDataCallback);
    }

    /**
     * These static accessors let code that is handed the instance, not only its own methods, read
     * or replace the consumer.
     */
    public static ClipBoardServiceConsumer getClipBoardServiceConsumer(ClipBoardConsumerImpl mImpl) {
        return mImpl.mClipBoardServiceConsumer;
    }

    public static void setClipBoardServiceConsumer(ClipBoardConsumerImpl mImpl,
            ClipBoardServiceConsumer mClipBoardServiceConsumer) {
        mImpl.mClipBoardServiceConsumer = mClipBoardServiceConsumer;
    }

}
