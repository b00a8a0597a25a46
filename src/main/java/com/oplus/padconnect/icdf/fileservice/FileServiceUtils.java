/*
 * Shared static helpers for moving files between this pad and a connected phone: they total file
 * sizes and compute progress, show and dismiss the share-confirm and no-space dialogs, send
 * transfer commands over SocketServerHolder.server, create, open, measure and delete files through
 * MediaStore and ContentResolver, and build protobuf status messages. Several static fields are
 * shared by every caller: cached file lists reused when a size method gets no list, dialog
 * references kept for later dismissal or rebuild, the last no-space dialog type, and a refresh
 * counter. To create a file, getInsertUri must run before getFileOutputStream, and
 * createFileByFileName chains the two. showNoSpaceDialog records its type so
 * onConfigChangeNoSpaceDialog can rebuild the same dialog later.
 */
package com.oplus.padconnect.icdf.fileservice;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.app.AlertDialog;
import com.google.gson.Gson;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;

import com.google.protobuf.UninitializedMessageException;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.padconnect.protocol.filetransfer.FileTransferCmdBody;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.notification.FileTransferInfo;
import com.oplus.sdp.notification.FileStatusBuilder;
import com.oplus.sdp.notification.NotifyStatus;
import com.oplus.sdp.notification.StringResources;
import com.oplus.sdp.notification.FileStatusBuilder2;
import com.oplus.sdp.notification.StyleRes;
import com.oplus.sdp.notification.FileStatus;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.provider.ContentSettings;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplus.sdp.dialogres.DialogStyleIds;
import com.oplus.sdp.v4.ThemeHelper;
import com.oplus.sdp.v4.ConfigConstants;
import com.oplus.sdp.dialog4.FileServiceClickListener;
import com.oplus.sdp.dialog4.DialogClickListener;
import com.oplus.sdp.dialog4.FileServiceDismissClickListener;
import com.oplus.sdp.dialog3.AlertDialogBuilder;
import com.oplus.sdp.notify.NotificationHelper2;
import com.oplus.sdp.util2.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * Every member is static, and the mutable static fields are shared by all callers; only
 * getInsertUri takes a lock.
 */
public class FileServiceUtils {
    /**
     * Chunk size used by getStreamSize when it counts bytes.
     */
    private static final int BUFFER_4K = 4096;
    /**
     * Folder under the Downloads directory, used as the MediaStore relative path in
     * createFileByFileName and to rebuild a file path in deleteFileByPath(Context, Uri).
     */
    public static final String DEFAULT_PATH = "/Multi-Screen Connect/";
    private static final int ERROR_CODE = -1;
    public static final int FILEMANAGER_PREFIX_LENGTH = 38;
    private static final int NUM_100 = 100;
    /**
     * Milliseconds getFileOutputStream waits before its single retry.
     */
    private static final int RETRY_TIME = 300;
    private static final String TAG = "FileServiceUtils";
    /**
     * getDragPoint hands out this same Point instance, starting at (-1, -1), so any change through
     * the returned reference is seen by every other holder.
     */
    private static final Point S_DRAG_POINT = new Point(-1, -1);
    private static boolean sIsNeedNotification = true;
    private static boolean sIsDragFile = true;
    /**
     * Last non-empty list given to getTotalFileSize; a later null or empty argument sums this
     * cached list again.
     */
    private static List<TransferFileInfo> sFileList = new ArrayList();
    /**
     * Same caching role as sFileList, but for getTotalFileSizeToPhone.
     */
    private static List<FileInfo> sFileInfoList = new ArrayList();
    /**
     * Restarts at 0 with the process and is increased before each write, so every refreshFile call
     * publishes a value different from the previous one.
     */
    private static int sRefreshNum = 0;
    /**
     * Kept so dismissShareConfirmDialog can close the dialog later.
     */
    private static AlertDialog sConfirmDialog = null;
    /**
     * Kept so onConfigChangeNoSpaceDialog can dismiss and rebuild the dialog; clearNoSpaceDialog
     * resets it to null.
     */
    private static AlertDialog sNoSpaceDialog = null;
    /**
     * Type of the last no-space dialog: 0 for the pad side, any other value for the phone side.
     */
    private static int sNoPaceType = 0;

