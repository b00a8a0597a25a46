/*
 * Keeps the local and peer clipboards in step. Outbound, addClipListener registers a primary-clip
 * listener through an Epona request, and onPrimaryClipChanged debounces callbacks, reads the local
 * clip bytes with retries and hands them to IcdfManager.copyToClip. Inbound, the callback objects
 * built with this fill the chunk list and URI info list through the static accessors. They then
 * call handleCompleteClipData or handlePureTextClipData, which rebuild the ClipData, write it via
 * ClipBoardServiceHelper and schedule cleanup. getInstance registers the provider and installs the
 * static ClipBoardServiceImpl callback; destroy removes the listener and undoes both.
 */
package com.oplus.padconnect.icdf.clipboard;

import android.content.ClipData;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.heytap.accessory.BaseJobAgent;
import com.oplus.epona.Request;
import com.oplus.os.OplusBuild;
import com.oplus.padconnect.Clipboard;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.clipboard.consumer.DelayClearClipDataUtil;
import com.oplus.padconnect.icdf.clipboard.data.ClipboardUriRawInfo;
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager;
import com.oplus.padconnect.icdf.clipboard.util.AndesHtmlParser;
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil;
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil;
import com.oplus.padconnect.protocol.SynergyCmd;
import com.oplus.sdp.accessibility.helper.CallbackAdapter;
import com.oplus.sdp.callback.Callback;
import com.oplus.sdp.callback2.MultiListenerAdapter;
import com.oplus.sdp.clipboard.ClipBoardServiceAgentCallback;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.epona.EponaRouter;
import com.oplus.sdp.request.RequestBuilder;
import com.oplus.sdp.socket.SocketServerHolder;
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * clip board service manager for controlling read data from clip board and
 * writing to clip board
 *
 */
public class ClipBoardServiceManager {
    private static final String TAG = "ClipBoardServiceManager";
    private static final String PACKAGE_NAME = "com.oplus.padconnect";
    // getPrimaryClip retry num
    private static final int GET_PRIMARY_CLIP_RETRY_NUM = 5;

    private ClipBoardServiceProvider mClipBoardServiceProvider = null;
    /**
     * Reached by the callback classes through getClipBoardInvokerMap; this class itself never
     * reads or writes its entries.
     */
    private ConcurrentHashMap<Integer, ClipBoardServiceImpl.Invoker> mClipBoardInvokerMap = new ConcurrentHashMap<>();
    private StringBuilder mClipBoardBuilder = new StringBuilder();
    /**
     * Time of the last primary-clip callback, whether or not it was ignored; it starts at 0, so
     * the first callback always passes the 200 ms check.
     */
    private long mPreviousTime = 0L;
    private DelayClearClipDataUtil mDelayClearClipDataUtil = new DelayClearClipDataUtil();
    /**
     * Chunks of one serialized ClipData, joined in list order by processCompleteClipData;
     * callbacks can replace the whole list through setClipDataByteArrayList.
     */
    private List<byte[]> mClipDataByteArrayList = new ArrayList<>();
    /**
     * Peer-supplied URI descriptions, turned into the source URI map in processCompleteClipData.
     */
    private List<Clipboard.UriRawInfo> mUriRawInfoList = new ArrayList<>();
    private int mFeature = 0;
    private final Context mContext;

    /**
     * clip board service manager construction
     *
     * @param context {@link Context}
     */
    public ClipBoardServiceManager(Context context) {
        mContext = context;
    }

    /**
     * These three callbacks come from field initializers, which Java runs before the constructor
     * body, so each receives this while mContext is still unset.
     */
    private final BaseJobAgent.RequestAgentCallback mClipBoardProviderCallback = new ClipBoardServiceAgentCallback(this);

    private Callback mOnPrimaryClipChangedListener = new CallbackAdapter(this, 11);

    private ClipBoardServiceImpl.CallBack mClipBoardServiceCallBack = new ClipBoardCallback(this);

    // 供回调类访问本类私有成员的静态方法
    public static void handlePrimaryClipChanged(ClipBoardServiceManager manager) {
        manager.onPrimaryClipChanged();
    }

    public static StringBuilder getClipBoardBuilder(ClipBoardServiceManager manager) {
        return manager.mClipBoardBuilder;
    }

