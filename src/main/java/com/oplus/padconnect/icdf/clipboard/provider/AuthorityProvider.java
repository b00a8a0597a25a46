/*
 * Exposes a content provider whose only working entry point is the three-argument call. That call
 * logs the request and hands the calling package, method name, argument and extras to a
 * CallMethodProcessor built in onCreate. The query, insert, update, delete and getType overrides
 * return fixed empty results and touch no data.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.oplus.padconnect.icdf.clipboard.processor.CallMethodProcessor;
import com.oplus.sdp.dialog2.PadConnectLog;

public class AuthorityProvider extends ContentProvider {
    private static final String TAG = "AuthorityProvider";
    private CallMethodProcessor mMethodProcessor;

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        PadConnectLog.logInfo(TAG, "call: method=" + method + ", arg=" + arg + ", extras=" + extras);
        // mMethodProcessor is assigned only in onCreate, so this depends on the platform creating
        // the provider before it dispatches any call; the processor's Bundle is returned to the
        // caller unchanged.
        return mMethodProcessor.process(getCallingPackage(), method, arg, extras);
    }

    @Override
    public Bundle call(String authority, String method, String arg, Bundle extras) {
        PadConnectLog.logInfo(TAG, "call: authority=" + authority + ", method=" + method + ", arg=" + arg + ", extras=" + extras);
        // The base ContentProvider implementation forwards to call(method, arg, extras), so
        // authority-qualified calls also reach the processor after being logged here.
        return super.call(authority, method, arg, extras);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.EMPTY;
    }

    @Override
    public boolean onCreate() {
        mMethodProcessor = new CallMethodProcessor(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
