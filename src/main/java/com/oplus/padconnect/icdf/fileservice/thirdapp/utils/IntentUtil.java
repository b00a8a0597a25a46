package com.oplus.padconnect.icdf.fileservice.thirdapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads extras of intents that other apps send, where a bad parcel must not crash the reader:
 * a read that fails gives the default.
 */
public final class IntentUtil {
    private static final String TAG = "IntentUtil";

    private IntentUtil() {
    }

    public static Parcelable getParcelableExtra(Intent intent, String name) {
        try {
            return intent.getParcelableExtra(name);
        } catch (RuntimeException e) {
            PadConnectLog.logError(TAG, "getParcelableExtra " + e);
            return null;
        }
    }

    public static int getIntExtra(Intent intent, String name, int defaultValue) {
        try {
            return intent.getIntExtra(name, defaultValue);
        } catch (RuntimeException e) {
            PadConnectLog.logError(TAG, "getIntExtra " + e);
            return defaultValue;
        }
    }

    /**
     * The files shared by a send intent (one stream, or several for ACTION_SEND_MULTIPLE), with the
     * name and size the transfer command carries.
     */
    public static List<FileInfo> getDataFromIntent(Intent intent, Context context) {
        List<FileInfo> files = new ArrayList<>();
        List<Uri> uris = new ArrayList<>();
        try {
            if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
                ArrayList<Uri> list = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if (list != null) {
                    uris.addAll(list);
                }
            } else if (getParcelableExtra(intent, Intent.EXTRA_STREAM) instanceof Uri) {
                uris.add((Uri) getParcelableExtra(intent, Intent.EXTRA_STREAM));
            }
        } catch (RuntimeException e) {
            PadConnectLog.logError(TAG, "getDataFromIntent " + e);
        }
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            FileInfo fileInfo = new FileInfo();
            fileInfo.uri = uri;
            fileInfo.fileUri = uri;
            // the create command names the file on the phone by this path
            fileInfo.path = FileServiceUtils.getRealPathFromURI(context, uri);
            if (!FileServiceUtils.getFileInfoForProvider(context, uri, fileInfo)) {
                fileInfo.fileName = FileServiceUtils.getFileNameFromPath(fileInfo.path);
                fileInfo.fileSize = FileServiceUtils.getFileSize(uri, fileInfo.path, context);
            }
            fileInfo.size = fileInfo.fileSize;
            files.add(fileInfo);
        }
        return files;
    }
}
