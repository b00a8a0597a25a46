/*
 * Collects usage statistics for the pad connection feature and sends them through
 * OplusTrack.onCommon. Counters and running durations persist in one private SharedPreferences
 * file through getSp and putSp. addEventCount and addEventDuration do read-modify-write on top of
 * those two, and uploadCastStatisticEvent later reads every counter back into one props map.
 * Timing spans two calls: a caller stores a start time in a public field, then an end method
 * subtracts it from the current time, buckets the result into level counters and may send an
 * exception event. The connect lifecycle uploads read connectType and deviceConnectTime and then
 * reset them, so callers must set both before each upload.
 */
package com.oplus.sdp.statistic

import android.content.Context
import android.content.pm.PackageManager
import android.net.wifi.WifiManager
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.statistics.OplusTrack

object PadStatistics {

    /** Class-initialisation marker that callers read before using the statistics. */
    const val CLASS_INIT = 0
    /**
     * Every preferences read and write in this object uses this one private file, so keys from
     * different features share one namespace.
     */
    private const val SP_NAME = "sp_name_statistic"
    private const val TAG = "StatisticEvent"
    /**
     * Milliseconds per second. endFileTransfer divides by it with integer division, so 1999 ms
     * becomes 1.
     */
    private const val SECOND: Long = 1000

    /**
     * Epoch ms that a caller sets when reconnecting starts. endReconnect measures from it and then
     * sets it back to 0.
     */
    @JvmField
    var reconnectStartTime = 0L
    /**
     * Set by startFileTransfer and read by endFileTransfer. endFileTransfer leaves it unchanged,
     * so a second end call without a new start measures from the old start.
     */
    @JvmField
    var fileTransferStartTime = 0L
    /**
     * Start of a nearby connection in epoch ms. endNearbyConnect resets it to 0, so an end call
     * without a fresh start sees a duration equal to the current epoch time and takes the error
     * branch.
     */
    @JvmField
    var nearbyConnectStartTime = 0L
    /** Step of the nearby connection being timed, and when that step started (epoch ms). */
    @JvmField
    var nearbyConnectStep = 0
    @JvmField
    var nearbyStepStartTime = 0L
    /**
     * In-memory history of (epoch ms, window) pairs appended by addFloatWindowChange. It is not
     * written to preferences, so it does not outlive the process.
     */
    @JvmField
    val floatWindowChanges = ArrayList<Pair<Long, Int>>()

