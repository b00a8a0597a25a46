package com.oplus.sdp.cipherio;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * The null and state checks of Kotlin's Intrinsics, under the names the callers use, beside the app's own helpers.
 */
public final class Preconditions {
    private Preconditions() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void throwUninitializedPropertyAccessException(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Reads a boolean from the named SharedPreferences file. */
    public static boolean getSharedBoolean(Context context, String spName, String key, boolean defValue) {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }
}
