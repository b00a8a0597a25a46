package com.oplus.padconnect.icdf.clipboard;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;
import com.oplus.padconnect.Clipboard;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ClipBoardServiceBase;

/**
 * clip board service impl for finishing transmission of data
 *
 */
public class ClipBoardServiceImpl extends ClipBoardServiceBase {
    private static final String TAG = "ClipBoardServiceImpl";

    /**
     * A single static callback is shared by every instance. It is null until set, and the
     * manager's destroy resets it to null.
     */
    private static CallBack sCallBack;

    /**
     * get call back
     *
     * @return {@link CallBack}
     */
    public static CallBack getCallBack() {
        return sCallBack;
    }

    /**
     * set call back
     *
     * @param callback {@link CallBack}
     */
    public static void setCallBack(CallBack callback) {
        sCallBack = callback;
    }

    @Override
    public StreamObserver copyToClip(StreamObserver observer) {
        PadConnectLog.logInfo(TAG, "copyToClip");
        // Reading the field once into a local means a concurrent setCallBack(null) cannot null it
        // between the check and the call.
        CallBack callBack = sCallBack;
        if (callBack != null) {
            // The observer's hashCode is passed as the id that the CallBack methods take.
            callBack.onCopyToClip(observer.hashCode(), new CopyToClipInvoker(observer));
        }
        // A wrapping observer is returned even when no callback is registered.
        return new CopyToClipObserver(observer);
    }

    @Override
    public void getClipData(Clipboard.Type type, StreamObserver observer) {
        CallBack callBack = sCallBack;
        if (callBack != null) {
            // With no callback set, the observer is ended with an error from here.
            callBack.onGetClipData(type, observer.hashCode(), new ClipDataInvoker(observer));
        } else {
            observer.onError(Status.UNAVAILABLE.withDescription("no clip data callback")
                    .asRuntimeException());
        }
    }

    /**
     * call back for do tasks
     *
     */
    public interface CallBack {
        /**
         * on copy to clip
         *
         * @param id int
         * @param invoker {@link Invoker}
         */
        void onCopyToClip(int id, Invoker invoker);

        /**
         * on get clip data
         *
         * @param type {@link Clipboard.Type}
         * @param id int
         * @param invoker {@link Invoker}
         */
        void onGetClipData(Clipboard.Type type, int id, Invoker invoker);

        /**
         * on next
         *
         * @param id int
         * @param data {@link Clipboard.ClipData}
         */
        void onNext(int id, Clipboard.ClipData data);

        /**
         * on completed
         *
         * @param id int
         */
        void onCompleted(int id);

        /**
         * on error
         *
         * @param id int
         * @param msg String
         */
        void onError(int id, String msg);
    }

    /**
     * invoker for dispatch data by id from observer
     *
     */
    public interface Invoker {
        /**
         * dispatch data by id
         *
         * @param data byte[]
         * @return boolean
         */
        boolean notify(byte[] data);

        /**
         * to shut down
         *
         * @return boolean
         */
        boolean shutdown();
    }
}
