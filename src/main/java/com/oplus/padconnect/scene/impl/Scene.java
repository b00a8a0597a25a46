/*
 * Holds the base state for one scene: the application context, a SceneStatus and a flag that
 * guards cleanup. A new scene starts INITIAL, and checkStatus returns true only while the status
 * is INITIAL or FAILED, so OK, DISABLE and PROCESSING all report false. clear and init are final
 * wrappers around the overridable onCleared and onInit hooks. onInit resets the flag that clear
 * sets, so each init allows one more onCleared run.
 */
package com.oplus.padconnect.scene.impl;

import android.content.Context;

import com.oplus.sdp.panic.ClassTags;
import com.oplus.sdp.blur.StringLogHelper;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;

/**
 * Base class for items kept in the scene store.
 */
public class Scene {
    private static final int FAILED_KEY = 3;
    private static final int INITIAL_KEY = 4;
    private final Context mContext;
    private SceneStatus status;
    /**
     * Volatile so that a value written on one thread is seen by clear on another.
     */
    private volatile boolean mCleared;

    public Scene(Context context) {
        Intrinsics.checkNotNull(context, "mContext");
        mContext = context;
        this.status = SceneStatus.INITIAL;
    }

    /**
     * check whether trigger scene
     */
    public final boolean checkStatus() {
        String tag = ClassTags.tagOf(this);
        StringLogHelper.logIntMessage("checkStatus ", this.status.getStatus(), tag);
        // Example: a PROCESSING scene logs code 2 and returns false; after setStatus(FAILED) it
        // logs 3 and returns true.
        return this.status == SceneStatus.INITIAL || this.status == SceneStatus.FAILED;
    }

    /**
     * clear resource
     */
    public final void clear() {
        // Repeated clear calls run onCleared only once, until onInit resets the flag.
        if (!mCleared) {
            onCleared();
        }
        mCleared = true;
    }

    /**
     * call on instance create
     */
    public void create() {
        String tag = ClassTags.tagOf(this);
        PadConnectLog.logDebug(tag, getClass().getCanonicalName() + " create");
    }

    /**
     * get context
     */
    public final Context getMContext() {
        return mContext;
    }

    /**
     * init scene
     */
    public final void init() {
        onInit();
    }

    /**
     * call on clear resource
     */
    public void onCleared() {
        String tag = ClassTags.tagOf(this);
        PadConnectLog.logDebug(tag, getClass().getCanonicalName() + " onCleared");
    }

    /**
     * call on init
     */
    public void onInit() {
        String tag = ClassTags.tagOf(this);
        PadConnectLog.logDebug(tag, getClass().getCanonicalName() + " init");
        mCleared = false;
    }

    /**
     * set scene status
     */
    public final void setStatus(SceneStatus sceneStatus) {
        Intrinsics.checkNotNull(sceneStatus, "sceneStatus");
        this.status = sceneStatus;
    }

    /**
     * Each constant carries a fixed code from 0 to 4, and checkStatus logs that code instead of
     * the name.
     */
    public enum SceneStatus {
        OK(0),
        DISABLE(1),
        PROCESSING(2),
        FAILED(3),
        INITIAL(4);
        
        private static final kotlin.enums.EnumEntries $ENTRIES = ConnectPadUtil.enumEntriesOf(values());
        private final int status;

        SceneStatus(int i) {
            this.status = i;
        }

        public final int getStatus() {
            return this.status;
        }

        public static kotlin.enums.EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final Companion Companion = new Companion(null);
}