    /**
     * Reads key with the getter chosen by the runtime type of default: an Int default calls
     * getInt, a String default calls getString, and so on. A default of any other type is logged
     * and returned as is. If the stored value has a different type, SharedPreferences throws
     * ClassCastException; the catch then deletes the key and returns default, so the next read
     * starts clean. Example: key holds Int 3 and is read with default "0", so the read throws, the
     * key is removed and "0" is returned.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> getSp(context: Context, key: String, default: T): T {
        try {
            val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            val res = when (default) {
                is Int -> sharedPreferences.getInt(key, default)
                is Long -> sharedPreferences.getLong(key, default)
                is Boolean -> sharedPreferences.getBoolean(key, default)
                is Float -> sharedPreferences.getFloat(key, default)
                is String -> sharedPreferences.getString(key, default)
                else -> {
                    PadConnectLog.logError(TAG, "putSp, Unexpected Input!")
                    default
                }
            }
            // The unchecked cast is erased at runtime. Each branch already yields a value of the
            // same type as default.
            return res as T
        } catch (e: Exception) {
            PadConnectLog.logErrorWithCause(TAG, "putSp, Exception!", e)
            // apply writes asynchronously, and the removal is not awaited before default is
            // returned.
            context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit().remove(key).apply()
        }
        return default
    }

    /**
     * Writes value with the putter matching its runtime type. Values of any other type, null
     * included, are only logged, and the apply below then commits an editor with no changes.
     */
    @JvmStatic
    fun <T> putSp(context: Context, key: String, value: T) {
        val sharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        when (value) {
            is Int ->  editor.putInt(key,value)
            is Long ->  editor.putLong(key,value)
            is Boolean ->  editor.putBoolean(key,value)
            is Float ->  editor.putFloat(key,value)
            is String ->  editor.putString(key,value)
            else -> PadConnectLog.logError(TAG, "putSp, Unexpected Input!")
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a getSp
        // right after this call already sees the new value.
        editor.apply()
    }


    /**
     * Read-increment-write on an Int counter. A missing key reads as 0, so the first call stores
     * 1. A key holding a different type is erased by getSp and restarts at 1.
     */
    @JvmStatic
    fun addEventCount(context: Context, key: String) {
        val count = getSp(context, key, 0) + 1
        putSp(context, key, count)

        PadConnectLog.logDebug(TAG, "addEventCount, $key : $count")
    }

    /**
     * Adds a duration given in ms to a running total stored as a decimal String under key. Unit
     * "s" converts to seconds, and "min" converts to minutes with a floor of 1. Any other unit
     * keeps milliseconds. The fraction is dropped by toLong before adding. Example: 2500 ms with
     * "s" gives 2.5, so 2 is added; 30000 ms with "min" gives 0.5, which is raised to 1.
     */
    @JvmStatic
    fun addEventDuration(context: Context, key: String, unit: String, duration: Long) {
        var t = duration.toFloat()
        if (unit == "s") {
            t /= 1000
        } else if (unit == "min") {
            t /= 60000
            // Every value of 1 or less becomes 1, including zero and negative durations, so each
            // recorded session counts as at least one minute.
            if (t <= 1) {
                t = 1f
            }
        }
        PadConnectLog.logDebug(TAG, "addEventDuration, time: $t - ${t.toLong()}")

        // Totals are kept as Strings, so this read and the readers in uploadCastStatisticEvent
        // pass "0" as the default, and a missing key starts the total at 0.
        val before = getSp(context, key, "0")
        PadConnectLog.logDebug(TAG, "addEventDuration, before-$key : $before $unit, add: ${t.toLong()} $unit")


        PadConnectLog.logDebug(TAG, "addEventDuration, after-$key : ${before.toLong() + t.toLong()} $unit")

        // The new total is the old total plus the truncated amount. Example: stored "5" plus 2
        // stores "7".
        putSp(context, key, "${before.toLong() + t.toLong()}")

    }

    /**
     * Records the current time with the window id. It calls currentTimeMillis twice, so the logged
     * time can differ slightly from the stored one.
     */
    @JvmStatic
    fun addFloatWindowChange(window: Int) {
        PadConnectLog.logDebug(TAG, "addFloatWindowChange, time: ${System.currentTimeMillis()}, window: $window")
        floatWindowChanges.add(Pair(System.currentTimeMillis(), window))
    }

    /**
     * Marks the start of a transfer. It must run before endFileTransfer for the measured duration
     * to refer to this transfer.
     */
    @JvmStatic
    fun startFileTransfer() {
        fileTransferStartTime = System.currentTimeMillis()
        PadConnectLog.logDebug(TAG, "startFileTransfer")
    }

    /**
     * Turns one finished transfer into counters. It skips transfers lasting 1 whole second or
     * less, then counts a size level in MB, then a speed level in MB per whole second. At the
     * slowest speed level it also sends exception events.
     */
    @JvmStatic
     fun endFileTransfer(
        context: Context,
        result: Int,
        fileSize: Long
    ) {
        PadConnectLog.logDebug(TAG, "endFileTransfer totalFileSize = $fileSize")

        val duration = System.currentTimeMillis() - fileTransferStartTime
        val calculateDuration = duration / SECOND
        // Whole seconds of 0 or 1 return here, which covers any transfer under 2000 ms. Because
        // only values of 2 or more pass, the speed division below never divides by zero.
        if (calculateDuration <= 1) {
            PadConnectLog.logDebug(TAG, "do not statistic, duration is too short")
            return
        }
        // Whole MiB, truncated. Example: 1,572,864 bytes gives 1.
        val calculateFileSize = fileSize / (1024 * 1024)

        // The first two ranges overlap at 100 and the first match wins, so exactly 100 counts as
        // level 1, 101 to 500 as level 2 and above 500 as level 3. A negative size matches neither
        // range and also lands in level 3.
        when (calculateFileSize) {
            in 0L..100L -> {
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SIZE_LEVEL_1_COUNT"
                )
            }
            in 100L..500L -> {
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SIZE_LEVEL_2_COUNT"
                )
            }
            else -> {
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SIZE_LEVEL_3_COUNT"
                )
            }
        }

        // Both operands are truncated integers. Example: 250 MB over 90 s gives 2, which is level
        // 1. Any size under 1 MB gives 0 and so also lands in level 1.
        val speed = calculateFileSize / calculateDuration
        PadConnectLog.logDebug(TAG, "endTransfer speed = $speed")
        when (speed) {
            in 0L..3L -> {
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SPEED_LEVEL_1_COUNT"
                )
                // Result 3 sends transfer exception type 5 plus connect exception type 5 with code
                // "5#5002". Any other result sends transfer exception type 4 and calls
                // publishExceptionMessage on LogCoreManagerHolder.manager.
                if (result == 3) {
                    uploadTransferExceptionEvent(context, 5, fileSize)
                    uploadConnectExceptionEvent(
                        5,
                        context,
                        "5#5002"
                    )
                } else {
                    uploadTransferExceptionEvent(context, 4, fileSize)
                    LogCoreManagerHolder.manager.publishExceptionMessage()
                }

            }
            in 3L..6L -> {
                // Only speeds 4 to 6 reach here, since 3 is already taken by the first branch.
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SPEED_LEVEL_2_COUNT"
                )
            }
            else -> {
                addEventCount(
                    context,
                    "CHR_PAD_TRANSFER_SPEED_LEVEL_3_COUNT"
                )
            }
        }
    }

    /** 统计组网用时  */
    @JvmStatic
    fun endNearbyConnect(context: Context) {
        // Elapsed ms since nearbyConnectStartTime, which the caller must have set at the start.
        val duration = System.currentTimeMillis() - nearbyConnectStartTime
        PadConnectLog.logDebug(
            TAG,
            "endNearbyConnect: $duration"
        )
        // Buckets: 0 to 3000 ms is level 1, 3001 to 6000 is level 2, and 6001 to 9000 is level 3,
        // which also sends connect exception type 3 with code "1 # 1005". A negative value or 9001
        // and above is only logged. Example: 4500 ms counts as level 2.
        if (0L <= duration && duration < 3001L) {
            addEventCount(
                context,
                "CHR_PAD_CONNECT_TIME_LEVEL_1_COUNT"
            )
        } else if (3001L <= duration && duration < 6001L) {
            addEventCount(
                context,
                "CHR_PAD_CONNECT_TIME_LEVEL_2_COUNT"
            )
        } else if (6001L <= duration && duration < 9001L) {
            addEventCount(
                context,
                "CHR_PAD_CONNECT_TIME_LEVEL_3_COUNT"
            )
            uploadConnectExceptionEvent(3, context,
                "1 # 1005")
        } else {
            PadConnectLog.logError(TAG, "endNearbyConnect, data error: $duration")
        }
        // Cleared on every branch, so each start supports one end call.
        nearbyConnectStartTime = 0L
    }

    /** 统计重连用时  */
    @JvmStatic
    fun endReconnect(context: Context) {
        // Elapsed ms is added to the String total in whole seconds, with no bucketing or bounds
        // check. reconnectStartTime must be set beforehand, because at 0 the elapsed value is the
        // whole epoch time.
        val duration = System.currentTimeMillis() - reconnectStartTime
        PadConnectLog.logDebug(
            TAG,
            "endReconnect: $duration"
        )
        addEventDuration(
            context,
            "CHR_PAD_EXCEPTION_RECONNECT_DURATION",
            "s",
            duration
        )
        reconnectStartTime = 0L
    }

    /**
     * Sends three capsule counters as strings. A missing key reports "0".
     */
    @JvmStatic
    fun uploadCapsuleEvent(context: Context) {
        val props = java.util.HashMap<String, String>()

        props["pad_cast_capsule_click_count"] =
            getSp(context, "pad_cast_capsule_click_count", 0).toString()
        props["pad_cast_capsule_show_count"] =
            getSp(context, "pad_cast_capsule_show_count", 0).toString()
        props["pad_materialflow_capsule_show_count"] =
            getSp(context, "pad_materialflow_capsule_show_count", 0).toString()

        OplusTrack.onCommon(context, "109100", "10910005", "event_capsule", props)
    }

    /**
     * Builds one props map of the persisted counters, keyed by the same names used in preferences,
     * and sends it as a single event. Counters are read as Int with default 0 and converted to
     * strings. Duration totals written by addEventDuration are read as String with default "0".
     * Nothing is reset after sending, so the values stay cumulative across uploads.
     */
    @JvmStatic
    fun uploadCastStatisticEvent(context: Context) {
        PadConnectLog.logDebug(TAG, "uploadCastStatisticEvent")
        val props = HashMap<String, String>()

        // 连接途径
        val startWithSetting = getSp(context, "CHR_PAD_CONNECT_START_WITH_SETTINGS", 0)
        props["CHR_PAD_CONNECT_START_WITH_SETTINGS"] = startWithSetting.toString()

        val startWithPressSetting = getSp(context, "CHR_PAD_CONNECT_START_WITH_PRESS_SETTING", 0)
        props["CHR_PAD_CONNECT_START_WITH_PRESS_SETTING"] = startWithPressSetting.toString()

        val startWithDropList = getSp(context, "CHR_PAD_CONNECT_START_WITH_DROP_LIST", 0)
        props["CHR_PAD_CONNECT_START_WITH_DROP_LIST"] = startWithDropList.toString()

        if (startWithSetting == 0 && startWithPressSetting == 0 && startWithDropList == 0) {
            PadConnectLog.logDebug(TAG, "uploadCastStatisticEvent, no data return!")
        }

        props["CHR_PAD_CONNECT_ACTIVITY_SHOW_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_SHOW_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_ACTIVITY_AGREE_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_AGREE_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_ACTIVITY_DISAGREE_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_DISAGREE_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_ACTIVITY_TIME_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_TIME_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_ACTIVITY_CONNECTING_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_CONNECTING_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_ACTIVITY_CONNECTING_BACKGROUND_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_ACTIVITY_CONNECTING_BACKGROUND_COUNT", 0).toString()

        // 连接成功总次数
        props["CHR_PAD_CONNECT_SUCCESS_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_SUCCESS_COUNT", 0).toString()
        // 连接失败总次数
        props["CHR_PAD_CONNECT_FAILED_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_FAILED_COUNT", 0).toString()
        // 连接成功时间分级统计
        props["CHR_PAD_CONNECT_TIME_LEVEL_1_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_TIME_LEVEL_1_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_TIME_LEVEL_2_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_TIME_LEVEL_2_COUNT", 0).toString()
        props["CHR_PAD_CONNECT_TIME_LEVEL_3_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_TIME_LEVEL_3_COUNT", 0).toString()

        // 扫码页显示次数
        props["CHR_PAD_CONNECT_SCAN_ACTIVITY_SHOW_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_SCAN_ACTIVITY_SHOW_COUNT", 0).toString()
        // 扫码连接成功次数
        props["CHR_PAD_CONNECT_SCAN_SUCCESS_COUNT"] =
            getSp(context, "CHR_PAD_CONNECT_SCAN_SUCCESS_COUNT", 0).toString()

        props["CHR_PAD_USE_LEVEL_1_COUNT"] =
            getSp(context, "CHR_PAD_USE_LEVEL_1_COUNT", 0).toString()
        props["CHR_PAD_USE_LEVEL_2_COUNT"] =
            getSp(context, "CHR_PAD_USE_LEVEL_2_COUNT", 0).toString()
        props["CHR_PAD_USE_LEVEL_3_COUNT"] =
            getSp(context, "CHR_PAD_USE_LEVEL_3_COUNT", 0).toString()
        props["CHR_PAD_USE_LEVEL_4_COUNT"] =
            getSp(context, "CHR_PAD_USE_LEVEL_4_COUNT", 0).toString()
        props["CHR_PAD_USE_LEVEL_5_COUNT"] =
            getSp(context, "CHR_PAD_USE_LEVEL_5_COUNT", 0).toString()

        // 统计横竖屏及小窗时长
        props["CHR_PAD_USE_FOR_HORIZONTAL_DURATION"] =
            getSp(context, "CHR_PAD_USE_FOR_HORIZONTAL_DURATION", "0")
        // These duration keys hold String totals, so they are read with a String default and
        // stored without toString.
        props["CHR_PAD_USE_FOR_VERTICAL_DURATION"] =
            getSp(context, "CHR_PAD_USE_FOR_VERTICAL_DURATION", "0")
        props["CHR_PAD_USE_FOR_BALLWINDOW_DURATION"] =
            getSp(context, "CHR_PAD_USE_FOR_BALLWINDOW_DURATION","0")

        // 统计最小化、最大化及正常窗口次数
        props["CHR_PAD_USE_FOR_MINIMIZE"] =
            getSp(context, "CHR_PAD_USE_FOR_MINIMIZE", 0).toString()
        props["CHR_PAD_USE_FOR_MAXIMIZE"] =
            getSp(context, "CHR_PAD_USE_FOR_MAXIMIZE", 0).toString()
        props["CHR_PAD_USE_FOR_NORMAL"] =
            getSp(context, "CHR_PAD_USE_FOR_NORMAL", 0).toString()

        // 横竖屏及虚拟小键盘使用次数
        props["CHR_PAD_USE_FOR_HORIZONTAL"] =
            getSp(context, "CHR_PAD_USE_FOR_HORIZONTAL", 0).toString()
        props["CHR_PAD_USE_FOR_VERTICAL"] =
            getSp(context, "CHR_PAD_USE_FOR_VERTICAL", 0).toString()
        props["CHR_PAD_USE_FOR_INPUT_KEYBOARD"] =
            getSp(context, "CHR_PAD_USE_FOR_INPUT_KEYBOARD", 0).toString()

        // 断开连接次数
        props["CHR_PAD_DISCONNECT_BY_PHONE"] =
            getSp(context, "CHR_PAD_DISCONNECT_BY_PHONE", 0).toString()
        props["CHR_PAD_DISCONNECT_WITH_FLOATWINDOW"] =
            getSp(context, "CHR_PAD_DISCONNECT_WITH_FLOATWINDOW", 0).toString()
        props["CHR_PAD_DISCONNECT_WITH_CONTROLCENTER"] =
            getSp(context, "CHR_PAD_DISCONNECT_WITH_CONTROLCENTER", 0).toString()
        props["CHR_PAD_DISCONNECT_WITH_SETTINGS"] =
            getSp(context, "CHR_PAD_DISCONNECT_WITH_SETTINGS", 0).toString()
        props["CHR_PAD_DISCONNECT_WITH_OTHER"] =
            getSp(context, "CHR_PAD_DISCONNECT_WITH_OTHER", 0).toString()

        // 连接断开自动重连总次数
        props["CHR_PAD_EXCEPTION_RECONNECT_COUNT"] =
            getSp(context, "CHR_PAD_EXCEPTION_RECONNECT_COUNT", 0).toString()
        // 手动重连次数
        props["CHR_PAD_EXCEPTION_RECONNECT_MANUAL_COUNT"] =
            getSp(context, "CHR_PAD_EXCEPTION_RECONNECT_MANUAL_COUNT", 0).toString()
        // 自动重连成功次数
        props["CHR_PAD_EXCEPTION_RECONNECT_SUCCESS_COUNT"] =
            getSp(context, "CHR_PAD_EXCEPTION_RECONNECT_SUCCESS_COUNT", 0).toString()
        // 自动重连失败次数
        props["CHR_PAD_EXCEPTION_RECONNECT_FAILED_COUNT"] =
            getSp(context, "CHR_PAD_EXCEPTION_RECONNECT_FAILED_COUNT", 0).toString()
        // 重连时长（以秒为单位）
        props["CHR_PAD_EXCEPTION_RECONNECT_DURATION"] =
            getSp(context, "CHR_PAD_EXCEPTION_RECONNECT_DURATION", "0")

        // 文件传输平均速度分级统计
        props["CHR_PAD_TRANSFER_SPEED_LEVEL_1_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SPEED_LEVEL_1_COUNT", 0).toString()
        props["CHR_PAD_TRANSFER_SPEED_LEVEL_2_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SPEED_LEVEL_2_COUNT", 0).toString()
        props["CHR_PAD_TRANSFER_SPEED_LEVEL_3_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SPEED_LEVEL_3_COUNT", 0).toString()
        // 传输文件大小分三个等级统计
        props["CHR_PAD_TRANSFER_SIZE_LEVEL_1_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SIZE_LEVEL_1_COUNT", 0).toString()
        props["CHR_PAD_TRANSFER_SIZE_LEVEL_2_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SIZE_LEVEL_2_COUNT", 0).toString()
        props["CHR_PAD_TRANSFER_SIZE_LEVEL_3_COUNT"] =
            getSp(context, "CHR_PAD_TRANSFER_SIZE_LEVEL_3_COUNT", 0).toString()

        props["CHR_PAD_SHARE_TO_PHONE"] =
            getSp(context, "CHR_PAD_SHARE_TO_PHONE", 0).toString()

        props["CHR_PHONE_SHARE_TO_PAD"] =
            getSp(context, "CHR_PHONE_SHARE_TO_PAD", 0).toString()
        props["CHR_PAD_DRAG_TO_PHONE"] =
            getSp(context, "CHR_PAD_DRAG_TO_PHONE", 0).toString()
        props["CHR_PHONE_DRAG_TO_PAD"] =
            getSp(context, "CHR_PHONE_DRAG_TO_PAD", 0).toString()

        // 材料流相关信息
        props["CHR_PAD_MATERIAL_FLOW_NOTIFICATION_COUNT"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_NOTIFICATION_COUNT", 0).toString()
        props["CHR_PAD_MATERIAL_FLOW_FUNCTION_USAGE_COUNT"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_FUNCTION_USAGE_COUNT", 0).toString()
        // 材料流成功次数
        props["CHR_PAD_MATERIAL_FLOW_SUCCESS_COUNT"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_SUCCESS_COUNT", 0).toString()

        props["CHR_PAD_MATERIAL_FLOW_SUCCESSED_CHECK"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_SUCCESSED_CHECK", 0).toString()
        // 材料流取消次数

        props["CHR_PAD_MATERIAL_FLOW_CANCLE_COUNT"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_CANCLE_COUNT", 0).toString()
        // 统计多种样式的通知窗口显示次数
        props["CHR_PAD_NOTIFICATION_FLOATING_BALL_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_FLOATING_BALL_COUNT", 0).toString()
        props["CHR_PAD_NOTIFICATION_FULL_SCREEN_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_FULL_SCREEN_COUNT", 0).toString()
        props["CHR_PAD_NOTIFICATION_STATUS_BAR_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_STATUS_BAR_COUNT", 0).toString()

        // 被统计通知样式的点击量
        props["CHR_PAD_NOTIFICATION_FLOATING_BALL_CLICK_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_FLOATING_BALL_CLICK_COUNT", 0).toString()
        props["CHR_PAD_NOTIFICATION_FULL_SCREEN_CLICK_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_FULL_SCREEN_CLICK_COUNT", 0).toString()
        props["CHR_PAD_NOTIFICATION_STATUS_BAR_CLICK_COUNT"] =
            getSp(context, "CHR_PAD_NOTIFICATION_STATUS_BAR_CLICK_COUNT", 0).toString()

        // 全屏模式竖屏旋转次数
        props["CHR_PAD_DISPLAY_VERTICAL_ROTATION_FULL_SCREEN_COUNT"] =
            getSp(context, "CHR_PAD_DISPLAY_VERTICAL_ROTATION_FULL_SCREEN_COUNT", 0).toString()

        // 投屏失败耗时
        props["CHR_PAD_MIRROR_FAILED_TIME"] =
            getSp(context, "CHR_PAD_MIRROR_FAILED_TIME", 0).toString()
        // 镜像投屏成功耗时分级统计
        props["CHR_MIRROR_SUCCESS_TIME_LEVEL_1_COUNT"] =
            getSp(context, "CHR_MIRROR_SUCCESS_TIME_LEVEL_1_COUNT", 0).toString()
        props["CHR_MIRROR_SUCCESS_TIME_LEVEL_2_COUNT"] =
            getSp(context, "CHR_MIRROR_SUCCESS_TIME_LEVEL_2_COUNT", 0).toString()
        props["CHR_MIRROR_SUCCESS_TIME_LEVEL_3_COUNT"] =
            getSp(context, "CHR_MIRROR_SUCCESS_TIME_LEVEL_3_COUNT", 0).toString()

        // 设置中设备项反馈点击次数
        props["CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS"] =
            getSp(context, "CHR_PAD_CONNECT_ITEM_FEEDBACK_WITH_SETTINGS", 0).toString()
        // 设置中连接失败反馈点击次数
        props["CHR_PAD_CONNECT_ERROR_FEEDBACK_WITH_SETTINGS"] =
            getSp(context, "CHR_PAD_CONNECT_ERROR_FEEDBACK_WITH_SETTINGS", 0).toString()

        // 启动镜像投屏次数
        props["CHR_PAD_START_MIRROR_COUNT"] =
            getSp(context, "CHR_PAD_START_MIRROR_COUNT", 0).toString()
        // 镜像投屏成功次数
        props["CHR_PAD_MIRROR_SUCCESS_COUNT"] =
            getSp(context, "CHR_PAD_MIRROR_SUCCESS_COUNT", 0).toString()

        // 手机互联接力成功的次数统计
        props["CHR_RELAY_SUCCESS_COUNT"] =
            getSp(context, "CHR_RELAY_SUCCESS_COUNT", 0).toString()
        // 手机互联接力失败的次数统计
        props["CHR_RELAY_FAILED_COUNT"] =
            getSp(context, "CHR_RELAY_FAILED_COUNT", 0).toString()
        // 手机互联接力时长
        props["CHR_RELAY_DURATION"] =
            getSp(context, "CHR_RELAY_DURATION", 0).toString()
        // 手机互联接力启动耗时统计
        props["CHR_RELAY_SUCCESS_TIME_LEVEL_1_COUNT"] =
            getSp(context, "CHR_RELAY_SUCCESS_TIME_LEVEL_1_COUNT", 0).toString()
        props["CHR_RELAY_SUCCESS_TIME_LEVEL_2_COUNT"] =
            getSp(context, "CHR_RELAY_SUCCESS_TIME_LEVEL_2_COUNT", 0).toString()
        props["CHR_RELAY_SUCCESS_TIME_LEVEL_3_COUNT"] =
            getSp(context, "CHR_RELAY_SUCCESS_TIME_LEVEL_3_COUNT", 0).toString()

        // 统计手机互联剪切板发送总次数
        props["CHR_CLIPBOARD_SEND_CLIP_DATA_COUNT"] =
            getSp(context, "CHR_CLIPBOARD_SEND_CLIP_DATA_COUNT", 0).toString()

        //  统计手机互联剪切板接受次数
        props["CHR_CLIPBOARD_RECEIVE_CLIP_DATA_COUNT"] =
            getSp(context, "CHR_CLIPBOARD_RECEIVE_CLIP_DATA_COUNT", 0).toString()


        // 统计通过WLAN通道使用材料流的次数
        props["CHR_PAD_MATERIAL_FLOW_FUNCTION_BY_WLANCHANNEL_USAGE_COUNT"] =
            getSp(context, "CHR_PAD_MATERIAL_FLOW_FUNCTION_BY_WLANCHANNEL_USAGE_COUNT", 0).toString()

        // 展示浏览器小窗弹窗, 点击打开浏览器
        props["CHR_HEYTAP_BROWSER_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_HEYTAP_BROWSER_CLICK_DIALOG_TIMES", 0).toString()
        // 展示视频小窗弹窗, 点击打开视频
        props["CHR_HEYTAP_VIDEO_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_HEYTAP_VIDEO_CLICK_DIALOG_TIMES", 0).toString()
        // 展示wps小窗弹窗, 点击打开wps
        props["CHR_WPS_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_WPS_CLICK_DIALOG_TIMES", 0).toString()
        // 展示优酷小窗弹窗, 点击打开优酷
        props["CHR_YOUKU_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_YOUKU_CLICK_DIALOG_TIMES", 0).toString()
        // 展示钉钉小窗弹窗, 点击打开钉钉
        props["CHR_DINGDING_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_DINGDING_CLICK_DIALOG_TIMES", 0).toString()
        //展示wemeet小窗弹窗，点击wemeet
        props["CHR_WEMEET_CLICK_DIALOG_TIMES"] =
            getSp(context, "CHR_WEMEET_CLICK_DIALOG_TIMES", 0).toString()

        PadConnectLog.logDebug(TAG, "uploadCastStatisticEvent, props: $props")

        // All counters go out together in this one call.
        OplusTrack.onCommon(context, "109100", "10910001", "PAD_CAST_STATISTICS", props)
    }

    /**
     * Sends a connect exception with the caller's type and code plus the device fields from
     * addExceptionDeviceInfo. It uses the same event ids as uploadTransferExceptionEvent, and the
     * two differ only in their props keys.
     */
    @JvmStatic
    fun uploadConnectExceptionEvent(connectType: Int, context: Context, code: String) {
        val props = java.util.HashMap<String, String>()

        props["CHR_PAD_EXCEPTION_CONNECT_CODE"] = code
        props["CHR_PAD_EXCEPTION_CONNECT_TYPE"] = "$connectType"

        addExceptionDeviceInfo(context, props)

        OplusTrack.onCommon(context, "109100", "10910002", "PAD_EXCEPTION_STATISTICS", props)
        PadConnectLog.logDebug(TAG, "uploadConnectExceptionEvent, props: $props")
    }

    /**
     * Transfer exception carrying the raw byte size, the type and the current transferType field,
     * which callers must set beforehand.
     */
    @JvmStatic
    fun uploadTransferExceptionEvent(context: Context, connectType: Int, fileSize: Long) {
        val props = java.util.HashMap<String, String>()

        props["CHR_PAD_EXCEPTION_TRANSFER_FILE_SIZE"] = "$fileSize"
        props["CHR_PAD_EXCEPTION_CONNECT_TYPE"] = "$connectType"
        props["CHR_PAD_TRANSFER_TYPE"] = "$transferType"

        addExceptionDeviceInfo(context, props)

        PadConnectLog.logDebug(TAG, "uploadTransferExceptionEvent, props: $props")

        OplusTrack.onCommon(context, "109100", "10910002", "PAD_EXCEPTION_STATISTICS", props)
    }

    /**
     * Fills props in place. The peer fields are fixed to "NA". The local accessory version is
     * added only when that package is installed and has a versionName. It then compares the local
     * Wi-Fi frequency in MHz with SynergyService.castStatus, treating the latter as a frequency,
     * to derive CHR_PAD_EXCEPTION_LOCAL_NET_TYPE.
     */
    @JvmStatic
    fun addExceptionDeviceInfo(context: Context, props: java.util.HashMap<String, String>) {
        props["CHR_PAD_EXCEPTION_PEER_DEVICE_MODEL"] = "NA"
        props["CHR_PAD_EXCEPTION_PEER_OAF_INFO"] = "NA"
        props["CHR_PAD_EXCEPTION_PEER_ONET_INFO"] = "NA"
        props["CHR_PAD_EXCEPTION_PEER_OPSYNERGY_INFO"] = "NA"
        props["CHR_PAD_EXCEPTION_PEER_NET_TYPE"] = "NA"

        // NameNotFoundException maps to null, so a missing package only leaves out the version key
        // and the rest of the info is still filled.
        val packageInfo = try {
            context.packageManager.getPackageInfo("com.heytap.accessory", 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        packageInfo?.versionName?.let {
            props["CHR_PAD_EXCEPTION_LOCAL_OAF_INFO"] = it
        }


        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        val localNetInfo = wifiInfo.frequency
        val peerNetInfo = SynergyService.castStatus

        // 频段：2 表示 2.4G，5 表示 5G，-1 表示未知
        val localBand = if (localNetInfo < 2500 && localNetInfo > 2400) { 2 } else if (localNetInfo > 2500) { 5 } else { -1 }
        // Band bounds are strict: 2401 to 2499 is 2, above 2500 is 5, and 2500, 2400 or below
        // (including -1) is -1. Example: 2437 gives 2 and 5180 gives 5.
        val peerBand = if (peerNetInfo < 2500 && peerNetInfo > 2400) { 2 } else if (peerNetInfo > 2500) { 5 } else { -1 }
        // A local frequency of -1 gives 0. Otherwise, same band and equal frequency gives 1, same
        // band with a different frequency gives 2, and different bands give 3. Example: local 5180
        // with peer 5200 gives 2, local 2437 with peer 5180 gives 3, and local 5180 with peer -1
        // gives 3.
        val localNetType = if (localNetInfo == -1) { 0 } else { if (localBand == peerBand) { if (localNetInfo == peerNetInfo) 1 else 2 } else 3 }
        props["CHR_PAD_EXCEPTION_LOCAL_NET_TYPE"] = localNetType.toString()
    }

    /**
     * Sends a single key with an empty value. All four OneCard methods use the same event ids and
     * name and differ only in their props.
     */
    @JvmStatic
    fun uploadOneCardEvent(context: Context, key: String) {
        val props = java.util.HashMap<String, String>()

        props[key] = ""

        PadConnectLog.logDebug(TAG, "uploadOneCardEvent, props: $props")
        OplusTrack.onCommon(context, "109100", "3007705", "event_device_panel_phone", props)
    }

    /**
     * Same event, with the caller's result as the value of key.
     */
    @JvmStatic
    fun uploadOneCardResultEvent(context: Context, key: String, result: String) {
        val props = java.util.HashMap<String, String>()

        props[key] = result

        PadConnectLog.logDebug(TAG, "uploadOneCardResuleEvent, props: $props")
        OplusTrack.onCommon(context, "109100", "3007705", "event_device_panel_phone", props)
    }

    /**
     * Reports connectStatus under the fixed key start_connect.
     */
    @JvmStatic
    fun uploadOneCardConnectEvent(context: Context, connectStatus: Int) {
        val props = java.util.HashMap<String, String>()

        props["start_connect"] = connectStatus.toString()

        PadConnectLog.logDebug(TAG, "uploadOneCardConnectEvent, props: $props")
        OplusTrack.onCommon(context, "109100", "3007705", "event_device_panel_phone", props)
    }

    @JvmStatic
    fun uploadOneCardCastSwitchEvent(context: Context, state: Int, key: String) {
        val props = java.util.HashMap<String, String>()

        // Only 1 maps to "on". Every other state, including 0 and negatives, reports "off".
        if (state == 1) {
            props[key] = "on"
        } else {
            props[key] = "off"
        }

        PadConnectLog.logDebug(TAG, "uploadOneCardCastSwitchEvent, props: $props")
        OplusTrack.onCommon(context, "109100", "3007705", "event_device_panel_phone", props)
    }

    /**
     * Set by callers before a connect upload. Each of the three connect lifecycle uploads reads it
     * and then writes 0, so after the first upload it holds 0 rather than its initial -1.
     */
    @JvmField
    var connectType = -1
    /**
     * Included as is in the connect lifecycle uploads, and reset to 0 by each of them.
     */
    @JvmField
    var deviceConnectTime = 0L
    @JvmField
    var lastEventTime = 0L
    @JvmField
    var lastDisconnectTime = 0L
    @JvmField
    var lastSyncTime = 0L
    @JvmField
    var lastUploadTime = 0L
    @JvmField
    var lastRetryTime = 0L
    /**
     * Read only by uploadTransferExceptionEvent in this object.
     */
    @JvmField
    var transferType = 0
    @JvmField
    var relayStartTime = 0L
    @JvmField
    var mirrorStartTime = 0L
    @JvmField
    var mirrorActionType = 0
    @JvmField
    var lastCastTime = 0L
    @JvmField
    var connectMode = -1

    /**
     * Uses the application context, so callers need no Context. Sends deviceConnectTime,
     * connectType and the current epoch ms, then clears both fields. The failure and disconnect
     * uploads follow the same shape with a different timestamp key.
     */
    @JvmStatic
    public fun uploadConnectSuccessEvent() {
        val props = java.util.HashMap<String, String>()

        props["CHR_PAD_DEVICE_CONNECT_TIME"] = "$deviceConnectTime"
        props["CHR_PAD_CONNECT_TYPE"] = "$connectType"
        props["CHR_PAD_CONNECT_SUCCESS_TIME"] = "${System.currentTimeMillis()}"

        PadConnectLog.logDebug(TAG, "uploadConnectSuccessEvent, props: $props")

        OplusTrack.onCommon(PadConnectApplication.appContext, "109100", "10910001", "PAD_CAST_STATISTICS", props)

        connectType = 0
        deviceConnectTime = 0L

    }

    /**
     * Same as the success upload but stamps CHR_PAD_CONNECT_FAIL_TIME.
     */
    @JvmStatic
    fun uploadConnectFailedEvent() {
        val props = java.util.HashMap<String, String>()

        props["CHR_PAD_DEVICE_CONNECT_TIME"] = "$deviceConnectTime"
        props["CHR_PAD_CONNECT_TYPE"] = "$connectType"
        props["CHR_PAD_CONNECT_FAIL_TIME"] = "${System.currentTimeMillis()}"

        PadConnectLog.logDebug(TAG, "uploadConnectFailedEvent, props: $props")

        OplusTrack.onCommon(PadConnectApplication.appContext, "109100", "10910001", "PAD_CAST_STATISTICS", props)

        connectType = 0
        deviceConnectTime = 0L

    }

    /**
     * Stamps CHR_PAD_DISCONNECT_TIME. Because of the reset here, a later success or failure upload
     * without new values reports type 0 and time 0.
     */
    @JvmStatic
    public fun uploadDisConnectEvent() {
        val props = java.util.HashMap<String, String>()

        props["CHR_PAD_DEVICE_CONNECT_TIME"] = "$deviceConnectTime"
        props["CHR_PAD_CONNECT_TYPE"] = "$connectType"
        props["CHR_PAD_DISCONNECT_TIME"] = "${System.currentTimeMillis()}"

        PadConnectLog.logDebug(TAG, "uploadDisConnectEvent, props: $props")

        OplusTrack.onCommon(PadConnectApplication.appContext, "109100", "10910001", "PAD_CAST_STATISTICS", props)

        connectType = 0
        deviceConnectTime = 0L

    }

    /**
     * Sends the paste result and content type as a separate event. Nothing is written to
     * preferences.
     */
    @JvmStatic
    public fun uploadClipboardPasteEvent(context: Context ,pasteResult: Int , pasteContentType: String){
        val props = java.util.HashMap<String, String>()

        props["paste_result"] = "$pasteResult"
        props["paste_content_type"] = pasteContentType
        OplusTrack.onCommon(context, "109100", "10910006", "complete_clipboard_from_phone", props)
    }
}