    public static ConcurrentHashMap<Integer, ClipBoardServiceImpl.Invoker> getClipBoardInvokerMap(ClipBoardServiceManager manager) {
        return manager.mClipBoardInvokerMap;
    }

    public static ClipBoardServiceProvider getClipBoardServiceProvider(ClipBoardServiceManager manager) {
        return manager.mClipBoardServiceProvider;
    }

    public static List getClipDataByteArrayList(ClipBoardServiceManager manager) {
        return manager.mClipDataByteArrayList;
    }

    public static int getFeature(ClipBoardServiceManager manager) {
        return manager.mFeature;
    }

    public static void setClipBoardServiceProvider(ClipBoardServiceManager manager,
            ClipBoardServiceProvider clipBoardServiceProvider) {
        manager.mClipBoardServiceProvider = clipBoardServiceProvider;
    }

    /**
     * Replaces the list reference rather than its contents, so processCompleteClipData reads
     * whichever list was set last.
     */
    public static void setClipDataByteArrayList(ClipBoardServiceManager manager, ArrayList clipDataByteArrayList) {
        manager.mClipDataByteArrayList = clipDataByteArrayList;
    }

    public static void setFeature(ClipBoardServiceManager manager, int feature) {
        manager.mFeature = feature;
    }

    public static void setUriRawInfoList(ClipBoardServiceManager manager, List uriRawInfoList) {
        manager.mUriRawInfoList = uriRawInfoList;
    }

    public static void handleCompleteClipData(ClipBoardServiceManager manager) {
        manager.processCompleteClipData();
    }

    public static void handlePureTextClipData(ClipBoardServiceManager manager, String clipData) {
        manager.processPureTextClipData(clipData);
    }

    private boolean checkClipData(String clipData) {
        try {
            // 被调用方法可能抛出未声明的UnSupportedOsVersionException
            if (false) {
                throw (UnSupportedOsVersionException) null;
            }
            String localClipData = "";
            byte[] clipBoardDataArray = ConnectPadUtil.getClipboardData();
            if (clipBoardDataArray != null) {
                localClipData = new String(clipBoardDataArray, StandardCharsets.UTF_8);
            } else {
                PadConnectLog.logDebug(TAG, "checkClipData: clipData is null");
            }
            // When the local clip is unreadable the comparison is against the empty string, so
            // empty incoming text counts as equal; an UnSupportedOsVersionException yields false,
            // so the incoming text gets written.
            return clipData.equals(localClipData);
        } catch (UnSupportedOsVersionException e) {
            PadConnectLog.logError(TAG, "checkClipData: e=" + e.getMessage());
        }
        return false;
    }

