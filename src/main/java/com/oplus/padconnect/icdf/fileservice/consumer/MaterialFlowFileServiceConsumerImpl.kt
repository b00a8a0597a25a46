/*
 * Receives one material flow file from the peer device as a stream of chunks and saves it, and
 * shows the floating drag bar that material can be dropped from. receiveFile stores the
 * TransferFileInfo and posts a message to mFileHandler. doHandlerMessage then checks free space,
 * creates the target file and starts readFile with a FileTransferObserver, whose onNext,
 * onCompleted and onError call back into this class. The isReceivingMFFile flag and mFileInfo are
 * shared by every step: the flag blocks a second receive while one is running, and mFileInfo must
 * be set before any callback runs because each callback reads it with !!. Completion, error and
 * cancel each clear the receive-from-phone state in ReceiveFileFromPhoneManager and end the
 * transmission in the helper.
 */
package com.oplus.padconnect.icdf.fileservice.consumer

import com.oplus.sdp.link.LinkManager
import io.grpc.stub.StreamObserver
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.DragEvent
import android.view.View
import android.view.WindowManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.icdf.fileservice.MaterialFlowManager
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.protocol.filetransfer.MaterialFileInfo
import com.oplus.padconnect.protocol.filetransfer.TransferFileInfo
import com.oplus.padconnect.scene.SceneDispatcher
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.capsule.MaterialFlowCapsuleUtil
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.floatwindow.CopyToPhoneDropListener
import com.oplus.sdp.floatwindow.DragAndDropHelper
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.notification.CommonUtils
import com.oplus.sdp.notification.FileChunk
import com.oplus.sdp.notify.NotificationHelper2
import com.oplus.sdp.statistic.LogCoreManagerHolder
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.stream.CancelableObserver
import com.oplus.sdp.transfer.MaterialFlowSaveRunnable
import com.oplus.statistics.OplusTrack
import com.oplus.view.inputmethod.OplusInputMethodManager
import kotlinx.coroutines.launch

class MaterialFlowFileServiceConsumerImpl : FileServiceConsumerImpl() {
    companion object {
        private const val TAG = "MaterialFlowFileServiceConsumer"
        private const val MSG_SAVE_MATERIAL_FILE = 0x01
        private const val MATERIAL_SUCCESS_DELAY = 300
        private const val MATERIAL_GRAG_DELAY = 200L
        /**
         * Builds an intent for SynergyService with the check-file action, limited to this package.
         * When uri is null the intent carries no extras. Otherwise it carries the uri as a string,
         * and the mime type only when one is given.
         */
        @JvmStatic
        fun createCheckFileIntent(uri: Uri?, mimeType: String?): Intent {
            val itF: Intent = Intent(PadConnectApplication.appContext, SynergyService::class.java)
            itF.action = "com.oplus.padconnect.action.materialflow.check.file"
            itF.setPackage("com.oplus.padconnect")
            
            if (uri == null) {
                 PadConnectLog.logDebug(TAG, "uri is null")
            } else {
               itF.putExtra("fileUri", uri.toString())
               if (mimeType != null) itF.putExtra("fileMimeType", mimeType)
                PadConnectLog.logDebug(TAG, "uri: " + uri.toString())
            }
            return itF
        }
    }
    /**
     * Parsed from the created file path when a receive starts. It is used in the onError log line.
     */
    var mUri: Uri? = null
    /**
     * Set by receiveFile and read with !! by the handler and by every stream callback, so a
     * receive must go through receiveFile first.
     */
    @JvmField var mFileInfo: TransferFileInfo? = null

    /**
     * the material flow fils parameters.
     */
    @JvmField var mMaterialFileInfo: MaterialFileInfo? = null

    /**
     * whether a material flow file is being received.
     */
    @JvmField var isReceivingMFFile = false

    /**
     * Kept so that doCancelReceiveTask can cancel the running request stream. It is replaced on
     * each new receive.
     */
    private var mReceiveFileDataStreamObserver: StreamObserver<*>? = null

