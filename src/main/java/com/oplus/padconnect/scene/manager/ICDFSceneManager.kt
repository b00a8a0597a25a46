/*
 * Turns dispatched integer message types into calls on five lazily built scenes and on the shared
 * clipboard file manager. The Bundle overload handles lifecycle messages: creating and tearing
 * down scenes, file-transfer reconnects and a first clipboard sync. The String overload sets or
 * clears the shared clipboard status. The Any? overload carries payloads such as file lists, input
 * text, notification clicks and URIs, and checks each one's type before use. A companion holds one
 * cached instance and the time the last clipboard-init message arrived.
 */
package com.oplus.padconnect.scene.manager

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.google.protobuf.StringValue
import com.oplus.padconnect.icdf.IcdfActionListener
import com.oplus.padconnect.icdf.clipboard.provider.ClipboardFileManager
import com.oplus.padconnect.icdf.clipboard.util.ClipBoardUtil
import com.oplus.padconnect.icdf.clipboard.util.ClipboardClearUtil
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo
import com.oplus.padconnect.util.FileInfo
import com.oplus.padconnect.scene.SceneDispatcher
import com.oplus.padconnect.scene.impl.ClipBoardScene
import com.oplus.padconnect.scene.impl.ClipboardFileScene
import com.oplus.padconnect.scene.impl.FileTransferScene
import com.oplus.padconnect.scene.impl.InputMethodScene
import com.oplus.padconnect.scene.impl.NotificationScene
import com.oplus.padconnect.scene.provider.SceneProvider
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.epona.EponaRouter
import com.oplus.sdp.panic.ClassTags
import com.oplus.sdp.request.RequestBuilder
import com.oplus.sdp.version.VersionUtils

class ICDFSceneManager(mContext: Context) : AbstractSceneManager(mContext) {
    val sceneProvider: SceneProvider
    /**
     * Each scene is built on first access, so for example type 10 constructs only clipBoardScene.
     */
    private val fileTransferScene by lazy { FileTransferScene(mContext) }
    private val clipBoardScene by lazy { ClipBoardScene(mContext) }
    private val inputMethodScene by lazy { InputMethodScene(mContext) }
    private val notificationScene by lazy { NotificationScene(mContext) }
    private val clipboardFileScene by lazy { ClipboardFileScene(mContext) }

    /**
     * Drops the companion's cached instance, so the next getInstance builds a new manager with new
     * scenes.
     */
    override fun onClear() {
        clearInstance()
    }

    override fun execute(type: Int, params: Bundle, extra: Any?) {
        StringLogHelper.logIntMessage("type ", type, ClassTags.getTag(this))
        when (type) {
            // Type 7 creates four scenes; clipboardFileScene is left out.
            7 -> {
                fileTransferScene.create()
                clipBoardScene.create()
                inputMethodScene.create()
                notificationScene.create()
            }
            // Tears down the same four scenes, then unregisters from the dispatcher, which calls
            // this manager's clear() before removing it. The dispatcher's loop is on a snapshot,
            // so the rest of the current dispatch still runs.
            8 -> {
                fileTransferScene.onCleared()
                clipBoardScene.onCleared()
                inputMethodScene.onCleared()
                notificationScene.onCleared()
                SceneDispatcher.instance.unregister(this)
            }
            // Type 9 creates only the file-transfer and input-method scenes.
            9 -> {
                fileTransferScene.create()
                inputMethodScene.create()
            }
            10 -> {
                clipBoardScene.create()
            }
            11 -> {
                fileTransferScene.createByP2pReused()
            }
            12 -> {
                fileTransferScene.create()
            }
            13 -> {
                fileTransferScene.disconnectWlanChannel()
            }
            27 -> {
                // The time is stored before either early return below, so it is updated even when
                // no clipboard sync follows.
                receiveMetisTime = System.currentTimeMillis()
                val connectType = VersionUtils.status
                // 请求ClipboardManager获取剪切板内容
                val event = RequestBuilder(12)
                // Asks the router for the primary clip. If the response fails, data stays null.
                event.componentName = "android.content.ClipboardManager"
                event.actionName = "getPrimaryClip"
                val response = EponaRouter.newRequest(event.build()).execute()
                val data =
                    if (response.isSuccessful) response.bundle.getByteArray("clipData") else null
                // Returns only when both the routed clip bytes and the local system clip are null;
                // either one is enough to go on.
                if (data == null && ClipBoardUtil.getSystemClipData() == null) {
                    PadConnectLog.logWarning(ClassTags.getTag(this), "init clipboard form metis, ClipData is null, return")
                    return
                }
                val sceneCompanion: ClipBoardScene.Companion = ClipBoardScene.Companion
                if (sceneCompanion.isClipDataRepeat()) {
                    PadConnectLog.logWarning(ClassTags.getTag(this), "init clipboard form metis, ClipData is repeat, return")
                    return
                }
                PadConnectLog.logDebug("Global", "needPubClipboardInitDbs true")
                // The flag is set only after both checks pass, and then the clipboard scene is
                // created.
                ConnectPadState.allowAutoFlag = true
                clipBoardScene.create()
            }
            50 -> {
                // Type 50 clears only the clipboard file scene.
                clipboardFileScene.onCleared()
            }
        }
    }