    private void onPrimaryClipChanged() {
        // 与上次回调间隔小于200ms时忽略本次回调
        long currentTime = System.currentTimeMillis();
        // The time is updated even when a callback is dropped, so a steady burst stays suppressed.
        // For example, with callbacks at 0, 150 and 300 ms, each later one is only 150 ms after
        // the previous, so only the first passes.
        if (currentTime - mPreviousTime < 200) {
            mPreviousTime = currentTime;
            return;
        }
        mPreviousTime = currentTime;
        // The 200 ms check runs outside this lock; only reading and forwarding the clip are
        // serialized.
        synchronized (this) {
            // With clipboard sync switched off, a change that passed the debounce is dropped
            // without reading the clipboard.
            if (ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.sContext)) {
                try {
                    // 被调用方法可能抛出未声明的UnSupportedOsVersionException
                    if (false) {
                        throw (UnSupportedOsVersionException) null;
                    }
                    byte[] clipDataByteArray = ConnectPadUtil.getClipboardData();
                    if (clipDataByteArray == null || clipDataByteArray.length == 0) {
                        int retryNum = 0;
                        while (retryNum < GET_PRIMARY_CLIP_RETRY_NUM) {
                            retryNum++;
                            PadConnectLog.logDebug(TAG, "onPrimaryClipChanged: getPrimaryClip is null, try again " + retryNum);
                            clipDataByteArray = ConnectPadUtil.getClipboardData();
                            if (clipDataByteArray != null && clipDataByteArray.length > 0) {
                                break;
                            }
                        }
                        // After up to five retries the array may still be null or empty; either
                        // case ends here without sending anything.
                        if (clipDataByteArray == null) {
                            PadConnectLog.logWarning(TAG, "onPrimaryClipChanged: getPrimaryClip is null, return");
                            return;
                        }
                        if (clipDataByteArray.length == 0) {
                            PadConnectLog.logWarning(TAG, "onPrimaryClipChanged: getPrimaryClip clipData.length = 0, return");
                            return;
                        }
                    }

                    PadConnectLog.logInfo(TAG, "onPrimaryClipChanged: length=" + clipDataByteArray.length);
                    // The clip is forwarded only when ConnectPadState.isSenselessAllowed returns
                    // true; otherwise the bytes just read are discarded.
                    if (ConnectPadState.isSenselessAllowed()) {
                        IcdfManager.getInstance().copyToClip(clipDataByteArray);
                    }
                } catch (UnSupportedOsVersionException | IllegalArgumentException e) {
                    PadConnectLog.logError(TAG, "onPrimaryClipChanged: e=" + e.getMessage());
                }
            }
        }
    }

    private void processCompleteClipData() {
        // While ClipboardFileManager reports a transfer in progress, the gathered chunks are left
        // untouched and no clip is written.
        if (ClipboardFileManager.getInstance().isTransferring()) {
            PadConnectLog.logWarning(TAG, "processCompleteClipData: transferring, return");
            return;
        }
        int length = 0;
        for (byte[] bytes : mClipDataByteArrayList) {
            length += bytes.length;
        }
        // Example: chunks of 3 and 5 bytes give an 8-byte buffer filled in list order, and array()
        // returns exactly those bytes because allocate sizes the backing array to the total; an
        // empty list gives a zero-length array.
        ByteBuffer clipByteBuffer = ByteBuffer.allocate(length);
        for (byte[] bytes : mClipDataByteArrayList) {
            clipByteBuffer.put(bytes);
        }
        ClipData sourceClipData = ClipBoardUtil.byteArrayToClipData(clipByteBuffer.array());
        PadConnectLog.logInfo(TAG, "processCompleteClipData: sourceClipData=");
        ClipBoardUtil.printClipData(sourceClipData);

        // 拼接sourceUri与UriRawInfo的对应关系，传递给ClipDataConverter
        HashMap<String, ClipboardUriRawInfo> sourceUriRawInfoMap = new HashMap<>();
        for (Clipboard.UriRawInfo uriRawInfo : mUriRawInfoList) {
            ClipboardUriRawInfo clipboardUriRawInfo = new ClipboardUriRawInfo(
                    uriRawInfo.getUri(),
                    uriRawInfo.getExtension(),
                    uriRawInfo.getMimeType(),
                    uriRawInfo.getSize(),
                    "");
            // Keyed by the URI string, so a repeated URI keeps only its last description; the
            // final constructor argument is always an empty string here.
            sourceUriRawInfoMap.put(uriRawInfo.getUri(), clipboardUriRawInfo);
        }
        // 转换ClipData对象
        ClipDataConverter clipDataConverter = ClipDataConverter.getInstance();
        // The same map is passed on to AndesHtmlParser.parse when HTML URIs are found below.
        ClipData convertedClipData = clipDataConverter.convert(sourceClipData, sourceUriRawInfoMap);

        PadConnectLog.logInfo(TAG, "processCompleteClipData: convertedClipData=");
        ClipBoardUtil.printClipData(convertedClipData);

        // 如果包含Andes特有的富文本内容，需要进行解析
        List<Uri> htmlUri = AndesHtmlParser.getInstance().containsAndesHtml(mContext, convertedClipData);
        // containsAndesHtml returns the URIs that need parsing; an empty list skips the parser.
        if (!htmlUri.isEmpty()) {
            PadConnectLog.logInfo(TAG, "parse andes html");
            AndesHtmlParser.getInstance().parse(mContext, htmlUri, sourceUriRawInfoMap);
        }

        // The clip is written before the clear timers start, so both delays count from the moment
        // the clip lands.
        ClipBoardServiceHelper.copyCompleteDataToClip(convertedClipData, mContext);

        // 延时清空剪贴板的数据
        ClipboardClearUtil.getInstance().delayClearClipboard();
        // 延时清除剪贴板文件
        ClipboardClearUtil.getInstance().delayClearFiles();
    }

    private void processPureTextClipData(String clipData) {
        // 检查剪切板数据与本端数据是否相同
        if (checkClipData(clipData)) {
            PadConnectLog.logWarning(TAG, "processPureTextClipData: clipData equals, return");
            mDelayClearClipDataUtil.delayOneMinute();
            return;
        }
        PadConnectLog.logInfo(TAG, "processPureTextClipData");
        ClipBoardServiceHelper.copyPureTextToClip(clipData.getBytes(StandardCharsets.UTF_8), mContext);

        mDelayClearClipDataUtil.delayOneMinute();
    }

    /**
     * add clip listener
     *
     */
    public void addClipListener() {
        PadConnectLog.logDebug(TAG, "addClipListener");
        try {
            Callback onPrimaryClipChangedListener = mOnPrimaryClipChangedListener;
            // 系统版本过低时不支持
            if (OplusBuild.getOplusOSVERSION() < 22) {
                throw new UnSupportedOsVersionException();
            }
            RequestBuilder builder = new RequestBuilder(12);
            builder.componentName = "android.content.ClipboardManager";
            builder.actionName = "addPrimaryClipChangedListener";
            ((Bundle) builder.params).putString("packagename", PACKAGE_NAME);
            Request request = builder.build();
            if (onPrimaryClipChangedListener != null) {
                MultiListenerAdapter callbackAdapter =
                        new MultiListenerAdapter(onPrimaryClipChangedListener);
                // The request is sent only when a listener exists; asyncCall reports back through
                // the MultiListenerAdapter wrapped around it.
                EponaRouter.newRequest(request).asyncCall(callbackAdapter);
            }
        } catch (UnSupportedOsVersionException e) {
            PadConnectLog.logError(TAG, "addClipListener: e=" + e.getMessage());
        }
    }

    /**
     * remove clip listener
     *
     */
    public void removeClipListener() {
        PadConnectLog.logDebug(TAG, "removeClipListener");
        try {
            // 被调用方法可能抛出未声明的UnSupportedOsVersionException
            if (false) {
                throw (UnSupportedOsVersionException) null;
            }
            ConnectPadUtil.removePrimaryClipListener();
        } catch (UnSupportedOsVersionException e) {
            PadConnectLog.logDebug(TAG, "removeClipListener: e=" + e.getMessage());
        }
    }

    /**
     * destroy
     *
     */
    public void destroy() {
        PadConnectLog.logWarning(TAG, "destroy");
        // The listener is removed first and the static callback cleared next, so
        // ClipBoardServiceImpl.getClipData answers new requests with UNAVAILABLE and copyToClip no
        // longer notifies this manager.
        removeClipListener();
        ClipBoardServiceImpl.setCallBack(null);
        try {
            if (mClipBoardServiceProvider != null) {
                mClipBoardServiceProvider.destroy();
                // The reference is cleared only when the provider's destroy returns normally; if
                // it throws, the reference stays and the error is logged.
                mClipBoardServiceProvider = null;
            }
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "destroy: e=" + e.getMessage());
        }
    }

    /**
     * get instance
     *
     * @param context {@link Context}
     */
    public void getInstance(Context context) {
        PadConnectLog.logDebug(TAG, "getInstance");
        try {
            // Despite its name this returns nothing: it registers the provider with the agent
            // callback, then installs the static callback that ClipBoardServiceImpl reads.
            ClipBoardServiceProvider.getInstance(context, mClipBoardProviderCallback);
            ClipBoardServiceImpl.setCallBack(mClipBoardServiceCallBack);
            // 发送当前剪切板的同步开关状态
            if (ConnectPadUtil.getClipboardSyncStatus(PadConnectApplication.sContext)) {
                SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("clipboardstatus")
                        .setBody("1").build();
                SocketServerHolder.server.sendSynergyCmd(synergyCmd);
            } else {
                SynergyCmd synergyCmd = new SynergyCmd.Builder().setType("clipboardstatus")
                        .setBody("0").build();
                SocketServerHolder.server.sendSynergyCmd(synergyCmd);
            }
        } catch (Exception e) {
            PadConnectLog.logError(TAG, "getInstance: e=" + e.getMessage());
        }
    }
}
