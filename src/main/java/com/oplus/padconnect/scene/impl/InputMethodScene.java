/*
 * Connects the scene to the input service. create obtains and initialises the InputServiceManager
 * singleton and registers a callback, and inputText sends raw bytes through the input consumer
 * singleton. Service events reach the caller only through the listener passed to
 * setIcdfActionListener. The callback reads that field at event time, so a listener set after
 * create still receives later events, while events that arrive before any listener is set are
 * dropped.
 */
package com.oplus.padconnect.scene.impl;

import android.content.Context;

import com.oplus.padconnect.icdf.IcdfActionListener;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.inputservice.InputServiceConsumerImpl;
import com.oplus.padconnect.icdf.inputservice.InputServiceManager;
import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;

public final class InputMethodScene extends Scene {
    private InputServiceConsumerImpl mInputServiceConsumerImpl = null;
    private InputServiceManager mInputServiceManager = null;
    private IcdfActionListener mIcdfActionListener = null;

    // Forwards input service events to the listener set by setIcdfActionListener
    private final IcdfManager.Callback internalCallback = new IcdfManager.Callback() {
        @Override
        public void onCompleted() {
            IcdfActionListener icdfActionListener = mIcdfActionListener;
            if (icdfActionListener != null) {
                icdfActionListener.onCompleted();
            }
        }

        @Override
        public void onError(String error) {
            IcdfActionListener icdfActionListener = mIcdfActionListener;
            if (icdfActionListener != null) {
                icdfActionListener.onError(error);
            }
        }

        @Override
        public void onNext(String data) {
            IcdfActionListener icdfActionListener = mIcdfActionListener;
            if (icdfActionListener != null) {
                icdfActionListener.onNext(data);
            }
        }

        @Override
        public void onStubAvailable() {
            IcdfActionListener icdfActionListener = mIcdfActionListener;
            if (icdfActionListener != null) {
                icdfActionListener.onStubAvailable();
            }
        }
    };

    public InputMethodScene(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, "mContext");
    }

    @Override
    public void create() {
        super.create();
        // The manager is fetched, initialised and given the callback only when absent, so a second
        // create does not init it again; after onCleared it is set up anew.
        if (this.mInputServiceManager == null) {
            this.mInputServiceManager = InputServiceManager.getInstance(getMContext());
            InputServiceManager inputServiceManager = this.mInputServiceManager;
            if (inputServiceManager != null) {
                inputServiceManager.init(getMContext());
            }
            InputServiceManager inputServiceManager2 = this.mInputServiceManager;
            if (inputServiceManager2 != null) {
                inputServiceManager2.setCallBack(this.internalCallback);
            }
        }
        // onCleared does not clear the consumer, so it survives and is reused after a later
        // create.
        if (mInputServiceConsumerImpl == null) {
            this.mInputServiceConsumerImpl = InputServiceConsumerImpl.getInstance();
        }
    }

    public final void inputText(byte[] text) {
        PadConnectLog.logDebug(ClassTags.getTag(this), "inputText");
        // Fetches the consumer lazily, so text can be sent even when create has not run.
        if (this.mInputServiceConsumerImpl == null) {
            PadConnectLog.logDebug(ClassTags.getTag(this), "mInputServiceConsumerIml==null");
            this.mInputServiceConsumerImpl = InputServiceConsumerImpl.getInstance();
        }
        InputServiceConsumerImpl inputServiceConsumerImpl = this.mInputServiceConsumerImpl;
        if (inputServiceConsumerImpl != null) {
            inputServiceConsumerImpl.inputText(text);
        }
    }

    @Override
    public void onCleared() {
        // Only the manager is destroyed and nulled; the consumer and the listener stay assigned.
        super.onCleared();
        InputServiceManager inputServiceManager = this.mInputServiceManager;
        if (inputServiceManager != null) {
            if (inputServiceManager != null) {
                inputServiceManager.destroy();
            }
            this.mInputServiceManager = null;
        }
    }

    public final void setIcdfActionListener(IcdfActionListener actionListener) {
        Intrinsics.checkNotNull(actionListener, "actionListener");
        // Replaces any earlier listener; the callback picks it up on the next event.
        this.mIcdfActionListener = actionListener;
    }
}