    /**
     * Clears the receiving flag and both ReceiveFileFromPhoneManager flags, then releases the
     * material flow network link, so that a new instance does not start with the receive marked
     * busy.
     */
    override fun doDestroy() {
        PadConnectLog.logDebug(TAG, "doDestroy")
        this.isReceivingMFFile = false
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false)
        resetNetworkAfterMaterial()
    }

    /**
     * Runs on mFileHandler after receiveFile posts MSG_SAVE_MATERIAL_FILE. Any exception is only
     * logged, so a failure here leaves the flags as they were when it was thrown.
     */
    override fun doHandlerMessage(message: Message) {
        if (message.what == MSG_SAVE_MATERIAL_FILE) {
            try {
                PadConnectLog.logDebug(TAG, "MSG_SAVE_MATERIAL_FILE")
                // Checked again here because the flag is set only when this message runs, not when
                // receiveFile posts it.
                if (this.isReceivingMFFile) {
                    return
                }
                // For example, with 50 MB free and an 80 MB file, the code shows the no-space
                // prompt and returns before the flag is set, so a later receiveFile can try again.
                if (CommonUtils.getFreeStorageSpace() < mFileInfo!!.mFileSize) {
                    // 目标磁盘空间不足
                    showNoSpace()
                    return
                }
                this.isReceivingMFFile = true
                val filePath =
                    FileServiceUtils.createFileByFileName(mFileInfo!!.mFileName)
                val mimeType = FileServiceUtils.getMimeType(mFileInfo!!.mFileName)
                // An empty path means the target file could not be created, and the receive ends
                // through saveFailed.
                if (!TextUtils.isEmpty(filePath)) {
                    // 重置取消的标志
                    ReceiveFileFromPhoneManager.getInstance().resetCancel()
                    // mUri is read by the onError log and by the save step (MaterialFlowSaveRunnable).
                    this.mUri = Uri.parse(filePath)
                    val currentTime = System.currentTimeMillis()
                    // The written-length counter is reset before the stream starts, so progress
                    // for this file does not include bytes from an earlier transfer.
                    sFileServiceConsumerHelper.initWroteLength()
                    // The observer is stored before readFile so that a cancel arriving during the
                    // transfer can reach its request stream.
                    mReceiveFileDataStreamObserver = FileTransferObserver(this, filePath, mimeType)
                    readFile(mFileInfo!!, filePath, mReceiveFileDataStreamObserver!!)
                    PadStatistics.startFileTransfer()
                } else {
                    saveFailed()
                }
            } catch (e: Exception) {
                PadConnectLog.logDebug(TAG, "MSG_SAVE_MATERIAL_FILE exception $e")
            }
        }
    }


    //is material flow method code
    /**
     * save file
     *
     * @param info file tranfer file info
     */
    fun receiveFile(info: TransferFileInfo) {
        // Returns early when no file consumer exists or when a material flow file is already being
        // received; in both cases the new request is dropped without any notice to the sender.
        PadConnectLog.logDebug(TAG, "saveFile:" + info.mFileName)
        sFileConsumer ?: run {
            PadConnectLog.logDebug(TAG, "mFileConsumer == null!")
            return
        }
        if (this.isReceivingMFFile) {
            PadConnectLog.logDebug(TAG, "a material flow file is being received")
            return
        }
        // mLastReadLength is reset so that the size check on completion compares only the bytes of
        // this file.
        mLastReadLength = 0
        mFileInfo = info
        PadConnectLog.logDebug(
            TAG,
            "fileServiceConsumer transportType : " + ConnectPadState.fileConsumerNetworkType
        )
        // The actual work is done on mFileHandler in doHandlerMessage.
        mFileHandler.sendEmptyMessage(MSG_SAVE_MATERIAL_FILE)
    }


    /*接收对端物料流文件完成时调用
     *
     */
    fun readFileOnCompletedCallBack(filePath: String, mimeType: String) {
        PadConnectLog.logDebug(
            TAG,
            "readSingleFile.onCompleted mLastReadLength = " + mLastReadLength + " filesize = " + mFileInfo!!.mFileSize
        )
        val networkType = PadStatistics.transferType
        // The transfer is closed in statistics with result code 3 here; onError uses 4.
        PadStatistics.endFileTransfer(mContext, 3, mFileInfo!!.mFileSize)
        // For example, with an expected size of 1,000,000 and 999,000 bytes read, the partial file
        // is deleted, a size exception event is uploaded and the fail notification replaces the
        // saving one.
        if (mLastReadLength != mFileInfo!!.mFileSize) {
            PadConnectLog.logDebug(TAG, "readSingleFile file size error ")
            PadStatistics.uploadConnectExceptionEvent(
                5,
                mContext, "5#5003"
            )
            LogCoreManagerHolder.manager.publishExceptionMessage()
            FileServiceUtils.deleteFileByUri(mContext, filePath)
            this.isReceivingMFFile = false
            ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false)
            NotificationHelper2.removeMaterialFlowSavingNotification()
            NotificationHelper2.showMaterialFlowSaveFailNotification()
        } else {
            NotificationHelper2.removeMaterialFlowSavingNotification()
            // 接收对端物料流文件完成，修改成功失败的状态为true
            ConnectPadState.setPopMaterialStatus(true)
            // On a matching size, the save step runs after a 300 ms delay through
            // MaterialFlowSaveRunnable, with the same path and mime type.
            mHandler.postDelayed(
                MaterialFlowSaveRunnable(
                    this,
                    mimeType,
                    filePath
                ), MATERIAL_SUCCESS_DELAY.toLong()
            )
        }
        // These steps run for both the size-error and success branches: mark the transfer
        // complete, tell the peer through the databus, and release the network link.
        FileServiceUtils.refreshFile(mContext)
        mComplete = true
        sFileServiceConsumerHelper.transmissionOver()
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
        sendReceiveCompleteCmdByDatabus()
        resetNetworkAfterMaterial()
    }

    /**
     * file save into filePath
     *
     * @param filePath filePath
     * @param chunk chunk
     */
    fun readFileOnNextCallBack(filePath: String, chunk: FileChunk) {
        PadConnectLog.logDebug(TAG, "readSingleFile.onNext")
        // The cancel flag is checked on each chunk, so a cancel takes effect at the next chunk
        // rather than at once.
        if (ReceiveFileFromPhoneManager.getInstance().isCanceled) {
            PadConnectLog.logDebug(TAG, "onNext receive task is canceled!")
            // 如果已经有一部分文件接收到了，那么删除之
            if (mLastReadLength != mFileInfo!!.mFileSize) {
                FileServiceUtils.deleteFileByUri(mContext, filePath)
            }
            FileServiceUtils.refreshFile(mContext)
            // 如果取消了
            doCancelReceiveTask()
            return
        }
        // Refreshed on every chunk so that the latest material file info from MaterialFlowManager
        // is held while chunks are written.
        mMaterialFileInfo = MaterialFlowManager.getInstance().getFileInfo()
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(true)
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(true)
        // The helper writes the chunk to filePath and reports progress through
        // MaterialFlowProgressCallBack, measured against the expected total size.
        sFileServiceConsumerHelper.receiveFile(
            mContext, filePath, chunk,
            MaterialFlowProgressCallBack(chunk, this, filePath),
            mFileInfo!!.mFileSize
        )
    }


    /**
     * Called after completion, after an error and on destroy. On WLAN the agent hands off to the
     * scene dispatcher and returns. Otherwise the material flow action type is removed from the
     * link manager, and P2P is disconnected only when it is connected, no cast is running or
     * pending stop, and clipboard URI transfer does not still use the link.
     */
    fun resetNetworkAfterMaterial() {
        PadConnectLog.logDebug(TAG, "resetNetworkAfterMaterial")
        // wlan，则使用scene方案
        if (isAgentRunByWlan()) {
            PadConnectLog.logDebug(TAG, "resetNetworkAfterMaterial agent running in wlan")
            SceneDispatcher.instance.dispatch(13, Bundle(), null)
            return
        }
        val linkManager = LinkManagerHolder.linkManagerInstance
        // This is removed first so that the action type list read below no longer counts this
        // feature as a user of P2P.
        linkManager.removeActionType("P2P_CONNECT_BY_MATERIAL_FLOW")
        if (ConnectPadState.p2pConnected && !ConnectPadState.isCasting() && !SynergyService.isPendingCastStop) {
            val legacy = linkManager.getActionTypeListByP2pConnect()
            // P2P stays up while clipboard URI transfer still depends on it.
            if (!legacy.contains("P2P_CONNECT_BY_CLIPBOARD_URI_TRANSFER")) {
                PadConnectLog.logDebug(TAG, "onError or completed and disconnectP2p")
                linkManager.disConnectP2p()
            }
        }
    }
    //是物料流逻辑
    /**
     * receiveFile failed
     *
     */
    fun saveFailed() {
        // Clears the receive flags and replaces the saving notification with the fail
        // notification. It does not delete any file or touch the network link.
        PadConnectLog.logDebug(TAG, "saveFailed")
        this.isReceivingMFFile = false
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
        ReceiveFileFromPhoneManager.getInstance().setIsMaterialFlow(false)
        NotificationHelper2.removeMaterialFlowSavingNotification()
        NotificationHelper2.showMaterialFlowSaveFailNotification()
    }

    /**
     * Called from onNext when the cancel flag is seen. It tells the peer through the databus, ends
     * the transmission, cancels the request stream and updates the capsule. The cast holds for the
     * FileTransferObserver created in doHandlerMessage, which extends CancelableObserver.
     */
    fun doCancelReceiveTask() {
        this.isReceivingMFFile = false
        ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
        sendReceiveCancelCmdByDatabus()
        sFileServiceConsumerHelper.transmissionOver()
        if (mReceiveFileDataStreamObserver != null) {
            (mReceiveFileDataStreamObserver as CancelableObserver<*>).requestStream.cancel("cancel", Throwable())
        }
        MaterialFlowCapsuleUtil.showMaterialCapsule(5, false)
    }

    /**
     * Clears only the receiving flag and counts the cancel event. The stream itself is stopped
     * later in onNext, through the cancel flag in ReceiveFileFromPhoneManager.
     */
    fun cancelReceiveFile() {
        PadConnectLog.logDebug(TAG, "cancelSaveFile")
        this.isReceivingMFFile = false
        val networkType = PadStatistics.transferType
        PadStatistics.addEventCount(mContext, "CHR_PAD_MATERIAL_FLOW_CANCLE_COUNT")
    }

    /**
     * file transfer observer
     */
    private inner class FileTransferObserver(
        var mUnknowFlowFileServiceConsumerImpl: MaterialFlowFileServiceConsumerImpl,
        var mFilePath: String, var mMimeType: String
    ) :
        CancelableObserver<FileChunk>() {
        /**
         * Chunks go to readFileOnNextCallBack with the file path captured when the observer was
         * built, and completion goes to readFileOnCompletedCallBack with the path and mime type.
         */
        override fun onNext(fileChunk: FileChunk) {
            readFileOnNextCallBack(mFilePath, fileChunk)
        }

        override fun onCompleted() {
            readFileOnCompletedCallBack(mFilePath, mMimeType)
        }

        /**
         * On a stream error the code closes statistics with code 4, clears the receive state,
         * shows the fail notification through saveFailed, ends the transmission, releases the
         * network link, and uploads an exception event tagged with the network type. The partial
         * file is not deleted on this path.
         */
        override fun onError(throwable: Throwable) {
            PadConnectLog.logDebug(
                TAG,
                "readSingleFile.onError:" + throwable.message + " mUri = " + mUri
            )
            val networkType = PadStatistics.transferType
            PadConnectLog.logDebug(TAG, "readSingleFile OnError networkError : $networkType>>")
            PadStatistics.endFileTransfer(mContext, 4, mFileInfo!!.mFileSize)
            PadConnectLog.logDebug(TAG, "readSingleFile OnError onReceiveFailed")
            this.mUnknowFlowFileServiceConsumerImpl.isReceivingMFFile = false
            ReceiveFileFromPhoneManager.getInstance().setReceiveFileFromPhoneState(false)
            this.mUnknowFlowFileServiceConsumerImpl.saveFailed()
            sFileServiceConsumerHelper.transmissionOver()
            resetNetworkAfterMaterial()
            PadStatistics.uploadConnectExceptionEvent(
                5,
                mContext, "5#5001#" + ConnectPadState.fileConsumerNetworkType
            )
            LogCoreManagerHolder.manager.publishExceptionMessage()
        }
    }

    /**
     * Returns true for each known drag action, which keeps the view receiving the drag events that
     * follow, and false for unknown ones.
     */
    fun onDragEvent(v: View, event: DragEvent): Boolean {
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                PadConnectLog.logDebug(TAG, "ACTION_DRAG_STARTED")
                return true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                PadConnectLog.logDebug(TAG, "ACTION_DRAG_ENTERED")
                return true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                PadConnectLog.logDebug(TAG, "ACTION_DRAG_LOCATION")
                return true
            }
            DragEvent.ACTION_DROP -> {
                PadConnectLog.logDebug(TAG, "ACTION_DROP")
                return true
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                PadConnectLog.logDebug(TAG, "ACTION_DRAG_EXITED")
                return true
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                PadConnectLog.logDebug(TAG, "ACTION_DRAG_ENDED")
                // 无论是否处理过本次拖拽事件，都把原来的view去除
                if (event.result) {
                    PadConnectLog.logDebug(TAG, "The drop was handled.")
                    if (MaterialFlowCapsuleUtil.materialFlowActive) {
                        MaterialFlowCapsuleUtil.showCapsuleType = 3
                        MaterialFlowCapsuleUtil.updateMaterialFlowCapsule()
                        // 拖拽物料流的埋点信息 保存操作触发率 switch值为1
                        val context = PadConnectApplication.appContext
                        PadConnectLog.logDebug("MaterialFlowStatisticEvent", "uploadMaterialFlowStatisticEvent, switch: 1")
                        val map = HashMap<String, String>()
                        map["materialflow_operation_result"] = 1.toString()
                        OplusTrack.onCommon(context, "109100", "10910006", "event_materialflow_save", map)
                    }
                } else {
                    PadConnectLog.logDebug(TAG, "The drop didn't work.")
                    // When the drop was not handled, the view is hidden, the capsule switches to
                    // type 4 with isLookAtAlbum set, and result 0 is tracked, but only while
                    // material flow is active.
                    v.visibility = View.GONE
                    if (MaterialFlowCapsuleUtil.materialFlowActive) {
                        MaterialFlowCapsuleUtil.isLookAtAlbum = true
                        MaterialFlowCapsuleUtil.showCapsuleType = 4
                        MaterialFlowCapsuleUtil.updateMaterialFlowCapsule()
                        // 拖拽物料流的埋点信息 保存操作触发率 switch值为0
                        val context = PadConnectApplication.appContext
                        PadConnectLog.logDebug("MaterialFlowStatisticEvent", "uploadMaterialFlowStatisticEvent, switch: 0")
                        val map = HashMap<String, String>()
                        map["materialflow_operation_result"] = 0.toString()
                        OplusTrack.onCommon(context, "109100", "10910006", "event_materialflow_save", map)
                    }
                }
                // The floating view is removed from the window in both branches, so each drag ends
                // with the bar gone.
                val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                wm.removeView(v)
                return true
            }
            else -> {
                PadConnectLog.logDebug(TAG, "Unknown action type received by OnDragListener.")
            }
        }
        return false
    }

    fun showView(context: Context, data: List<String>) {
        // Uses the maximum window bounds, so the screen size does not depend on the current
        // window.
        val maximumWindowMetrics =
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).maximumWindowMetrics
        val displayWidth = maximumWindowMetrics.bounds.width()
        val displayHeight = maximumWindowMetrics.bounds.height()
        val screen = ScreenMetric(displayWidth, displayHeight)
        val dragPoint = FileServiceUtils.getDragPoint()
        val dropHelper = DragAndDropHelper(context, CopyToPhoneDropListener(context))
        val newDropTarget = View.OnDragListener { view, event -> onDragEvent(view, event) }
        // Uses the recorded drag point when there is one; otherwise the position is computed from
        // the origin.
        val dropPlace = if (dragPoint != null) dropHelper.computeDropPosition(screen, dragPoint) else null
        if (dropPlace == null) dropHelper.computeDropPosition(screen, Point(0, 0))
        // Hiding the input method can fail on some devices; the listed exceptions are logged and
        // the bar is still shown.
        try {
            OplusInputMethodManager.getInstance().hideCurrentInputMethod()
        } catch (e: SecurityException) {
            PadConnectLog.logDebug("DragAndDropHelper", "SecurityException $e")
        } catch (e: ClassCastException) {
            PadConnectLog.logDebug("DragAndDropHelper", "ClassCastException $e")
        } catch (e: UnsupportedOperationException) {
            PadConnectLog.logDebug("DragAndDropHelper", "UnsupportedOperationException $e")
        } catch (e: InterruptedException) {
            PadConnectLog.logDebug("DragAndDropHelper", "InterruptedException $e")
        }
        // The bar is shown on the helper's UI scope after a 200 ms delay, with drag events routed
        // to onDragEvent.
        dropHelper.uiScope.launch {
            dropHelper.showDragFloatBar(newDropTarget, MATERIAL_GRAG_DELAY, data)
        }
    }

}
