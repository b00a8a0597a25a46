/*
 * Serves pasted clipboard files to other apps through a FileProvider whose openFile either returns
 * a file ClipboardFileManager already holds or fetches it from the peer device first. A fetch runs
 * only after preInspection passes. It then starts the clipboard file service, and when that
 * reports NEED_P2P_CONNECT it connects and starts the service once more before transferring.
 * Pastes are reported to PadStatistics, and files returned by openFile are opened read-only
 * whatever mode is requested.
 */
package com.oplus.padconnect.icdf.clipboard.provider;

import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.clipboard.ClipBoardServiceHelper;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.processor.ClipboardUiProcessor;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.CommonUtils;
import com.oplus.sdp.statistic.PadStatistics;

import java.io.File;
import java.io.FileNotFoundException;

public class ClipboardProvider extends FileProvider {
    private static final String TAG = "ClipboardProvider";

    @Override
    public boolean onCreate() {
        PadConnectLog.logInfo(TAG, "onCreate");
        // Android creates a provider before routing any request to it, so the shared manager has a
        // UI processor before openFile can start a transfer.
        ClipboardFileManager.getInstance().setUiProcessor(new ClipboardUiProcessor(getContext()));
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri,
            @NonNull String mode) {
        PadConnectLog.logInfo(TAG, "openFile: uri=" + uri + ", model=" + mode);
        // A file already fetched for this uri is served at once, with no inspection or service
        // start, and is reported with 1.
        File file = ClipboardFileManager.getInstance().getUriFile(getContext(), uri);
        if (file != null) {
            PadStatistics.uploadClipboardPasteEvent(getContext(), 1,
                    ClipBoardUtil.getFileExtension(uri));
            return constructParcelFileDescriptor(file);
        }
        // A failed inspection returns null without uploading any paste event.
        if (!preInspection(uri)) {
            return null;
        }
        // init FILE.
        ClipboardFileManager.InitIcdfResult firstResult = ClipboardFileManager.getInstance()
                .initClipboardFileService();
        PadConnectLog.logInfo(TAG, "openFile: firstResult=" + firstResult);
        // Example: NEED_P2P_CONNECT with Wi-Fi and AP able to do P2P leads to initP2pConnect and a
        // second initClipboardFileService; only SUCCESS there transfers, and anything else returns
        // null and reports -1.
        switch (firstResult) {
            case SUCCESS: {
                return transferUriContent(uri);
            }
            case NEED_P2P_CONNECT: {
                // p2p connect
                boolean wifiApStateSupport = DeviceUtil.isWifiAndApSupportP2p(getContext());
                // This failure returns null without a statistics event, unlike the other failures
                // below.
                if (!wifiApStateSupport) {
                    PadConnectLog.logWarning(TAG,
                            "openFile: wifi and ap state not support, return null");
                    return null;
                }
                boolean success = ClipboardFileManager.getInstance().initP2pConnect();
                if (!success) {
                    PadConnectLog.logWarning(TAG,
                            "openFile: init p2p connect fail, return null");
                    PadStatistics.uploadClipboardPasteEvent(getContext(),
                            -1, ClipBoardUtil.getFileExtension(uri));
                    return null;
                }
                ClipboardFileManager.InitIcdfResult secondResult = ClipboardFileManager.getInstance()
                        .initClipboardFileService();
                PadConnectLog.logInfo(TAG, "openFile: secondResult=" + secondResult);
                if (secondResult == ClipboardFileManager.InitIcdfResult.SUCCESS) {
                    return transferUriContent(uri);
                } else {
                    PadConnectLog.logWarning(TAG,
                            "openFile: second init icdf fail, return null");
                    PadStatistics.uploadClipboardPasteEvent(getContext(),
                            -1, ClipBoardUtil.getFileExtension(uri));
                    return null;
                }
            }
            case FAIL: {
                PadConnectLog.logWarning(TAG, "openFile: first init icdf fail, return null");
                PadStatistics.uploadClipboardPasteEvent(getContext(),
                        -1, ClipBoardUtil.getFileExtension(uri));
                return null;
            }
        }
        // Reached only for a result none of the cases above handles.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(@NonNull Uri uri,
            @NonNull String mode,
            @Nullable CancellationSignal signal)
            throws FileNotFoundException {
        // This overload only logs and defers to the inherited implementation with the same uri,
        // mode and signal.
        PadConnectLog.logInfo(TAG,
                "openFile: uri=" + uri + ", mode=" + mode + ", signal=" + signal);
        return super.openFile(uri, mode, signal);
    }

