/*
 * Relays local clipboard copies through a clipboard consumer, skipping data already sent and
 * letting a remote command switch sharing off. create sets up the service manager and the
 * consumer, and copyToClip does the transfer. onCleared destroys both and nulls them, so a later
 * create builds fresh ones. The last copied ClipData and its time are static, so every instance of
 * the scene shares and overwrites one snapshot, which is read and written through Companion.
 */
package com.oplus.padconnect.scene.impl;

import android.content.ClipData;
import android.content.Context;

import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceManager;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipBoardConsumerImpl;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.sdp.panic.ClassTags;
import kotlin.jvm.internal.DefaultConstructorMarker;
import com.oplus.sdp.dialog2.PadConnectLog;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.util2.StringUtils;

public final class ClipBoardScene extends Scene {
    /**
     * Snapshot of the system clipboard taken right after the last forwarded copy; it is compared
     * against the live clipboard to detect repeats.
     */
    private static ClipData preClipData = null;
    private static long preCopyTimeStamp = 0;
    private ClipBoardConsumerImpl mClipBoardConsumerImpl = null;
    private ClipBoardServiceManager mClipBoardServiceManager = null;
    private boolean mSharedClipBoardEnable = true;

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ClipData getPreClipData() {
            return ClipBoardScene.preClipData;
        }

        public final long getPreCopyTimeStamp() {
            return ClipBoardScene.preCopyTimeStamp;
        }

        /**
         * True when the live system clipboard still matches the stored snapshot, meaning no new
         * copy has happened since the last forward.
         */
        public final boolean isClipDataRepeat() {
            ClipData lastClipData = ClipBoardUtil.getSystemClipData();
            boolean result = ClipBoardUtil.compareClipData(getPreClipData(), lastClipData);
            StringUtils.logDebugBoolean("isClipDataRepeat: ", result, ClassTags.getTag(this));
            return result;
        }

        public final void setPreClipData(ClipData clipData) {
            ClipBoardScene.preClipData = clipData;
        }

        public final void setPreCopyTimeStamp(long j) {
            ClipBoardScene.preCopyTimeStamp = j;
        }
    }

    public ClipBoardScene(Context context) {
        super(context);
        Intrinsics.checkNotNull(context, "mContext");
    }

    /**
     * Creates the consumer on first use and reuses it afterwards, but calls getInstance with the
     * given context on every call.
     */
    private final void bindClipBoardConsumerService(Context context) {
        PadConnectLog.logDebug(ClassTags.getTag(this), "bindClipBoardConsumerService");
        if (this.mClipBoardConsumerImpl == null) {
            this.mClipBoardConsumerImpl = new ClipBoardConsumerImpl();
        }
        ClipBoardConsumerImpl clipBoardConsumerImpl = this.mClipBoardConsumerImpl;
        if (clipBoardConsumerImpl != null) {
            clipBoardConsumerImpl.getInstance(context);
        }
    }

    /**
     * Does nothing when the data repeats or sharing is disabled; a disabled scene also leaves the
     * snapshot and timestamp untouched.
     */
    public final void copyToClip() {
        // Skip when the system clipboard still holds the data copied last time
        if (Companion.isClipDataRepeat()) {
            PadConnectLog.logWarning(ClassTags.getTag(this), "copyToClip: ClipData is repeat, return");
        } else if (this.mSharedClipBoardEnable) {
            ClipBoardConsumerImpl clipBoardConsumerImpl = this.mClipBoardConsumerImpl;
            if (clipBoardConsumerImpl != null) {
                clipBoardConsumerImpl.copyToClip();
            }
            // Read after the consumer call, so the next repeat check compares against what the
            // clipboard holds once this copy is done.
            preClipData = ClipBoardUtil.getSystemClipData();
            preCopyTimeStamp = System.currentTimeMillis();
        }
    }

    @Override
    public void create() {
        super.create();
        // The manager is built only when absent, so repeated create calls keep one manager; the
        // consumer bind below still runs each time.
        if (this.mClipBoardServiceManager == null) {
            this.mClipBoardServiceManager = new ClipBoardServiceManager(getMContext());
            ClipBoardServiceManager clipBoardServiceManager = this.mClipBoardServiceManager;
            if (clipBoardServiceManager != null) {
                clipBoardServiceManager.getInstance(getMContext());
            }
        }
        bindClipBoardConsumerService(getMContext());
    }

    @Override
    public void onCleared() {
        super.onCleared();
        ClipBoardServiceManager clipBoardServiceManager = this.mClipBoardServiceManager;
        if (clipBoardServiceManager != null) {
            if (clipBoardServiceManager != null) {
                clipBoardServiceManager.destroy();
            }
            // Nulling lets a later create build a new manager instead of reusing the destroyed
            // one.
            this.mClipBoardServiceManager = null;
        }
        ClipBoardConsumerImpl clipBoardConsumerImpl = this.mClipBoardConsumerImpl;
        if (clipBoardConsumerImpl != null) {
            if (clipBoardConsumerImpl != null) {
                clipBoardConsumerImpl.destroy();
            }
            this.mClipBoardConsumerImpl = null;
        }
    }

    // "0" disables the shared clipboard, "1" enables it; other values leave it unchanged
    public final void setSharedClipBoardStatus(String cmdStatus) {
        // A null cmdStatus fails here before parsing. Integer.parseInt throws
        // NumberFormatException on non-numeric text such as "on", which leaves the flag unchanged.
        Intrinsics.checkNotNull(cmdStatus, "cmdStatus");
        int intCmdStatus = Integer.parseInt(cmdStatus);
        if (intCmdStatus == 0) {
            this.mSharedClipBoardEnable = false;
        } else if (intCmdStatus == 1) {
            this.mSharedClipBoardEnable = true;
        }
    }
}
