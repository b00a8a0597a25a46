/*
 * Routes trace records from the SDK to a remote trace service bound through Android's bindService.
 * submitRecord hands span data to a single-thread executor as an AddTraceTask, while enqueueTrace
 * applies flow control, buffers records in pendingRecords, and either batches them through
 * proxyAddTraces or arms delayed handler messages. With no service connected it binds the first
 * resolvable of two candidate service components. A persisted exception timestamp suppresses bind
 * attempts for the rest of the configured time window in which a bind failed. resolveSourceName
 * keeps activeNames and finishedNames under one lock so later records of a span still show the
 * name given at its start.
 */
package com.oplus.utrace.sdk.internal

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import android.util.LruCache
import com.oplus.sdp.config.AddTraceTask
import com.oplus.sdp.config.SdkConfigManager
import com.oplus.sdp.config.UTraceHandler
import com.oplus.sdp.config.UTraceServiceConnection
import com.oplus.sdp.config.UTraceThreadFactory
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.flowctrl.TraceRecord
import com.oplus.sdp.prefs.getSps
import com.oplus.utrace.lib.IUTraceInterface
import com.oplus.utrace.lib.NodeID
import com.oplus.utrace.lib.UTraceRecord
import com.oplus.utrace.lib.UTraceRecordV2.RecordType
import com.oplus.utrace.lib.UTraceRecordV2.Status
import com.oplus.utrace.lib.UTraceRecordV2.StatusError
import com.oplus.utrace.sdk.UTraceApp
import com.oplus.utrace.sdk.UTraceContextV2
import java.util.ArrayList
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import org.json.JSONException

/**
 * 提供内部使用的trace代理相关方法
 */
internal object TraceProxy {

    private const val TAG = "UTrace.Sdk.Manager"

    // 服务接口模式：>=3 使用addTraces，2 使用addTrace2，1 使用addTrace
    var addTraceMode = Int.MAX_VALUE

    // 异常时间戳，-1 表示尚未从本地读取
    @Volatile
    var exceptionTimestamp = -1L

    /**
     * enqueueTrace and proxyAddTraces read this once into a local, so a concurrent
     * unbindTraceService cannot null it halfway through their work.
     */
    @JvmField
    @Volatile
    var traceService: IUTraceInterface? = null

    /**
     * 待添加的trace队列
     */
    @JvmField
    val pendingRecords = LinkedList<TraceRecord>()

    /**
     * Holds the non-blank name given at a span's START until that span's next non-START record
     * moves it to finishedNames.
     */
    val activeNames = ConcurrentHashMap<NodeID, String>()

    // 缓存最近结束的span名称（默认32个），用于解析source展示
    val finishedNames: LruCache<NodeID, String> = LruCache(32)

    // the lock for activeNames and finishedNames
    val lock = Any()

    /**
     * trace流控过滤器
     */
    val filter = TraceFilter()

    /**
     * One worker thread, so submitted tasks run one at a time in submission order.
     */
    @JvmField
    val executor = Executors.newSingleThreadExecutor(UTraceThreadFactory())

    /**
     * Set just before bindService and left true only if it succeeds; while true, enqueueTrace
     * keeps buffering without starting another bind.
     */
    @Volatile
    var bindPending: Boolean = false

    /**
     * The handler is created on first access and runs on the main looper.
     */
    val handlerLazy = lazy { UTraceHandler(Looper.getMainLooper()) }

    val handler: UTraceHandler
        get() = handlerLazy.value

    /**
     * One shared connection instance, because unbindService must receive the same object that
     * bindService used.
     */
    val serviceConnection = UTraceServiceConnection()

