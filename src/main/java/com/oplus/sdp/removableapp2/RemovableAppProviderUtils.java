/*
 * Queries the removable-app content provider and reports whether its rows list the file manager
 * package.
 */
package com.oplus.sdp.removableapp2;

import android.database.Cursor;
import android.net.Uri;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.sdp.dialog2.PadConnectLog;

public abstract class RemovableAppProviderUtils {

    public static final Uri CONTENT_URI =
            Uri.withAppendedPath(Uri.parse("content://com.oplus.provider.removableapp"), "removableapp");

    /**
     * 移除应用列表中是否包含文件管理应用
     *
     * @return boolean
     */
    public static boolean isFileManagerAppRemoved() {
        PadConnectLog.logDebug("RemovableAppProviderUtils", "isFileManagerAppRemoved");
        // A null projection requests every column, and the query may return null, which yields
        // false.
        Cursor cursor =
                PadConnectApplication.f.getContentResolver().query(CONTENT_URI, null, null, null);
        boolean removed = false;
        if (cursor != null) {
            // Stops at the first matching row, and an empty cursor leaves the result false.
            while (cursor.moveToNext()) {
                // getColumnIndexOrThrow throws IllegalArgumentException if the package_name column
                // is absent.
                String pkgName = cursor.getString(cursor.getColumnIndexOrThrow("package_name"));
                if ("com.coloros.filemanager".equals(pkgName)) {
                    removed = true;
                    break;
                }
            }
            cursor.close();
            return removed;
        }
        return removed;
    }
}
