/*
 * Base for scene managers that bind a required Context and take work through three execute
 * overloads, each with an int type and an extra object. The overloads differ only in whether
 * params is a Bundle, an Object or a String. clear is final: it logs the concrete class name and
 * then delegates to the subclass's onClear.
 */
package com.oplus.padconnect.scene.manager;

import android.content.Context;
import android.os.Bundle;

import com.oplus.sdp.panic.ClassTags;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

public abstract class AbstractSceneManager {
    private final Context mContext;

    public abstract void execute(int type, Bundle params, Object extra);

    public abstract void execute(int type, Object params, Object extra);

    public abstract void execute(int type, String params, Object extra);

    public abstract void onClear();

    public AbstractSceneManager(Context context) {
        Intrinsics.checkNotNull(context, "mContext");
        this.mContext = context;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final void clear() {
        String tag = ClassTags.tagOf(this);
        PadConnectLog.logDebug(tag, getClass().getCanonicalName() + " clear");
        onClear();
    }
}
