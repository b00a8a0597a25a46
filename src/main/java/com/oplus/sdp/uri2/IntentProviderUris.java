/*
 * Static holder of three parsed content URIs, built once when the class initializes; the class is
 * abstract and has no instance members.
 */
package com.oplus.sdp.uri2;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public abstract class IntentProviderUris {

    public static final Uri STATISTICS_URI;
    public static final Uri INTENT_PROVIDER_URI;
    public static final Uri SWITCH_URI;

    static  {
        Uri pATTERN_ALL_URI  = Uri.parse("content://com.oplus.pantanal.ums.IntentProvider");
        // Throws during class initialization if parsing yields null.
        Intrinsics.checkNotNullExpressionValue(pATTERN_ALL_URI, "parse(\"content://${Const\u2026ENT_PROVIDER_AUTHORITY}\")");
        INTENT_PROVIDER_URI = pATTERN_ALL_URI;
        SWITCH_URI = Uri.parse("content://intelligent_data_expositor/switch");
        STATISTICS_URI = Uri.parse("content://com.oplus.pantanal.ums.statictis");
    }
}