    /**
     * Returns the package name, with a span name in parentheses when one is known. Example: START
     * with "load" returns "a.b(load)" for pkgName "a.b" and stores "load"; a later END with no
     * name still returns "a.b(load)" and moves "load" into finishedNames, which keeps only the 32
     * most recent entries.
     */
    fun resolveSourceName(
        context: UTraceContextV2,
        status: Status,
        maybeSourceName: String?,
    ): String {
        val nodeId = context.current
        val cached = when {
            // An explicit non-blank name wins; a null or blank one falls back to the active name,
            // then the finished one.
            !maybeSourceName.isNullOrBlank() -> maybeSourceName
            else -> synchronized(lock) {
                activeNames[nodeId] ?: finishedNames[nodeId]
            }
        }
        val base = UTraceApp.pkgName
        val sourceName = if (cached.isNullOrBlank()) base else "$base($cached)"

        synchronized(lock) {
            // Any status other than START ends the span's active entry, even if a name is passed.
            if (status == Status.START) {
                val name = maybeSourceName?.takeIf { it.isNotBlank() }
                if (name != null) activeNames[nodeId] = name
            } else {
                val prev = activeNames.remove(nodeId)
                if (prev != null) finishedNames.put(nodeId, prev)
            }
        }
        return sourceName
    }

    @Throws(JSONException::class)
    @JvmStatic
    fun enqueueTrace(record: TraceRecord) {
        // Names that once failed flow control are remembered here, and every later record with
        // such a name is dropped before any check.
        val rejected = filter.lruCache
        val key = record.name
        // 已被流控拦截过的记录直接丢弃
        if (rejected[key] != null) {
            return
        }
        /**
         * TRACE_FLAG类型的数据跳过流控
         */
        val skipFlow = record.recordType == RecordType.TRACE_FLAG.value
        if (!skipFlow) {
            // 按span名称、错误码、错误信息分别进行流控，任一未通过则记录并丢弃
            val nameAllowed = filter.checkOverflow(record, FlowKeyFrom.SPAN_NAME)
            val codeAllowed = filter.checkOverflow(record, FlowKeyFrom.ERROR_CODE)
            val infoAllowed = filter.checkOverflow(record, FlowKeyFrom.ERROR_INFO)
            if (!nameAllowed || !codeAllowed || !infoAllowed) {
                rejected.put(key, true)
                return
            }
        }

        // At 500 buffered records new ones are not buffered, but they still drive the service
        // logic below.
        if (pendingRecords.size < 500) {
            pendingRecords.add(record)
        }
        // 二级流控：内存中维护待添加队列，不进行持久化存储，有数量限制
        val service = traceService
        // Without a service the buffer is kept for after connection; it is cleared when the
        // failure window is active or the bind fails.
        if (service == null) {
            if (bindPending) {
                return
            }
            // 尝试绑定服务进行后续处理
            if (insideExpTimeWindow()) {
                return
            }
            if (!bindTraceService()) {
                // 绑定失败，清空缓存队列
                pendingRecords.clear()
            }
            return
        }
        // 设置10秒后的全量提交（消息4097）
        handler.removeMessages(4097)
        handler.sendEmptyMessageDelayed(4097, 10 * 1000L)
        val size = pendingRecords.size
        // In batch mode, size 1 arms message 4098 one second out, sizes 2 to 99 just return, and
        // the 100th record falls through to an immediate send; in modes 2 and 1 every record is
        // sent at once.
        if (size < 100 && addTraceMode >= 3) {
            if (size == 1) {
                // 1秒后的延迟提交（消息4098）
                handler.sendEmptyMessageDelayed(4098, 1000L)
            }
            return
        }
        val addTraceResult = proxyAddTraces()
        Log.d(TAG, "addTraceInThread tryProxyAddTrace2 returns $addTraceResult")
        // 清理延迟提交任务
        handler.removeMessages(4098)
        // Only NEED_REBIND with a successful new bind keeps the buffer; OK, NO_CACHE, REJECT and a
        // failed rebind all clear it without retrying.
        if (addTraceResult == AddTraceResult.NEED_REBIND) {
            unbindTraceService()
            if (bindTraceService()) {
                // 重新绑定成功，等待服务连接后再提交
                return
            }
        }
        // 清空缓存队列
        pendingRecords.clear()
    }

