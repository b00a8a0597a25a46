package com.oplus.sdp.insets;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler of the main thread, shared by the seedling card tasks.
 */
public final class MainThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private MainThread() {
    }
}