    public static void setNeedNotificationFlag(boolean isNeed) {
        sIsNeedNotification = isNeed;
    }

    /**
     * Returns the last path segment through File.getName, so "/a/b/c.txt" gives "c.txt"; a null or
     * empty path gives "".
     */
    public static String getFileNameFromPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return new File(path).getName();
        }
        return "";
    }

    // Bumps the shared refresh counter so observers reload their file lists.
    public static void refreshFile(Context context) {
        // Each call changes the published value, because the counter is always increased before
        // ContentSettings.putInt writes it.
        sRefreshNum++;
        ContentSettings.putInt(context.getContentResolver(), "pad_refresh", sRefreshNum);
        StringUtils.appendIntAndLog(new StringBuilder("refreshFile "), sRefreshNum, TAG);
    }

    public static Point getDragPoint() {
        return S_DRAG_POINT;
    }

    /**
     * Percent is cur / total * 100, for example 512 of 1024 gives 50.0. The cap compares the
     * int-truncated value, so 100.5 is returned as is while 101.0 or more becomes 100.0. With
     * total 0 and cur above 0 the division gives infinity, which truncates above 100 and is
     * capped.
     */
    public static float getFileTransmissionProgress(long cur, long total) {
        float progress = ((float) cur) / ((float) total);
        float percent = progress * 100.0f;
        if (((int) percent) > 100) {
            return 100.0f;
        }
        return percent;
    }

    /**
     * A non-empty list replaces the cached sFileList before the sum. For example, passing sizes
     * [10, 20] returns 30, and a later call with null returns 30 again from the cache. Any
     * exception while summing, such as a null element, is logged and gives 0.
     */
    public static long getTotalFileSize(List<TransferFileInfo> fileList) {
        if (fileList != null && fileList.size() > 0) {
            sFileList.clear();
            sFileList.addAll(fileList);
        }
        long totalSize = 0;
        try {
            for (int i = 0; i < sFileList.size(); i++) {
                totalSize += sFileList.get(i).mFileSize;
            }
            return totalSize;
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "getTotalFileSize exception " + e);
            return 0L;
        }
    }

    /**
     * Works the same way as getTotalFileSize, but caches FileInfo entries in sFileInfoList and
     * sums their fileSize fields.
     */
    public static long getTotalFileSizeToPhone(List<FileInfo> fileList) {
        if (fileList != null && fileList.size() > 0) {
            sFileInfoList.clear();
            sFileInfoList.addAll(fileList);
        }
        long totalSize = 0;
        try {
            for (int i = 0; i < sFileInfoList.size(); i++) {
                totalSize += sFileInfoList.get(i).fileSize;
            }
            return totalSize;
        } catch (Exception e) {
            PadConnectLog.logDebug(TAG, "getTotalFileSizeToPhone exception " + e);
            return 0L;
        }
    }

    /**
     * Public entry point for the reject button; all the work happens in shareRejectAction.
     */
    public static void onShareRejectClick(DialogInterface dialog, int which) {
        shareRejectAction(dialog, which);
    }

    /**
     * Public entry point for the agree button; fileNum is the number of files the user is agreeing
     * to receive.
     */
    public static void onShareAcceptClick(int fileNum, DialogInterface dialog, int which) {
        shareAcceptAction(fileNum, dialog, which);
    }

    /**
     * Sends result "0" to the peer, resets both SendFileManager counts to 0, then closes the
     * dialog.
     */
    private static void shareRejectAction(DialogInterface dialog, int which) {
        shareConfirmAction(false);
        SendFileManager.getInstance().setFileNum(0);
        SendFileManager.getInstance().setTotalFileNum(0);
        dialog.dismiss();
    }

    /**
     * Sends the confirm result, which can still be "0" if a transfer is running. It then sets both
     * SendFileManager counts to fileNum, clears the receive manager's cancel state so the new
     * transfer is not treated as cancelled, and closes the dialog.
     */
    private static void shareAcceptAction(int fileNum, DialogInterface dialog, int which) {
        shareConfirmAction(true);
        SendFileManager.getInstance().setFileNum(fileNum);
        SendFileManager.getInstance().setTotalFileNum(fileNum);
        ReceiveFileFromPhoneManager.getInstance().resetCancel();
        dialog.dismiss();
    }

    public static void clearNoSpaceDialog() {
        sNoSpaceDialog = null;
    }

    /**
     * The peer gets "1" only when the user agreed and none of the three managers checked by
     * isFileTransferring reports an active transfer. In every other case it gets "0", sent as a
     * "sendfiletopcresult" command.
     */
    public static void shareConfirmAction(boolean isAgree) {
        String result = "0";
        if (!isFileTransferring() && isAgree) {
            result = "1";
        }
        PadConnectLog.logDebug(TAG, "shareConfirmAction result = ".concat(result));
        SynergyCmd fileTransferCmd = new SynergyCmd.Builder().setType("sendfiletopcresult").setBody(result).build();
        SocketServerHolder.server.sendSynergyCmd(fileTransferCmd);
    }

    /**
     * Steps run in this order: abort the receive, remove the progress notification, tell the peer
     * "enddragfile", then show the pad-side (type 0) dialog. That dialog calls abnormalExit on the
     * receive manager a second time.
     */
    public static void noSpace(Context context) {
        PadConnectLog.logDebug(TAG, "no space");
        ReceiveFileFromPhoneManager.getInstance().abnormalExit();
        removeProgressNotification();
        SynergyCmd cmd = new SynergyCmd.Builder().setType("enddragfile").setBody("").build();
        SocketServerHolder.server.sendSynergyCmd(cmd);
        showNoSpaceDialog(0, context);
    }

    /**
     * True when the receive manager, the send-to-phone manager or the send manager reports an
     * active state.
     */
    public static boolean isFileTransferring() {
        return ReceiveFileFromPhoneManager.getInstance().getReceiveFileFromPhoneState() || SendFileToPhoneManager.getInstance().getSendingStateToPhone() || SendFileManager.getInstance().isSendingState();
    }

    /**
     * Returns false only when the normal float window shows no mask view and has remote control
     * enabled; it returns true in every other case.
     */
    public static Boolean isAbnormalOrUnRemoteCtrol() {
        if (!FloatWindowManager.getHelper("float_window_normal").isMaskViewShowing() && FloatWindowManager.getHelper("float_window_normal").remoteControlEnabled) {
            return false;
        }
        return true;
    }

    /**
     * After a configuration change the open dialog is dismissed and rebuilt with its own context
     * and the saved sNoPaceType, so the new dialog is themed again through getWrapperContext. The
     * context is read before the field is cleared. Nothing happens if no no-space dialog is held.
     */
    public static void onConfigChangeNoSpaceDialog() {
        PadConnectLog.logDebug(TAG, "NightMode change");
        AlertDialog appDialog = sNoSpaceDialog;
        if (appDialog != null) {
            appDialog.dismiss();
            Context context = sNoSpaceDialog.getContext();
            sNoSpaceDialog = null;
            showNoSpaceDialog(sNoPaceType, context);
        }
    }

    /**
     * The agree button gets a FileServiceClickListener carrying fileNum, and the reject button
     * gets a DialogClickListener(0). The created dialog is stored in sConfirmDialog so
     * dismissShareConfirmDialog can close it later.
     */
    public static void showShareConfirmDialog(Context context, int fileNum) {
        PadConnectLog.logDebug(TAG, " cmd : showShareConfirmDialog ");
        AlertDialogBuilder builder = new AlertDialogBuilder(getWrapperContext(context, StyleRes.Theme_COUI_Dialog_Alert_Service), DialogStyleIds.COUIAlertDialog_Center);
        builder.setTitle(context.getString(StringResources.receive_share_file_title));
        builder.setMessage(context.getString(StringResources.receive_share_file_message));
        builder.prepare();
        builder.setPositiveButton(context.getString(StringResources.receive_share_file_agree), new FileServiceClickListener(fileNum));
        builder.setNegativeButton(context.getString(StringResources.receive_share_file_reject), new DialogClickListener(0));
        sConfirmDialog = builder.create();
        // The overlay type lets the dialog show from a service
        sConfirmDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        sConfirmDialog.show();
        // The negative and neutral buttons are restyled after show(), once the dialog has built
        // them.
        sConfirmDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
        sConfirmDialog.getButton(DialogInterface.BUTTON_NEUTRAL).setAllCaps(false);
    }

    /**
     * sNoPaceType is saved first so onConfigChangeNoSpaceDialog can rebuild the same variant. Type
     * 0 aborts the receive from the phone and shows the pad-storage title. Any other type aborts
     * the send to the phone and shows the phone-storage title. The single button's dismiss
     * listener gets 0 or 1 to match.
     */
    public static void showNoSpaceDialog(int type, Context context) {
        sNoPaceType = type;
        if (type == 0) {
            ReceiveFileFromPhoneManager.getInstance().abnormalExit();
            AlertDialogBuilder builder = new AlertDialogBuilder(getWrapperContext(context, StyleRes.Theme_COUI_Dialog_Alert_Service), StyleRes.Theme_COUI_Dialog_Alert_Service, DialogStyleIds.COUIAlertDialog_Center);
            builder.setTitle(context.getString(StringResources.send_no_space_pad));
            builder.setPositiveButton(StringResources.send_no_space_know, new FileServiceDismissClickListener(0));
            builder.prepare();
            sNoSpaceDialog = builder.create();
        } else {
            SendFileToPhoneManager.getInstance().abnormalExit();
            AlertDialogBuilder builder2 = new AlertDialogBuilder(getWrapperContext(context, StyleRes.Theme_COUI_Dialog_Alert_Service), DialogStyleIds.COUIAlertDialog_Center);
            builder2.setTitle(context.getString(StringResources.send_no_space_phone));
            builder2.setPositiveButton(StringResources.send_no_space_know, new FileServiceDismissClickListener(1));
            builder2.prepare();
            sNoSpaceDialog = builder2.create();
        }
        // Both variants share this overlay window type so either one can appear above other apps.
        sNoSpaceDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        sNoSpaceDialog.show();
        sNoSpaceDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setAllCaps(false);
    }

    /**
     * Wraps the context in the given dialog style, then lets ThemeHelper apply its theme on top,
     * so both dialogs use the same styling.
     */
    private static Context getWrapperContext(Context context, int style) {
        ContextThemeWrapper wrapperContext = new ContextThemeWrapper(context, style);
        String configName = ConfigConstants.configValue;
        ThemeHelper.INSTANCE.applyTheme(wrapperContext);
        return wrapperContext;
    }

    /**
     * Each FileInfo is copied into a TransferFileInfo (name, size, md5, base64 image and uri
     * string), and the whole body is serialized with Gson into a "file_transfer" command. files
     * and every fileUri must be non-null, otherwise size() or toString() throws before anything is
     * sent.
     */
    public static void sendFileCmdToPhone(List<FileInfo> files) {
        int num = files.size();
        PadConnectLog.logDebug(TAG, "Total file count: " + num);
        Gson jsonSerializer = new Gson();
        FileTransferCmdBody sendFileBody = new FileTransferCmdBody();
        sendFileBody.mCmd = 2001;
        sendFileBody.mFileNum = num;
        sendFileBody.mFiles = new ArrayList();
        for (int i = 0; i < num; i++) {
            FileInfo fileInfo = files.get(i);
            TransferFileInfo t = new TransferFileInfo();
            t.mFileName = fileInfo.fileName;
            t.mFileSize = fileInfo.fileSize;
            t.mFileMd5 = fileInfo.fileMd5;
            t.mImgBase64 = fileInfo.imgBase64;
            t.mFileUri = fileInfo.fileUri.toString();
            sendFileBody.mFiles.add(t);
        }
        SynergyCmd fileTransferCmd = new SynergyCmd.Builder().setType("file_transfer").setBody(jsonSerializer.toJson(sendFileBody)).build();
        PadConnectLog.logDebug(TAG, "sendBody: " + sendFileBody);
        SocketServerHolder.server.sendSynergyCmd(fileTransferCmd);
    }

    /**
     * Takes the transfer progress notification down, for example when noSpace aborts a receive.
     */
    public static void removeProgressNotification() {
        PadConnectLog.logDebug(TAG, "removeProgressNotification");
        NotificationHelper2.getInstance().getClass();
        NotificationHelper2.removeTransFileProgressNotification();
    }

    /**
     * The field is not cleared, so it keeps the last dialog and later calls dismiss that same
     * dialog again.
     */
    public static void dismissShareConfirmDialog() {
        AlertDialog appDialog = sConfirmDialog;
        if (appDialog != null) {
            appDialog.dismiss();
        }
    }

    /**
     * Fills fileInfo.fileName and fileInfo.fileSize from the _display_name and _size columns of a
     * content uri. It returns false for a null argument, a non-content uri, or any query
     * exception, such as a missing column thrown by getColumnIndexOrThrow. It returns true,
     * leaving fileInfo unchanged, when the cursor is null or empty.
     */
    public static boolean getFileInfoForProvider(Context context, Uri uri, FileInfo fileInfo) {
        if (context == null || uri == null || fileInfo == null) {
            return false;
        }
        if (!uri.toString().startsWith("content://")) {
            return false;
        }
        Cursor cursor = null;
        try {
            if (uri.toString().startsWith("content://")) {
                cursor = context.getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    long fileSize = cursor.getLong(cursor.getColumnIndexOrThrow("_size"));
                    fileInfo.fileName = fileName;
                    fileInfo.fileSize = fileSize;
                }
            }
            return true;
        } catch (Exception e) {
            PadConnectLog.logError(TAG, e.toString());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    // Inserts a new MediaStore entry under the given relative folder and returns its uri, or null on failure.
    public static synchronized Uri getInsertUri(Uri mediaUri, String type, String fileName, String folderDir) {
        Uri insertUri;
        synchronized (FileServiceUtils.class) {
            PadConnectLog.logDebug(TAG, "create file = " + folderDir + fileName + " , type = " + type);
            ContentValues values = new ContentValues();
            // relative_path sets the folder of the new entry, for example "Download/Multi-Screen
            // Connect/" from createFileByFileName, and datetaken is set to the current time in
            // milliseconds.
            values.put("relative_path", folderDir);
            values.put("datetaken", Long.valueOf(System.currentTimeMillis()));
            values.put("mime_type", type);
            values.put("_display_name", fileName);
            ContentResolver resolver = PadConnectApplication.appContext.getContentResolver();
            insertUri = null;
            try {
                // An exception from insert is logged and, like a null result, makes the method
                // return null.
                insertUri = resolver.insert(mediaUri, values);
                if (insertUri == null) {
                    PadConnectLog.logError(TAG, "insert url return null!");
                }
            } catch (Exception e) {
                PadConnectLog.logError(TAG, "insert fail!" + e);
            }
        }
        return insertUri;
    }

    /**
     * Opens the uri for writing, "w" mode. If the first attempt throws or gives null, it sleeps
     * RETRY_TIME ms and tries once more. An interrupt during the sleep is swallowed and the retry
     * still runs. Returns null for a null uri or when both attempts fail.
     */
    public static FileOutputStream getFileOutputStream(Uri insertUri, Context context) {
        if (insertUri == null) {
            PadConnectLog.logError(TAG, "getFileOutputStream fail, uri == null");
            return null;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(insertUri, "w");
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "getFileDescriptor error " + e.toString());
        }
        // The freshly inserted entry may not be writable yet, so wait and retry once.
        if (parcelFileDescriptor == null) {
            try {
                TimeUnit.MILLISECONDS.sleep(RETRY_TIME);
            } catch (InterruptedException e2) {
            }
            try {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(insertUri, "w");
            } catch (Exception e3) {
                StringLogHelper.logExceptionMessage("create file failed", e3, TAG);
            }
            if (parcelFileDescriptor == null) {
                PadConnectLog.logError(TAG, "getFileOutputStream fail, parcelFileDescriptor == null");
                return null;
            }
        }
        // The stream wraps parcelFileDescriptor, and closing the stream also closes the
        // ParcelFileDescriptor; callers own the returned stream and must close it.
        FileOutputStream outputStream = new ParcelFileDescriptor.AutoCloseOutputStream(parcelFileDescriptor);
        return outputStream;
    }

    /**
     * Creates an empty Downloads entry under DEFAULT_PATH, with its MIME type guessed from the
     * extension. A write stream is opened and closed right away, only to touch the new entry. The
     * uri string is returned whenever the insert succeeded, even if opening the stream failed; a
     * failed insert gives "".
     */
    public static String createFileByFileName(String fileName) {
        StringLogHelper.logConcatTwo("create file = ", fileName, TAG);
        String mimeType = getMimeType(fileName);
        String sandBoxDir = StringLogHelper.concatTwo(Environment.DIRECTORY_DOWNLOADS, DEFAULT_PATH);
        Uri insertUri = getInsertUri(MediaStore.Downloads.EXTERNAL_CONTENT_URI, mimeType, fileName, sandBoxDir);
        OutputStream fos = getFileOutputStream(insertUri, PadConnectApplication.appContext);
        if (fos != null) {
            try {
                fos.close();
            } catch (Exception e) {
                PadConnectLog.logWarning(TAG, "close error " + e.toString());
            }
        }
        if (insertUri != null) {
            PadConnectLog.logDebug(TAG, "create sandbox uri success " + insertUri);
            String uri = insertUri.toString();
            return uri;
        }
        PadConnectLog.logDebug(TAG, "create file failed.");
        return "";
    }

    /**
     * Reads the stream to its end in 4 KB chunks and returns the byte total. This consumes the
     * stream, and closing it is left to the caller.
     */
    private static long getStreamSize(InputStream fileInputStream) throws IOException {
        byte[] buf = new byte[BUFFER_4K];
        long fileSize = 0;
        int len = fileInputStream.read(buf, 0, BUFFER_4K);
        while (len != -1) {
            fileSize += len;
            len = fileInputStream.read(buf, 0, BUFFER_4K);
        }
        return fileSize;
    }

    /**
     * For a content uri, looks up _display_name and deletes the file of that name in external
     * storage under Downloads/DEFAULT_PATH. For a file uri, deletes uri.getPath() directly. Other
     * schemes and a null uri do nothing. Exceptions are logged, and the cursor is closed in
     * finally.
     */
    public static void deleteFileByPath(Context context, Uri uri) {
        String[] mediaColumns = {"_display_name"};
        Cursor cursor = null;
        try {
            if (uri != null) {
                try {
                    if (uri.toString().startsWith("content://")) {
                        cursor = context.getContentResolver().query(uri, mediaColumns, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String fileName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            File screenShotImg = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS + DEFAULT_PATH + File.separator + fileName);
                            if (screenShotImg.exists()) {
                                screenShotImg.delete();
                            }
                        }
                    } else if (uri.toString().startsWith("file://")) {
                        File file = new File(uri.getPath());
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                } catch (Exception e) {
                    PadConnectLog.logError(TAG, e.toString());
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        PadConnectLog.logDebug(TAG, "getRealPathFromURI: path = ");
    }

    /**
     * Returns true whenever the resolver call does not throw, even if no row was deleted; a thrown
     * exception gives false.
     */
    public static boolean deleteFileByUri(Context context, Uri uri) {
        PadConnectLog.logDebug(TAG, "deleteFileByUri = " + uri);
        try {
            ContentResolver resolver = context.getContentResolver();
            resolver.delete(uri, null, null);
            return true;
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "can not delete uri = " + uri);
            return false;
        }
    }

    /**
     * The real path is resolved before deletion, while the row can still be queried. It is then
     * scanned so the media index drops the file. If parsing or lookup throws, the string is tried
     * as a plain file path and false is returned. Otherwise it returns true regardless of the
     * inner delete result.
     */
    public static boolean deleteFileByUri(Context context, String fileUri) {
        PadConnectLog.logDebug(TAG, "deleteFileByUri = " + fileUri);
        if (TextUtils.isEmpty(fileUri)) {
            return false;
        }
        try {
            Uri uriIn = Uri.parse(fileUri);
            String realPath = getRealPathFromURI(context, uriIn);
            deleteFileByUri(context, uriIn);
            if (realPath != null) {
                try {
                    MediaScannerConnection.scanFile(context, new String[]{realPath}, null, null);
                } catch (Exception error) {
                    PadConnectLog.logError(TAG, "internalMultiDirMediaScanner :$pathList, error: $ex");
                }
            }
            return true;
        } catch (Exception e) {
            deleteFileByPath(fileUri);
            PadConnectLog.logError(TAG, "can not delete uri = " + fileUri);
            return false;
        }
    }

    /**
     * Returns false for an empty path, a file that does not exist, or a failed delete.
     */
    public static boolean deleteFileByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (!file.delete()) {
            PadConnectLog.logDebug(TAG, "delete file failed.");
            return false;
        }
        return true;
    }

    /**
     * Any exception from deleteFileByPath, such as a SecurityException, becomes false.
     */
    public static boolean deleteFile(String path) {
        StringLogHelper.logConcatTwo("deleteFile = ", path, TAG);
        try {
            return deleteFileByPath(path);
        } catch (Exception e) {
            return false;
        }
    }

    public static String deleteFile(Context context, FileTransferInfo fileInfo) {
        boolean isRetFilePath = !TextUtils.isEmpty(fileInfo.getFilepath()) ? deleteFile(fileInfo.getFilepath()) : false;
        boolean isRetUri = false;
        if (!TextUtils.isEmpty(fileInfo.getUri())) {
            if (checkIsUri(fileInfo.getUri())) {
                try {
                    isRetUri = deleteFileByUri(context, Uri.parse(fileInfo.getUri()));
                } catch (Exception e) {
                    isRetUri = false;
                }
            } else {
                isRetUri = deleteFile(fileInfo.getUri());
            }
        }
        return isRetFilePath ? fileInfo.getFilepath() : isRetUri ? fileInfo.getUri() : "";
    }

    /**
     * Only the uri field is used for opening. A string with a scheme is parsed, and a bare path is
     * wrapped with Uri.fromFile. Returns the uri string when a viewer started, otherwise "".
     */
    public static String openFile(Context context, FileTransferInfo fileInfo) {
        if (!TextUtils.isEmpty(fileInfo.getFilepath())) {
        }
        if (!TextUtils.isEmpty(fileInfo.getUri())) {
            boolean isRet = false;
            if (checkIsUri(fileInfo.getUri())) {
                try {
                    isRet = openSingleFile(context, Uri.parse(fileInfo.getUri()));
                } catch (Exception e) {
                    return "";
                }
            } else {
                isRet = openSingleFile(context, Uri.fromFile(new File(fileInfo.getUri())));
            }
            return isRet ? fileInfo.getUri() : "";
        }
        return "";
    }

    /**
     * Starts a VIEW intent typed with the resolver's MIME type for the uri; a null uri or a failed
     * startActivity gives false.
     */
    public static boolean openSingleFile(Context context, Uri uri) {
        if (uri == null) {
            PadConnectLog.logError(TAG, "openSingleFile error! uri is null!!");
            return false;
        }
        String type = getMimeType(uri, context);
        PadConnectLog.logDebug(TAG, "openSingleFile: uri = " + uri + " ,type = " + type);
        Intent intent = new Intent();
        // NEW_TASK and CLEAR_TOP let a non-activity context start the viewer; the grant flags give
        // it read and write access to the uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("android.intent.action.VIEW");
        intent.addCategory("android.intent.category.DEFAULT");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, type);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "openSingleFile: open files error!" + e.toString());
            return false;
        }
    }

    public static boolean checkFileTransferResult(String path, long fileSize, Context context) {
        boolean fileTransferNormal = false;
        if (!TextUtils.isEmpty(path) && checkIsUri(path)) {
            try {
                fileTransferNormal = getFileSize(path, context) == fileSize;
            } catch (Exception e) {
                PadConnectLog.logError(TAG, e.toString());
            }
            StringLogHelper.logBoolMessage("fileTransferNormal=", fileTransferNormal, TAG);
        }
        return fileTransferNormal;
    }

    private static String getMimeType(Uri uri, Context context) {
        String type = "*/*";
        if (uri != null) {
            try {
                type = context.getContentResolver().getType(uri);
            } catch (Exception e) {
            }
        }
        return type;
    }

    public static boolean checkIsUri(String path) {
        return !TextUtils.isEmpty(path) && (path.startsWith("content://") || path.startsWith("file://"));
    }

    /**
     * Resolves the file-system path first, so the overload below can read file attributes before
     * falling back to the stream.
     */
    public static long getFileSize(String path, Context context) {
        String realPath = getRealPathFromURI(context, Uri.parse(path));
        Uri uri = Uri.parse(path);
        return getFileSize(uri, realPath, context);
    }

    // Reads the size from the file system, falling back to counting the bytes of the content stream.
    public static long getFileSize(Uri uri, String realPath, Context context) {
        // A null realPath returns 0 at once, without trying the stream. If readAttributes throws
        // IOException, the content stream is counted instead. If opening or reading the stream
        // also fails, 0 is returned, and the stream is closed on every path.
        long streamSize = 0;
        if (realPath == null) {
            PadConnectLog.logDebug(TAG, "path = null");
            return 0L;
        }
        File file = new File(realPath);
        try {
            BasicFileAttributes attr = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
            long countSize = attr.size();
            PadConnectLog.logDebug(TAG, "File Size = " + countSize);
            return countSize;
        } catch (IOException e) {
            InputStream inputStream = null;
            try {
                try {
                    ContentResolver resolver = context.getContentResolver();
                    inputStream = resolver.openInputStream(uri);
                    if (inputStream != null) {
                        streamSize = getStreamSize(inputStream);
                    }
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                    return streamSize;
                } catch (IOException e3) {
                    e3.printStackTrace();
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e4) {
                            e4.printStackTrace();
                        }
                    }
                    e.printStackTrace();
                    return 0L;
                }
            } catch (Throwable th) {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e5) {
                        e5.printStackTrace();
                    }
                }
                throw th;
            }
        }
    }

    /**
     * The text after the last dot is lowercased, so "photo.JPG" looks up "jpg". With no dot,
     * lastIndexOf gives -1 and the whole name is used, so "README" looks up "readme". An unknown
     * extension gives null.
     */
    public static String getMimeType(String path) {
        String fileName = getFileNameFromPath(path);
        int point = fileName.lastIndexOf(".");
        String ext = fileName.substring(point + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
    }

    /**
     * A content uri gives its _data column, a file uri gives its path, and any other scheme gives
     * null. A leading "/root/storage/" becomes "/storage/", so "/root/storage/emulated/0/a.txt"
     * gives "/storage/emulated/0/a.txt". On an exception it falls back to uri.getPath() with the
     * same rewrite.
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String result = null;
        Cursor cursor = null;
        try {
            try {
                if (uri != null) {
                    if (uri.toString().startsWith("content://")) {
                        cursor = context.getContentResolver().query(uri, null, null, null, null);
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                result = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                            }
                        }
                    } else if (uri.toString().startsWith("file://")) {
                        result = uri.getPath();
                    }
                }
                if (result != null && result.startsWith("/root/storage/")) {
                    result = result.replaceFirst("/root/storage/", "/storage/");
                }
                StringLogHelper.logConcatTwo("getRealPathFromURI: path = ", result, TAG);
                return result;
            } catch (Exception e) {
                PadConnectLog.logError(TAG, e.toString());
                if (uri != null) {
                    result = uri.getPath();
                }
                if (result != null && result.startsWith("/root/storage/")) {
                    result = result.replaceFirst("/root/storage/", "/storage/");
                }
                StringLogHelper.logConcatTwo("getRealPathFromURI: path = ", result, TAG);
                return result;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * buildPartial followed by the isInitialized check gives the same result as build(): it throws
     * UninitializedMessageException if required fields are unset.
     */
    public static FileStatus createFileStatus(int status, long size) {
        FileStatusBuilder2 b = FileStatus.newBuilder();
        b.setStatus(status);
        b.setLength(size);
        FileStatus info = b.buildPartial();
        if (info.isInitialized()) {
            return info;
        }
        throw new UninitializedMessageException(info);
    }

    /**
     * A null file becomes "", while a null info throws NullPointerException before the builder is
     * touched; the message is then checked the same way as in createFileStatus.
     */
    public static NotifyStatus createFileResult(int status, String info, String file) {
        if (file == null) {
            file = "";
        }
        FileStatusBuilder fileStatusBuilder = NotifyStatus.newBuilder();
        fileStatusBuilder.setStatus(status);
        Objects.requireNonNull(info);
        fileStatusBuilder.setInfo(info);
        fileStatusBuilder.setFile(file);
        NotifyStatus fileStatus = fileStatusBuilder.buildPartial();
        if(fileStatus.isInitialized() == false)
            throw new UninitializedMessageException(fileStatus);
        return fileStatus;
    }
}
