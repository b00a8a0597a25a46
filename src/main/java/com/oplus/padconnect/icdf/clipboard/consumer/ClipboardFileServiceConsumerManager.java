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
import com.oplus.sdp.stub.ExecutionMode;
import com.oplus.sdp.stub.ProtoHelper;
import com.oplus.sdp.stub.ProtoObserver;
import com.oplus.sdp.stub.ProtoSubscriber;
import com.oplus.sdp.clipboard2.UriContentCallback;
import com.oplus.sdp.config2.ClassMetadataHelper;
import com.oplus.sdp.config2.Metadata2;
import com.oplus.sdp.config2.SessionCallback;
import com.oplus.sdp.config2.SessionConfig;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Holds the file consumer once the agent callback stores it, and issues getUriContent requests on
 * its channel.
 */
public class ClipboardFileServiceConsumerManager {
    private static final String TAG = "ClipboardFileServiceConsumerManager";

    private static final long LOG_TIME_INTERVAL = 3000;

    private final BaseJobAgent.RequestAgentCallback mRequestAgentCallback
            = new ClipboardFileAgentCallback(this);

    private ClipboardFileServiceConsumer mClipboardFileServiceConsumer = null;

    /**
     * Set this before getInstance. ClipboardFileAgentCallback copies it onto the consumer when the
     * agent arrives, and later changes are not forwarded.
     */
    private ClipboardFileServiceConsumer.StatusListener mStatusListener;

    /**
     * Read and written only through the static accessors below.
     */
    private long mLogTimestamp = 0;

    public void getInstance(Context context) {
        StringLogHelper.appendBoolAndLog(
                new StringBuilder("getInstance: "), mClipboardFileServiceConsumer == null, TAG);
        // Each agent delivery overwrites the stored consumer without destroying the previous one.
        ClipboardFileServiceConsumer.getInstance(context, mRequestAgentCallback);
    }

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

    /**
     * Every early exit calls callback.onError(uri), so callback must be non-null.
     */
    public void getUriContent(Uri uri, ClipboardFileManager.ClipboardFileTransferCallback callback) {
        if (mClipboardFileServiceConsumer == null) {
            PadConnectLog.logWarning(TAG, "getUriContent: Consumer is null, return");
            callback.onError(uri);
            return;
        }
        SessionConfig channel = mClipboardFileServiceConsumer.getChannel();
        if (channel == null) {
            PadConnectLog.logWarning(TAG, "getUriContent: channel is null, return");
            callback.onError(uri);
            return;
        }
        // The peer is asked for the URI taken from rawInfo. The local uri is kept for the callback
        // and the observer registration.
        ClipboardUriRawInfo rawInfo = ClipBoardServiceHelper.getOriginalClipDataUri(
                PadConnectApplication.f, uri);
        PadConnectLog.logInfo(TAG, "getUriContent: info=" + rawInfo);
        if (rawInfo == null) {
            callback.onError(uri);
            return;
        }
        SessionCallback sessionCallback = SessionCallback.DEFAULT.withOption(ProtoHelper.EXECUTION_MODE_OPTION,
                ExecutionMode.ASYNC);
        Clipboard.Uri p2pUri = Clipboard.Uri.newBuilder()
                .setUri(rawInfo.getUri()).build();
        UriContentCallback uriContentCallback =
                new UriContentCallback(this, callback, uri);
        ClassMetadataHelper commonHelper = channel.newCall(ClipboardFileServiceMethods.getGetUriContentMethod(), sessionCallback);
        ProtoSubscriber observer = new ProtoSubscriber(commonHelper, true);
        commonHelper.start(
                new ProtoObserver(uriContentCallback, observer), new Metadata2());
        // The order is start, request(1), then send one message. Unlike copyToClip, the stream is
        // not completed here. The open observer is registered under the local uri instead.
        commonHelper.request(1);
        observer.sendMessage(p2pUri);
        ClipboardFileManager.getInstance().setRequestObserver(uri, observer);
    }

    /**
     * Static accessors used by ClipboardFileAgentCallback to reach private state.
     */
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

    public static long getLogTimestamp(ClipboardFileServiceConsumerManager mImpl) {
        return mImpl.mLogTimestamp;
    }

    public static void setLogTimestamp(ClipboardFileServiceConsumerManager mImpl, long timestamp) {
        mImpl.mLogTimestamp = timestamp;
    }

}
