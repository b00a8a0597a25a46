/*
 * Keeps a weak reference to a Context, so this object does not keep that context reachable. It
 * also holds a per-instance SparseArray field for tint lists and a class-wide WeakHashMap.
 */
package com.oplus.sdp.tint;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

public final class ContextRefCache {
    public static final WeakHashMap tintCaches;
    public final WeakReference<Context> mContextRef;
    public SparseArray mTintLists;

    static {
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
        // WeakHashMap holds its keys weakly, so an entry goes away once its key is otherwise
        // unreachable.
        tintCaches = new WeakHashMap<>();
        new LinkedHashMap(0, 0.75f, true);
    }

    public ContextRefCache(Context context) {
        this.mContextRef = new WeakReference<>(context);
    }
}