    override fun execute(type: Int, params: String, extra: Any?) {
        when (type) {
            // Type 33 passes the string on as the shared clipboard status; type 36 clears the
            // clipboard scene.
            33 -> clipBoardScene.setSharedClipBoardStatus(params)
            36 -> clipBoardScene.onCleared()
        }
    }

    override fun execute(type: Int, params: Any?, extra: Any?) {
        when (type) {
            20 -> {
                // Only the List and the Boolean are type-checked; the elements are cast unchecked,
                // so callers must send FileInfo items. If either check fails, the message is
                // ignored.
                if (params is List<*> && extra is Boolean) {
                    @Suppress("UNCHECKED_CAST")
                    fileTransferScene.sendDSFile(params as List<FileInfo>, extra)
                }
            }
            21 -> fileTransferScene.cancelSendDSFile()
            22 -> {
                // As with type 20, only the container is checked before the cast to
                // TransferFileInfo elements.
                if (params is List<*>) {
                    @Suppress("UNCHECKED_CAST")
                    fileTransferScene.receiveDSFile(params as List<TransferFileInfo>)
                }
            }
            23 -> fileTransferScene.cancelReceiveDSFile()
            24 -> {
                if (params is TransferFileInfo) {
                    fileTransferScene.receiveMFFile(params)
                }
            }
            25 -> fileTransferScene.cancelReceiveMFFile()
            30 -> {
                if (params is ByteArray) {
                    inputMethodScene.inputText(params)
                }
            }
            31 -> {
                if (params is IcdfActionListener) {
                    inputMethodScene.setIcdfActionListener(params)
                }
            }
            32 -> clipBoardScene.copyToClip()
            40 -> notificationScene.initNotification()
            41 -> {
                if (params is StringValue) {
                    notificationScene.clickNotification(params)
                }
            }
            42 -> {
                // Types 42 and 43 set up the same scene, with the local or the peer status
                // listener.
                val statusListenerByLocal = ClipboardFileManager.getInstance().getStatusListenerByLocal()
                clipboardFileScene.initClipboardFileScene(statusListenerByLocal)
            }
            43 -> {
                val statusListenerByPeer = ClipboardFileManager.getInstance().getStatusListenerByPeer()
                clipboardFileScene.initClipboardFileScene(statusListenerByPeer)
            }
            44 -> {
                ClipboardFileManager.getInstance()
                    .initIcdfCompleted(ClipboardFileManager.InitIcdfResult.SUCCESS)
            }
            45 -> {
                ClipboardFileManager.getInstance().receivePeerP2pConnect()
            }
            46 -> {
                ClipboardFileManager.getInstance().connectByP2p()
            }
            47 -> {
                ClipboardFileManager.getInstance().initP2pConnectCompleted(false)
            }
            48 -> {
                // Both the Uri and the callback must have the right types, or the request is
                // ignored.
                if (params is Uri && extra is ClipboardFileManager.ClipboardFileTransferCallback) {
                    clipboardFileScene.getUriContent(params, extra)
                }
            }
            49 -> {
                ClipboardClearUtil.instance.disconnectP2p()
            }
        }
    }

    companion object {
        /**
         * Filled by getInstance and reset to null by clearInstance.
         */
        private var mInstance: ICDFSceneManager? = null
        /**
         * Both getter and setter log every read and write.
         */
        var receiveMetisTime: Long = 0
            get() {
                PadConnectLog.logDebug(ClassTags.getTag(this), "getReceiveMetisTime: $field")
                return field
            }
            set(value) {
                field = value
                PadConnectLog.logDebug(ClassTags.getTag(this), "setReceiveMetisTime: $field")
            }

        fun getInstance(context: Context): ICDFSceneManager {
            // A new manager is made only when none is cached; while one exists, the context passed
            // later is not used.
            if (mInstance == null) {
                mInstance = ICDFSceneManager(context)
            }
            return mInstance!!
        }

        fun clearInstance() {
            mInstance = null
        }
    }

    init {
        // The provider is fetched once, when the manager is constructed.
        sceneProvider = SceneProvider.getInstance()
    }
}