    private ParcelFileDescriptor constructParcelFileDescriptor(File file) {
        try {
            // The descriptor is read-only whatever mode the caller asked for; a missing file gives
            // null, which openFile returns as is.
            ParcelFileDescriptor pf = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY);
            PadConnectLog.logInfo(TAG, "constructParcelFileDescriptor: pf=" + pf);
            return pf;
        } catch (FileNotFoundException e) {
            PadConnectLog.logError(TAG,
                    "constructParcelFileDescriptor: e=" + e.getMessage());
            return null;
        }
    }

    /**
     * 初始化检查
     *
     * @param uri the target uri string what the file.
     * @return {@code true} if the check conditions are successful, {@code false} otherwise.
     */
    private boolean preInspection(@NonNull Uri uri) {
        // check dialog show status
        boolean isDialogShow = ConnectPadState.deviceListActivityStatus;
        // check clipboard switch status
        boolean switchStatus = ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.appContext);
        // Only the storage check shows a toast, and it needs the size from the raw info fetched
        // before it, so that lookup must stay ahead of it.
        if (!switchStatus) {
            PadConnectLog.logWarning(TAG,
                    "preInspection: smart_connection_clipboard_sync=false");
            return false;
        }

        // A null result fails the inspection, since no size is available to check against free
        // storage.
        ClipboardUriRawInfo info = ClipBoardServiceHelper.getOriginalClipDataUri(getContext(), uri);
        if (info == null) {
            PadConnectLog.logWarning(TAG, "preInspection: ClipboardUriRawInfo=null");
            return false;
        }
        // check wifi status
        boolean wifiStateSupport = DeviceUtil.isWifiEnabled(getContext());
        if (!wifiStateSupport) {
            PadConnectLog.logWarning(TAG, "preInspection: wifi state not support");
            return false;
        }
        // check capacity
        long fileSize = info.getSize();
        // Example: 50 MB free and a 60 MB file fail here and show the toast, while equal sizes
        // pass because the test is strictly less-than.
        if (CommonUtils.getFreeStorageSpace() < fileSize) {
            PadConnectLog.logWarning(TAG, "preInspection: Insufficient storage space");
            ClipBoardServiceHelper.showInsufficientStorageSpaceToast();
            return false;
        }
        return true;
    }

    private ParcelFileDescriptor transferUriContent(final Uri uri) {
        // transfer.
        File file = ClipboardFileManager.getInstance().transferUriContent(getContext(),
                getCallingPackage(), uri);
        if (file == null) {
            PadConnectLog.logWarning(TAG, "transferUriContent: file is null, return null");
            // statistics
            PadStatistics.uploadClipboardPasteEvent(getContext(),
                    -1, ClipBoardUtil.getFileExtension(uri));
            return null;
        } else {
            PadConnectLog.logInfo(TAG, "transferUriContent: success");
            // statistics
            PadStatistics.uploadClipboardPasteEvent(getContext(),
                    2, ClipBoardUtil.getFileExtension(uri));
            return constructParcelFileDescriptor(file);
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // The type comes from the original clip data, so it is null when that lookup finds nothing
        // for the uri.
        ClipboardUriRawInfo info = ClipBoardServiceHelper.getOriginalClipDataUri(getContext(), uri);
        String type = info != null ? info.getMimeType() : null;
        PadConnectLog.logInfo(TAG, "getType: type=" + type + ", uri=" + uri);
        return type;
    }
}
