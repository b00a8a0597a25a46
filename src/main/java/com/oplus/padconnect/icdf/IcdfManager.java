/*
 * Lazily created singleton that turns each file, clipboard, text input and notification request
 * into a call to the shared SceneDispatcher. Every method passes its own integer action code and a
 * payload, so the dispatcher and the scene managers registered with it decide what happens. Only
 * sendFile uses the third dispatch argument, and only cancelReceiveMFFile registers a scene
 * manager itself before dispatching.
 */
package com.oplus.padconnect.icdf;

import com.google.protobuf.StringValue;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo;
import com.oplus.padconnect.scene.SceneDispatcher;
import com.oplus.padconnect.scene.manager.ICDFSceneManager;
import com.oplus.padconnect.util.FileInfo;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.List;

/**
 * ICDF Manager
 *
 */
public class IcdfManager {
    private static final String TAG = "IcdfManager";

    /**
     * Volatile so a thread that sees a non-null value from the unlocked check also sees a fully
     * built instance.
     */
    private static volatile IcdfManager sIcdfManager;
    private byte[] mLastClipData;
    private Long mLastClipTime;

    private IcdfManager() {
    }

    /**
     * get instance
     *
     * @return IcdfManager
     */
    public static IcdfManager getInstance() {
        if (sIcdfManager == null) {
            synchronized (IcdfManager.class) {
                // Checked again under the class lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (sIcdfManager == null) {
                    sIcdfManager = new IcdfManager();
                }
            }
        }
        return sIcdfManager;
    }

    /**
     * 发送文件
     *
     * @param fileInfos   要发送的文件
     * @param autoReceive 是否自动接受
     */
    public void sendFile(List<FileInfo> fileInfos, boolean autoReceive) {
        // A null list throws NullPointerException here, before anything is dispatched.
        PadConnectLog.logDebug(TAG, "createFile: " + fileInfos.toString());
        // autoReceive is the only non-null third argument among these dispatch calls.
        SceneDispatcher.Companion.getInstance().dispatch(20, fileInfos, autoReceive);
    }

    /**
     * 取消正在发送的文件
     */
    public void cancelSendFile() {
        PadConnectLog.logDebug(TAG, "cancelCreateFile: ");
        SceneDispatcher.Companion.getInstance().dispatch(21, new Object(), null);
    }

    /**
     * 取消正在接收的文件
     */
    public void cancelReceiveFile() {
        SceneDispatcher.Companion.getInstance().dispatch(23, new Object(), null);
    }

    /**
     * 接受文件
     */
    public void receiveFile(List<TransferFileInfo> files) {
        PadConnectLog.logDebug(TAG, "readFile: " + files.toString());
        SceneDispatcher.Companion.getInstance().dispatch(22, files, null);
    }

    /**
     * 接受mf文件
     */
    public void receiveMFFile(TransferFileInfo file) {
        // Reads the file name for logging, so a null file fails here before dispatch.
        PadConnectLog.logDebug(TAG, "receiveMFFile: " + file.mFileName);
        SceneDispatcher.Companion.getInstance().dispatch(24, file, null);
    }

    /**
     * 取消接收mf文件
     */
    public void cancelReceiveMFFile() {
        // Registration runs on every call and uses the application context to obtain the manager.
        PadConnectLog.logDebug(TAG, "cancelReceiveMFFile ");
        // 先注册 ICDF 场景管理器，再分发取消请求
        SceneDispatcher.Companion.getInstance().register(ICDFSceneManager.Companion.getInstance(PadConnectApplication.context));
        SceneDispatcher.Companion.getInstance().dispatch(25, new Object(), null);
    }

    /**
     * 设置ICDF事件监听
     *
     * @param listener {@link com.oplus.padconnect.icdf.IcdfActionListener}
     */
    public void setIcdfActionListener(IcdfActionListener listener) {
        // The listener is handed to the dispatcher as the payload; this class keeps no reference
        // to it.
        SceneDispatcher.Companion.getInstance().dispatch(31, listener, null);
    }

    /**
     * 拷贝数据
     *
     * @param data 拷贝的数据
     */
    public void copyToClip(byte[] data) {
        PadConnectLog.logDebug(TAG, "copyToClip");
        // The array is passed as given; this class makes no copy.
        SceneDispatcher.Companion.getInstance().dispatch(32, data, null);
    }

    /**
     * 数据通过输入法输入
     *
     * @param data 输入数据
     */
    public void inputText(byte[] data) {
        PadConnectLog.logDebug(TAG, "inputText");
        SceneDispatcher.Companion.getInstance().dispatch(30, data, null);
    }

    /**
     * 通知初始化
     */
    public void initNotification() {
        PadConnectLog.logDebug(TAG, "initNotification");
        SceneDispatcher.Companion.getInstance().dispatch(40, new Object(), null);
    }

    /**
     * 点击通知
     *
     * @param value 点击的数据
     */
    public void clickNotification(StringValue value) {
        PadConnectLog.logDebug(TAG, "clickNotification");
        SceneDispatcher.Companion.getInstance().dispatch(41, value, null);
    }

    /**
     * Declares the same streaming callbacks as IcdfActionListener, without onInitResult.
     */
    public interface Callback {
        void onStubAvailable();

        void onNext(String response);

        void onError(final String message);

        void onCompleted();
    }
}
