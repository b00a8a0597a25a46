/*
 * Writes clipboard content received from the peer device into the local Android clipboard, and
 * keeps a small SharedPreferences store that maps a URI string to its serialized
 * ClipboardUriRawInfo. Both copy methods record the clip and the current time in ClipBoardScene
 * before calling setPrimaryClip. The plain-text path also counts a statistic event and posts a
 * DispatchRunnable to the main thread. The two toast methods only post a CloseWindowTask to the
 * main looper, so they can be called from any thread.
 */
package com.oplus.padconnect.icdf.clipboard;

import com.google.gson.Gson;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.scene.impl.ClipBoardScene;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dispatch2.CloseWindowTask;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.statistic.PadStatistics;

import java.nio.charset.StandardCharsets;

/**
 * clip board service helper
 *
 */
public class ClipBoardServiceHelper {
    private static final String TAG = "ClipBoardServiceHelper";

    /**
     * SharedPreferences file shared by saveClipDataUri and getOriginalClipDataUri; both must use
     * the same name, or lookups will not find saved entries.
     */
    private static final String CLIPBOARD_SP_NAME = "sp_clipboard";

    /**
     * 复制剪切板全数据
     *  @param clipData 复制的剪切板数据
     * @param context 上下文
     */
    public static void copyCompleteDataToClip(ClipData clipData, Context context) {
        PadConnectLog.logInfo(TAG, "copyCompleteDataToClip");
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // getSystemService can return null here; in that case nothing is recorded in
        // ClipBoardScene and the clipboard is left as it was.
        if (clipboardManager == null) {
            PadConnectLog.logWarning(TAG, "copyCompleteDateToClip: clipboardManager is null, return");
            return;
        }
        // 设置记住的条目
        ClipBoardScene.Companion.setPreClipData(clipData);
        // The clip and its timestamp are stored before setPrimaryClip, so ClipBoardScene already
        // holds them by the time the clipboard changes.
        ClipBoardScene.Companion.setPreCopyTimeStamp(System.currentTimeMillis());
        clipboardManager.setPrimaryClip(clipData);
    }

    /**
     * 复制纯文本条目到剪贴板
     *
     * @param byteData 文本数据
     * @param context  上下文
     */
    public static void copyPureTextToClip(byte[] byteData, Context context) {
        PadConnectLog.logDebug(TAG, "copyPureTextToClip");
        ClipboardManager clipboardManager = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            PadConnectLog.logWarning(TAG, "copyPureTextToClip: clipboardManager is null, return");
            return;
        }
        // Bytes are decoded as UTF-8; invalid sequences become replacement characters instead of
        // raising an error.
        String strData = new String(byteData, StandardCharsets.UTF_8);
        ClipData clipData = ClipData.newPlainText("label", strData);
        // 设置记住的条目
        ClipBoardScene.Companion.setPreClipData(clipData);
        ClipBoardScene.Companion.setPreCopyTimeStamp(System.currentTimeMillis());
        clipboardManager.setPrimaryClip(clipData);

        // 统计信息
        PadStatistics.addEventCount(context, "CHR_CLIPBOARD_RECEIVE_CLIP_DATA_COUNT");

        // 切换至主线程执行
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // A Handler on the main looper makes the DispatchRunnable (built with the context and the
        // argument 10) run on the UI thread, even when this method is called from a worker thread.
        mainHandler.post(new DispatchRunnable(context, 10));
    }

    /**
     * 以JSON的形式保存Uri与具体参数的对应关系
     *
     * @param context  上下文
     * @param uri Uri
     * @param uriRawInfo Uri对应的具体信息
     */
    public static void saveClipDataUri(Context context, Uri uri, ClipboardUriRawInfo uriRawInfo) {
        if (context == null || uri == null) {
            PadConnectLog.logWarning(TAG, "saveClipDataUri: params error");
            return;
        }
        Gson gson = new Gson();
        // Gson turns a null uriRawInfo into the text "null", which getOriginalClipDataUri later
        // parses back to null.
        String gsonString = gson.toJson(uriRawInfo);
        SharedPreferences sharedPreferences = context.getSharedPreferences(CLIPBOARD_SP_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The key is the full URI string, so saving the same URI again overwrites the earlier
        // entry; commit writes synchronously and its boolean result is ignored.
        editor.putString(uri.toString(), gsonString).commit();
    }

    /**
     * 根据Uri获取对应的文件名和大小等参数并返回
     *
     * @param context 上下文
     * @param uri Uri
     * @return UriRawInfo
     */
    public static ClipboardUriRawInfo getOriginalClipDataUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            PadConnectLog.logWarning(TAG, "getOriginalClipDataUri: params error");
            return null;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences(CLIPBOARD_SP_NAME,
                Context.MODE_PRIVATE);
        // A missing key falls back to the empty string, which the next check treats as not found.
        String gsonString = sharedPreferences.getString(uri.toString(), "");
        if (gsonString.isEmpty()) {
            PadConnectLog.logWarning(TAG, "getOriginalClipDataUri: gsonString is null, return null");
            return null;
        }
        Gson gson = new Gson();
        return (ClipboardUriRawInfo) gson.fromJson(gsonString, ClipboardUriRawInfo.class);
    }

    /**
     * 弹出存储空间不足提示Toast，需要切换至主线程进行
     */
    public static void showInsufficientStorageSpaceToast() {
        Handler handler = new Handler(Looper.getMainLooper());
        // A new Handler per call is enough, since only the main looper matters; this toast passes
        // argument 2 while the paste-conflict toast passes 1.
        handler.post(new CloseWindowTask(2));
    }

    /**
     * 弹出粘贴冲突提示Toast，需要切换至主线程进行
     */
    public static void showPasteConflictToast() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new CloseWindowTask(1));
    }
}
