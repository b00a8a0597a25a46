/*
 * Requests the clipboard file consumer and uses its channel to fetch the content behind a
 * clipboard uri from the peer. getInstance triggers the request, and ClipboardFileAgentCallback
 * stores the consumer and hands it the listener held here, so setStatusListener should come before
 * getInstance. getUriContent maps the local uri to the peer's raw uri, opens a bidirectional
 * stream, sends that one request and leaves the stream open in ClipboardFileManager. Each failure
 * before the call reports onError to the caller for the same uri.
 */
package com.oplus.padconnect.icdf.clipboard.consumer;

import android.content.Context;
import android.net.Uri;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.ClipboardFileServiceMethods;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.clipboard2.UriContentCallback;
import com.oplus.sdp.dialog2.PadConnectLog;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.InternalClientCalls;
import io.grpc.stub.StreamObserver;

public class ClipboardFileServiceConsumerManager {
    private static final String TAG = "ClipboardFileServiceConsumerManager";

    private static final long LOG_TIME_INTERVAL = 3000;

    /**
     * Built with this manager so the callback can store the consumer back here through the static
     * accessors.
     */
    private final BaseJobAgent.RequestAgentCallback mRequestAgentCallback
            = new ClipboardFileAgentCallback(this);

    private ClipboardFileServiceConsumer mClipboardFileServiceConsumer = null;

    /**
     * Read by the callback only when the consumer becomes available, so a listener set afterwards
     * does not reach a consumer that is already attached.
     */
    private ClipboardFileServiceConsumer.StatusListener mStatusListener;

    private long mLogTimestamp = 0;

    public void getInstance(Context context) {
        // Logs whether a consumer is still missing; the request is made either way.
        StringLogHelper.appendBoolAndLog(
                new StringBuilder("getInstance: "), mClipboardFileServiceConsumer == null, TAG);
        ClipboardFileServiceConsumer.getInstance(context, mRequestAgentCallback);
    }

    /**
     * Nulling the field makes later getUriContent calls fail at once with onError.
     */
    public void destroy() {
        PadConnectLog.logWarning(TAG, "destroy");
        if (mClipboardFileServiceConsumer != null) {
            mClipboardFileServiceConsumer.destroy();
            mClipboardFileServiceConsumer = null;
        }
    }

    public void setStatusListener(ClipboardFileServiceConsumer.StatusListener listener) {
        mStatusListener = listener;
    }

    public void getUriContent(Uri uri, ClipboardFileManager.ClipboardFileTransferCallback callback) {
        if (mClipboardFileServiceConsumer == null) {
            PadConnectLog.logWarning(TAG, "getUriContent: Consumer is null, return");
            callback.onError(uri);
            return;
        }
        Channel channel = mClipboardFileServiceConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logWarning(TAG, "getUriContent: channel is null, return");
            callback.onError(uri);
            return;
        }
        // Converts the local uri into the raw info sent to the peer; a null result ends the
        // request with onError.
        ClipboardUriRawInfo rawInfo = ClipBoardServiceHelper.getOriginalClipDataUri(
                PadConnectApplication.f, uri);
        PadConnectLog.logInfo(TAG, "getUriContent: info=" + rawInfo);
        if (rawInfo == null) {
            callback.onError(uri);
            return;
        }
        CallOptions sessionCallback = InternalClientCalls.setStubType(CallOptions.DEFAULT,
                InternalClientCalls.StubType.ASYNC);
        // Only the uri from the raw info goes into the request.
        Clipboard.Uri p2pUri = Clipboard.Uri.newBuilder()
                .setUri(rawInfo.getUri()).build();
        // Holds this manager, the caller's callback and the local uri that the caller passed in.
        UriContentCallback uriContentCallback =
                new UriContentCallback(this, callback, uri);
        ClientCall commonHelper = channel.newCall(ClipboardFileServiceMethods.getGetUriContentMethod(), sessionCallback);
        // The call is started with request(1), then one message is sent. Unlike copyToClip, the
        // stream is not completed here. The open observer is registered under the local uri instead.
        StreamObserver observer = ClientCalls.asyncBidiStreamingCall(commonHelper, uriContentCallback);
        observer.onNext(p2pUri);
        ClipboardFileManager.getInstance().setRequestObserver(uri, observer);
    }

    public static ClipboardFileServiceConsumer getClipboardFileServiceConsumer(
            ClipboardFileServiceConsumerManager mImpl) {
        return mImpl.mClipboardFileServiceConsumer;
    }

    public static void setClipboardFileServiceConsumer(
            ClipboardFileServiceConsumerManager mImpl,
            ClipboardFileServiceConsumer mClipboardFileServiceConsumer) {
        mImpl.mClipboardFileServiceConsumer = mClipboardFileServiceConsumer;
    }

    public static ClipboardFileServiceConsumer.StatusListener getStatusListener(
            ClipboardFileServiceConsumerManager mImpl) {
        return mImpl.mStatusListener;
    }

    /**
     * The log timestamp is kept per manager and is read and written only through these two static
     * accessors.
     */
    public static long getLogTimestamp(ClipboardFileServiceConsumerManager mImpl) {
        return mImpl.mLogTimestamp;
    }

    public static void setLogTimestamp(ClipboardFileServiceConsumerManager mImpl, long timestamp) {
        mImpl.mLogTimestamp = timestamp;
    }

}