    /**
     * The caller returns immediately; the defaults mean no error code, no time units, empty info
     * and no tags.
     */
    fun submitRecord(
        context: UTraceContextV2,
        startTimeMs: Long,
        endTimeMs: Long,
        status: Status,
        recordType: RecordType,
        timeUnits: Int = 0,
        info: String = "",
        errorCode: Int = StatusError.NO_ERROR.value,
        sourceName: String? = null,
        tags: Map<String, String?> = emptyMap(),
    ) {
        // The arguments follow AddTraceTask's parameter order.
        executor.submit(
            AddTraceTask(
                context,
                startTimeMs,
                endTimeMs,
                status,
                recordType,
                errorCode,
                sourceName,
                timeUnits,
                info,
                tags,
            ),
        )
    }

    /**
     * Tries the two packages in order and binds the first whose service the package manager
     * resolves; a null context resolves nothing.
     */
    @JvmStatic
    fun bindTraceService(): Boolean {
        var result = false
        val intents = ArrayList<Intent>(2)
        val addrPrefixList = arrayOf("com.oplus.utrace.agent", "com.oplus.pantanal.ums")
        addrPrefixList.forEach {
            val intent = Intent().setComponent(
                ComponentName(
                    it,
                    "com.oplus.utrace.core.UTraceService",
                ),
            )
            intents.add(intent)
        }
        val intent = intents.firstOrNull { intent ->
            Log.d(TAG, "当前尝试解析的intent为 $intent")
            UTraceApp.context?.packageManager
                ?.resolveService(intent, PackageManager.GET_SERVICES)
                ?.serviceInfo != null
        }
        // No resolvable service counts as a failure, starting the suppression window that
        // insideExpTimeWindow checks.
        if (intent == null) {
            Log.w(TAG, "当前没有与之匹配的intent，开始记录当前时间戳")
            recordExceptionTime()
            return result
        }
        Log.i(TAG, "当前满足条件的intent为 $intent")
        try {
            UTraceApp.context?.let { context ->
                bindPending = true
                result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                bindPending = result
            }
        } catch (t: Throwable) {
            bindPending = false
            Log.e(TAG, t.message ?: "", t)
            recordExceptionTime()
        }
        return result
    }

    private fun insideExpTimeWindow(): Boolean {
        // Loading happens once; with a null context it returns false without loading, so a later
        // call tries again.
        if (exceptionTimestamp == -1L) {
            UTraceApp.context?.let {
                val key = "exception_timestamp"
                exceptionTimestamp = if (key.isNotBlank()) getSps(it).getLong(key, 0L) else 0L
            } ?: run {
                Log.w(TAG, "insideExpTimeWindow return false, context=null expTS=$exceptionTimestamp")
                return false
            }
        }
        if (exceptionTimestamp <= 0) {
            Log.d(TAG, "insideExpTimeWindow return false, expTS=$exceptionTimestamp")
            return false
        }
        // 按配置的时间窗口分片，当前时间与异常时间处于同一分片内时不尝试绑定
        val curTimestamp = System.currentTimeMillis()
        // Example: with a 60000 ms bindWindow, a failure at 125000 is slice 2; at 170000 the slice
        // is still 2, so this returns true and clears the buffer; at 180000 it is slice 3, so the
        // failure time is reset.
        val curSlice = curTimestamp / SdkConfigManager.config.bindWindow
        val expSlice =
            exceptionTimestamp / SdkConfigManager.config.bindWindow
        // If the clock reads earlier than the failure time, the window stays active regardless of
        // slices.
        if (curTimestamp >= exceptionTimestamp && curSlice != expSlice) {
            resetExceptionTime()
            return false
        }
        UTraceApp.context
        Log.d(TAG, "addTraceInThread() insideExpTimeWindow returns true. proc=${DeviceUtil.getProcessName()}")
        pendingRecords.clear()
        return true
    }

    @JvmStatic
    fun resetExceptionTime() {
        exceptionTimestamp = 0L
        val key = "exception_timestamp"
        UTraceApp.context?.let {
            if (key.isNotBlank()) {
                val editor = getSps(it).edit()
                editor.remove(key)
                editor.apply()
            }
        }
    }

