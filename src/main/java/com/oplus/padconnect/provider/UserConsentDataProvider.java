/*
 * Exposes one read-only value, a user-consent flag, to other apps through a content provider.
 * onCreate registers the userdata path under the provider's authority; query then returns a
 * one-column cursor that holds a single row only for that URI. Update, insert, delete and getType
 * change nothing and only reject a null uri.
 */
package com.oplus.padconnect.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.removableapp2.RemovableAppHelper;

public final class UserConsentDataProvider extends ContentProvider {
    public static final RemovableAppHelper Companion = new RemovableAppHelper();
    public static final String SP_NAME = "local_config";
    private static final String TAG = "SharedDataProvider";
    public static final String USER_AGREEMENT_GRANTED = "cta_dialog_should_show";
    private static final String USER_DATA_PATH = "userdata";
    private static final String COLUMN_NAME = "user_consent";
    private static final String AUTHORITY = "com.oplus.padconnect.provider.UserConsentDataProvider";
    private static final int USER_CONSENT_URI_CODE = 100;
    /**
     * Set in onCreate; query throws if it runs before that.
     */
    private UriMatcher mUriMatcher;

    @Override
    public boolean onCreate() {
        PadConnectLog.logDebug(TAG, "onCreate");
        // Any URI other than AUTHORITY/userdata gives an empty cursor from query.
        this.mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        UriMatcher uriMatcher = this.mUriMatcher;
        uriMatcher.addURI(AUTHORITY, USER_DATA_PATH, USER_CONSENT_URI_CODE);
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        PadConnectLog.logDebug(TAG, "start query");
        String[] strArray = new String[1];
        strArray[0] = COLUMN_NAME;
        MatrixCursor matrixCursor = new MatrixCursor(strArray);
        UriMatcher uriMatcher = this.mUriMatcher;
        // Guard for a query before onCreate: the Kotlin helper throws, so the following throw null
        // is never reached.
        if (uriMatcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mUriMatcher");
            throw null;
        }
        if (uriMatcher.match(uri) == USER_CONSENT_URI_CODE) {
            Object[] objArray = new Object[1];
            // Inverts the flag read with fallback argument true: a false result gives 1, a true
            // result (including the fallback) gives 0.
            objArray[0] = !Preconditions.getSharedBoolean(getContext(), SP_NAME, USER_AGREEMENT_GRANTED, true) ? 1 : 0;
            PadConnectLog.logDebug(TAG, "USER_CONSENT_URI_CODE, value " + objArray[0]);
            matrixCursor.addRow(objArray);
        }
        return matrixCursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        // No rows are ever changed, so 0 reports that nothing was updated.
        return 0;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "p0");
        return null;
    }
}
