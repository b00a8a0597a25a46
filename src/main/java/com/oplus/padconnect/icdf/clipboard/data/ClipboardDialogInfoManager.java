/*
 * Builds the data a clipboard transfer dialog needs for one package. It asks the clipboard
 * authority provider, through a "getGrantedUri" call, which uris were granted to that package. It
 * then adds up the sizes of those not yet stored locally, and picks a progress dialog when
 * anything remains or a loading dialog otherwise. When no granted uris come back, only the single
 * uri passed in is measured. The instance is reached through getInstance, which returns a field of
 * a holder class.
 */
package com.oplus.padconnect.icdf.clipboard.data;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;

import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.icdf.clipboard.ui.DialogType;
import com.oplus.sdp.clipboard3.ClipboardDialogHolder;
import com.oplus.sdp.animation.CompatHelper;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.ArrayList;

public class ClipboardDialogInfoManager {

    /**
     * Used only to acquire the provider client; the method name passed to call selects the
     * operation.
     */
    private static final String AUTHORITY = "content://com.oplus.padconnect.clipboard.authority/";

    private static final String TAG = "ClipboardDialogInfoManager";

    /**
     * Used by the singleton holder
     */
    public ClipboardDialogInfoManager(int ignored) {
        // Delegates to the private no-arg constructor; the int argument is never read.
        this();
    }

    /**
     * Sums the per-uri sizes and skips null entries. For example, sizes 100 and 0 (a file already
     * present) give 100, and an empty list gives 0.
     */
    private long getTransferContentSize(Context context, ArrayList<Uri> uris) {
        long totalContentSize = 0L;
        for (Uri uri : uris) {
            if (uri == null) {
                continue;
            }
            totalContentSize += getTransferContentSize(context, uri);
        }
        return totalContentSize;
    }

    private ClipboardDialogInfoManager() {
    }

    /**
     * Returns the size from the raw clip info, or 0 when that info is missing or a local file
     * already exists for the uri. Finished files therefore do not count toward the remaining size.
     */
    private long getTransferContentSize(Context context, Uri uri) {
        ClipboardUriRawInfo rawInfo = ClipBoardServiceHelper.getOriginalClipDataUri(context, uri);
        if (rawInfo == null) {
            PadConnectLog.logWarning(TAG, "getTransferContentSize: ClipboardUriRawInfo is null, uri=" + uri);
            return 0L;
        }
        // 当前文件已传输完成
        if (ClipboardFileManager.getInstance().getUriFile(context, uri) != null) {
            PadConnectLog.logWarning(TAG, "getTransferContentSize: current file exists, uri=" + uri);
            return 0L;
        }
        return rawInfo.getSize();
    }

    /**
     * Never returns null: a missing client, a null reply or a RemoteException each yield an empty
     * list.
     */
    private ArrayList<Uri> getGrantedUriList(Context context, String packageName) {
        ArrayList<Uri> result = new ArrayList<>();
        ContentProviderClient client =
                context.getContentResolver().acquireContentProviderClient(Uri.parse(AUTHORITY));
        if (client == null) {
            PadConnectLog.logWarning(TAG, "getGrantedUriList: get authority provider error");
            return result;
        }
        Bundle extras = new Bundle();
        // This key matches the one CallMethodProcessor reads when it answers "getGrantedUri".
        extras.putString("package_name", packageName);
        try {
            Bundle bundle = client.call("getGrantedUri", null, extras);
            if (bundle == null) {
                PadConnectLog.logWarning(TAG, "getGrantedUriList: result is null");
                // Closed here because this early return skips the close on the normal path.
                client.close();
                return result;
            }
            ArrayList<Uri> resultUris;
            // On Android 13 and later the list is read through CompatHelper; older versions read
            // the "result" key directly, the key the processor writes.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                resultUris = CompatHelper.getResultUris(bundle);
            } else {
                resultUris = bundle.getParcelableArrayList("result");
            }
            if (resultUris != null) {
                result.addAll(resultUris);
            }
        } catch (RemoteException e) {
            PadConnectLog.logError(TAG, "getGrantedUriList: e=" + e.getMessage());
        }
        client.close();
        return result;
    }

    public static ClipboardDialogInfoManager getInstance() {
        return ClipboardDialogHolder.dialogInfoManager;
    }

    /**
     * Returns null when the context or package name is missing. Both branches set the total and
     * remaining counts to the same untransferred size, so a new dialog starts with no progress; a
     * size of 0 leaves the type as LOADING.
     */
    public ClipboardDialogInfo getClipboardDialogInfo(Context context, String packageName, Uri uri) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            PadConnectLog.logWarning(TAG, "getClipboardDialogInfo: params is null");
            return null;
        }
        PadConnectLog.logDebug(TAG, "getClipboardDialogInfo: packageName=" + packageName + ", uri=" + uri);
        long totalCount;
        long remainCount;
        long contentSize;
        DialogType dialogType = DialogType.LOADING;
        ArrayList<Uri> uris = getGrantedUriList(context, packageName);
        if (uris != null && !uris.isEmpty()) {
            contentSize = getTransferContentSize(context, uris);
            if (contentSize > 0L) {
                dialogType = DialogType.PROGRESS;
            }
            remainCount = contentSize;
            totalCount = contentSize;
        } else {
            contentSize = getTransferContentSize(context, uri);
            if (contentSize > 0L) {
                dialogType = DialogType.PROGRESS;
            }
            totalCount = contentSize;
            remainCount = contentSize;
        }
        // In the fallback branch the granted uri list passed here is empty.
        return new ClipboardDialogInfo(packageName, dialogType, uris, totalCount, remainCount);
    }
}