    @JvmStatic
    fun recordExceptionTime() {
        exceptionTimestamp = System.currentTimeMillis()
        UTraceApp.context?.let { context ->
            val timestamp = exceptionTimestamp
            val key = "exception_timestamp"
            if (key.isNotBlank()) {
                val editor = getSps(context).edit()
                editor.putLong(key, timestamp)
                editor.apply()
            }
        }
    }

    /**
     * 将缓存队列中的trace提交给服务，优先使用批量接口，失败时逐条降级提交
     *
     * @return 提交结果，分别对应需要重新绑定、无缓存、被拒绝、成功四种情况
     */
    @JvmStatic
    fun proxyAddTraces(): AddTraceResult {
        // A missing service is reported as NEED_REBIND, so enqueueTrace reacts by unbinding and
        // binding again.
        val service = traceService
            ?: return AddTraceResult.NEED_REBIND
        if (pendingRecords.isEmpty()) {
            return AddTraceResult.NO_CACHE
        }
        // Sends every buffered record as JSON in one call; a nonzero result is OK, while a zero
        // result or a non-security exception falls back to mode 2 and resends the whole buffer
        // record by record.
        if (addTraceMode >= 3) {
            try {
                ArrayList<String>(pendingRecords.size).apply {
                    pendingRecords.forEach { record ->
                        add(record.toJsonString())
                    }
                }.let {
                    val result = service.addTraces(it)
                    Log.d(TAG, "tryProxyAddTrace2 addTraces returns $result")
                    if (result != 0) {
                        return AddTraceResult.OK
                    }
                }
            } catch (thr: Throwable) {
                Log.e(TAG, "tryProxyAddTrace, addTraces: ${thr.message}")
                // agent接口生效但是权限失败
                if (thr is SecurityException) {
                    return AddTraceResult.REJECT
                }
            }
            // 降级处理模式
            addTraceMode = 2
        }
        try {
            // When addTrace2 returns 0, the mode drops to 1 inside the same iteration, so that
            // record is sent again through addTrace; mode 1 sends only START, ERROR and END
            // records.
            pendingRecords.forEach { record ->
                if (addTraceMode == 2) {
                    Log.d(TAG, "tryProxyAddTrace2 addTrace2 record=${record.nodeId}")
                    val result = service.addTrace2(record.toJsonString())
                    Log.d(TAG, "tryProxyAddTrace2 addTrace2 returns $result")
                    if (result == 0) {
                        addTraceMode = 1
                    }
                }
                if (addTraceMode == 1) {
                    record.takeIf {
                        RecordType.START.value == it.recordType ||
                            RecordType.ERROR.value == it.recordType ||
                            RecordType.END.value == it.recordType
                    }?.let { data ->
                        Log.d(TAG, "tryProxyAddTrace2 addTrace record=${data.nodeId}")
                        service.addTrace(
                            UTraceRecord(
                                data.name, data.nodeId, data.parentId,
                                data.source, data.startTime, data.endTime,
                                data.status, data.info, data.errorCode,
                            ),
                        )
                    }
                }
            }
        } catch (thr: Throwable) {
            Log.e(TAG, "tryProxyAddTrace, addTraces: ${thr.message}")
            return if (thr is SecurityException) {
                // agent接口生效但是权限失败
                AddTraceResult.REJECT
            } else {
                AddTraceResult.NEED_REBIND
            }
        }
        // OK is returned even when mode 1 skipped records of other types.
        return AddTraceResult.OK
    }

    @JvmStatic
    fun unbindTraceService() {
        // Only the 10-second message is cancelled here; a pending 4098 message remains scheduled.
        handler.removeMessages(4097)
        // 同时存在还未绑定完成和已经绑定成功的场景
        val updated = bindPending || traceService != null
        // State is cleared before unbinding, so enqueueTrace sees no service even if unbindService
        // throws.
        traceService = null
        bindPending = false
        if (updated) {
            try {
                UTraceApp.context?.unbindService(serviceConnection)
            } catch (e: Throwable) {
                Log.e(TAG, "unBindService error: ${e.message}.")
            }
        }
    }
}
