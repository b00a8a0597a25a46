/*
 * Gathers shared helpers for a cast and mirror session: lazily built gRPC descriptors for a file
 * service, date formatting, storage and file utilities, preference card layout, badge highlights,
 * WorkManager enum conversions and collection helpers. Casting is driven by mutable fields on this
 * object and by state kept in ConnectPadState, SynergyService and the link manager. Start paths
 * bind SynergyService with a start-mirror action. Stop paths either broadcast to a live activity
 * or tear the session down inline, and then notify the Wi-Fi P2P manager. A boolean config store
 * is reached through URIs from buildLocalConfigUri, read by getBooleanFromProvider and written by
 * putBooleanToProvider.
 */
package com.oplus.sdp.notification

import com.oplus.sdp.link.LinkManager
import android.app.Activity
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.net.Uri
import android.net.wifi.oplus.p2p.OplusWifiP2pManager
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
import android.os.StatFs
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View

import androidx.core.graphics.PathParser
import androidx.core.graphics.PathParser.PathDataNode
import androidx.core.util.Pair
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceScreen
import androidx.work.BackoffPolicy
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo

import com.garberex.appcompat.preference.ListSelectedItemLayout
import com.google.common.base.VerifyException
import com.google.android.material.badge.BadgeDrawable
import com.google.common.collect.Multiset
import com.google.common.collect.Sets
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils
import com.oplus.padconnect.icdf.fileservice.ReceiveFileFromPhoneManager
import com.oplus.padconnect.icdf.fileservice.thirdapp.rus.PadConnectRUSDataManager
import com.oplus.padconnect.service.SynergyService
import com.oplus.padconnect.util.DeferredUiTask
import com.oplus.pantanal.seedling.util.Logger
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.cipherio.Preconditions
import com.oplus.sdp.connection2.SingleServiceConnection
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.databus.MessageUtils
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.deviceutil.CheckablePreference
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog.PermissionAlert
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import com.oplus.sdp.dispatch2.CloseWindowTask
import com.oplus.sdp.floatwindow.FloatWindowManager
import com.oplus.sdp.network2.FileEntry
import com.oplus.sdp.network2.FileListData
import com.oplus.sdp.panic.ClassTags
import com.oplus.sdp.panic2.ActivityHolder
import com.oplus.sdp.sinktask.SinkManager
import com.oplus.sdp.statistic.PadStatistics

import io.grpc.MethodDescriptor
import io.grpc.ServiceDescriptor
import io.grpc.protobuf.ProtoUtils

import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.ObjectInputStream
import java.nio.charset.StandardCharsets
import java.util.Base64
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.NavigableSet
import java.util.TimeZone

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import kotlin.math.ceil
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

object CommonUtils {
    /**
     * Cached createFile descriptor, filled once by getCreateFileMethod. It is volatile so the
     * unlocked first read in the getter sees a fully built instance published by another thread.
     */
    @Volatile
    @JvmField
    var createFileMethod: MethodDescriptor<FileTransferInfo, NotifyStatus>? = null

    /**
     * Cached deleteFile descriptor, filled once by getDeleteFileMethod under the same
     * double-checked lock as the other descriptor fields.
     */
    @Volatile
    @JvmField
    var deleteFileMethod: MethodDescriptor<FileTransferInfo, NotifyStatus>? = null

    /**
     * Cached openFile descriptor, filled once by getOpenFileMethod.
     */
    @Volatile
    @JvmField
    var openFileMethod: MethodDescriptor<FileTransferInfo, NotifyStatus>? = null

    /**
     * Cached readFile descriptor, filled once by getReadFileMethod. Its response type is FileChunk
     * because the call streams chunks back.
     */
    @Volatile
    @JvmField
    var readFileMethod: MethodDescriptor<FileTransferInfo, FileChunk>? = null

    /**
     * Cached writeFile descriptor, filled once by getWriteFileMethod. Both its request and
     * response sides are streams.
     */
    @Volatile
    @JvmField
    var writeFileMethod: MethodDescriptor<FileChunk, FileStatus>? = null

    @Volatile
    @JvmField
    var fileServiceDescriptor: ServiceDescriptor? = null

    @JvmField
    var mirrorStarting = false

    @JvmField
    var mirrorStateCount = 0

    @JvmField
    var floatWindowShown = false

    @JvmField
    var relayActive = false

    @JvmField
    var mirrorEnabledFlag = false

    @JvmField
    var castRequestedFlag = false

    @JvmField
    var castStatusCode = "0"

    @JvmField
    var relayConnected = false

    // Data relay status the phone sent with the last relay request; -1 when it sent none.
    @JvmField
    var lastCastState = 0

    // Device-card function status of the connected phone.
    @JvmField
    var supportDFM = false

    @JvmField
    var phoneVersion = "0"

    @JvmField
    var isNewVersion = false

    @JvmField
    var clickCancelConnect = false

    // Battery level last reported by the phone; 0 while unknown.
    @JvmField
    var batteryLevel = 0

    @JvmField
    var switchToPadMode = false

    @JvmField
    var p2pCastFlag = false

    @JvmField
    var startMirrorPending = false

    /**
     * Set only when setWifiDisplaySwitch turned the global wifi_display_on setting on, so a later
     * "off" call resets only a setting this code enabled.
     */
    @JvmField
    var wifiDisplayEnabled = false

    /**
     * One-shot guard for showAppFloat: once true, further calls return at once. Nothing in this
     * object sets it back to false.
     */
    @JvmField
    var hasShownAppFloat = false

    @JvmField
    var lastCastType = -1

    /**
     * Wall-clock millis at which closeRelayAndStartMirror sent its stop-cast broadcast.
     */
    @JvmField
    var stopCastTime = 0L

    /**
     * Holds the main-thread handler that closeRelayAndStartMirror used to post its delayed
     * window-close task.
     */
    @JvmField
    var closeRelayHandler: Handler? = null

    /**
     * Holds the main-thread handler that checkP2PAndStartCast used to post its delayed retry task
     * while the float window was still animating closed.
     */
    @JvmField
    var floatAnimHandler: Handler? = null

    @JvmField
    var feedbackStaticUrl = "https://static-cn-feedback.example"

    @JvmField
    var feedbackRestUrl = "https://rest-cn-feedback.example"

    @JvmStatic
    fun getEntryKey(entry: MutableMap.MutableEntry<Any?, Any?>?): Any? {
        return entry?.key
    }

    /**
     * Formats a range as a pair of strings, both in UTC. A missing start gives (null, formatted
     * end or null), and a missing end gives (formatted start, null). With both ends present, the
     * year appears only where it is needed: both in the current year gives "MMMd" twice; a shared
     * earlier year puts the year on the end only; different years put it on both.
     */
    @JvmStatic
    fun formatDateRange(start: kotlin.Long?, end: kotlin.Long?): Pair<String?, String?> {
        return when {
            start == null -> Pair<String?, String?>(null, end?.let { formatDate(it) })
            end == null -> Pair<String?, String?>(formatDate(start), null)
            else -> {
                // "Current year" is taken in UTC to match the UTC calendars below, so near New
                // Year it can differ from the local year.
                val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                val calendarStart = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = start }
                val calendarEnd = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = end }
                if (calendarStart.get(Calendar.YEAR) == calendarEnd.get(Calendar.YEAR)) {
                    if (calendarStart.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                        Pair<String?, String?>(formatMonthDay(start, Locale.getDefault()), formatMonthDay(end, Locale.getDefault()))
                    } else {
                        Pair<String?, String?>(formatMonthDay(start, Locale.getDefault()), formatYearMonthDay(end, Locale.getDefault()))
                    }
                } else {
                    Pair<String?, String?>(formatYearMonthDay(start, Locale.getDefault()), formatYearMonthDay(end, Locale.getDefault()))
                }
            }
        }
    }

    /**
     * Drops the year when the date falls in the current UTC year, and otherwise includes it.
     */
    @JvmStatic
    fun formatDate(date: kotlin.Long): String {
        val now = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { timeInMillis = date }
        return if (now.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)) {
            formatMonthDay(millis = date, locale = Locale.getDefault())
        } else {
            formatYearMonthDay(millis = date, locale = Locale.getDefault())
        }
    }

    /**
     * Builds a locale-ordered month-and-day string from an ICU skeleton. The zone is fixed to GMT,
     * so the day shown is the UTC day of the timestamp.
     */
    @JvmStatic
    fun formatMonthDay(millis: kotlin.Long, locale: Locale): String {
        val skeleton = "MMMd"
        return android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale).apply { timeZone = android.icu.util.TimeZone.GMT_ZONE }.format(Date(millis))
    }

    /**
     * Same as formatMonthDay, with the year added to the skeleton.
     */
    @JvmStatic
    fun formatYearMonthDay(millis: kotlin.Long, locale: Locale): String {
        val skeleton = "yMMMd"
        return android.icu.text.DateFormat.getInstanceForSkeleton(skeleton, locale).apply { timeZone = android.icu.util.TimeZone.GMT_ZONE }.format(Date(millis))
    }

    /**
     * Double-checked lazy build: the unlocked read skips locking once the field is set, and the
     * second read inside the lock stops two threads from building separate instances. The result
     * is a unary call whose full name joins service and method with "/".
     */
    @JvmStatic
    fun getCreateFileMethod(): MethodDescriptor<FileTransferInfo, NotifyStatus> {
        var localMethod = createFileMethod
        if (localMethod == null) {
            synchronized(CommonUtils::class.java) {
                localMethod = createFileMethod
                if (localMethod == null) {
                    val newBuilder = MethodDescriptor.newBuilder<FileTransferInfo, NotifyStatus>()
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY)
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("FileService", "createFile"))
                    newBuilder.setSampledToLocalTracing(true)
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(FileTransferInfo.getDefaultInstance()))
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(NotifyStatus.getDefaultInstance()))
                    newBuilder.setSchemaDescriptor(ExtendedMessage())
                    localMethod = newBuilder.build()
                    createFileMethod = localMethod
                }
            }
        }
        // Non-null here, because either the field was already set or the block above just assigned
        // it.
        return localMethod!!
    }

    /**
     * Same lazy pattern as getCreateFileMethod, building the unary deleteFile call.
     */
    @JvmStatic
    fun getDeleteFileMethod(): MethodDescriptor<FileTransferInfo, NotifyStatus> {
        var localMethod = deleteFileMethod
        if (localMethod == null) {
            synchronized(CommonUtils::class.java) {
                localMethod = deleteFileMethod
                if (localMethod == null) {
                    val newBuilder = MethodDescriptor.newBuilder<FileTransferInfo, NotifyStatus>()
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY)
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("FileService", "deleteFile"))
                    newBuilder.setSampledToLocalTracing(true)
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(FileTransferInfo.getDefaultInstance()))
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(NotifyStatus.getDefaultInstance()))
                    newBuilder.setSchemaDescriptor(ExtendedMessage())
                    localMethod = newBuilder.build()
                    deleteFileMethod = localMethod
                }
            }
        }
        return localMethod!!
    }

    /**
     * Queries the config provider with a URI that carries the default value, and returns the
     * default when the query yields no cursor or no row. The value is read as a string, so only
     * "true" in any letter case gives true.
     */
    @JvmStatic
    fun getBooleanFromProvider(context: Context, columnName: String, defaultValue: Boolean): Boolean {
        val mUri: Uri = buildLocalConfigUri(columnName, defaultValue)
        val cr = context.contentResolver
        val cursor = cr.query(mUri, null, null, null, null) ?: return defaultValue
        val result = if (cursor.moveToNext()) {
            java.lang.Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("SP_COLUMN_NAME")))
        } else {
            defaultValue
        }
        cursor.close()
        return result
    }

    /**
     * Lazily builds a server-streaming readFile call: one FileTransferInfo request is answered by
     * a stream of FileChunk messages.
     */
    @JvmStatic
    fun getReadFileMethod(): MethodDescriptor<FileTransferInfo, FileChunk> {
        var localMethod = readFileMethod
        if (localMethod == null) {
            synchronized(CommonUtils::class.java) {
                localMethod = readFileMethod
                if (localMethod == null) {
                    val newBuilder = MethodDescriptor.newBuilder<FileTransferInfo, FileChunk>()
                    newBuilder.setType(MethodDescriptor.MethodType.SERVER_STREAMING)
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("FileService", "readFile"))
                    newBuilder.setSampledToLocalTracing(true)
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(FileTransferInfo.getDefaultInstance()))
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(FileChunk.getDefaultInstance()))
                    newBuilder.setSchemaDescriptor(ExtendedMessage())
                    localMethod = newBuilder.build()
                    readFileMethod = localMethod
                }
            }
        }
        return localMethod!!
    }

    /**
     * Same lazy pattern, building the unary openFile call.
     */
    @JvmStatic
    fun getOpenFileMethod(): MethodDescriptor<FileTransferInfo, NotifyStatus> {
        var localMethod = openFileMethod
        if (localMethod == null) {
            synchronized(CommonUtils::class.java) {
                localMethod = openFileMethod
                if (localMethod == null) {
                    val newBuilder = MethodDescriptor.newBuilder<FileTransferInfo, NotifyStatus>()
                    newBuilder.setType(MethodDescriptor.MethodType.UNARY)
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("FileService", "openFile"))
                    newBuilder.setSampledToLocalTracing(true)
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(FileTransferInfo.getDefaultInstance()))
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(NotifyStatus.getDefaultInstance()))
                    newBuilder.setSchemaDescriptor(ExtendedMessage())
                    localMethod = newBuilder.build()
                    openFileMethod = localMethod
                }
            }
        }
        return localMethod!!
    }

    /**
     * Lazily builds a bidirectional-streaming writeFile call: the client streams FileChunk
     * messages while the server streams FileStatus replies.
     */
    @JvmStatic
    fun getWriteFileMethod(): MethodDescriptor<FileChunk, FileStatus> {
        var localMethod = writeFileMethod
        if (localMethod == null) {
            synchronized(CommonUtils::class.java) {
                localMethod = writeFileMethod
                if (localMethod == null) {
                    val newBuilder = MethodDescriptor.newBuilder<FileChunk, FileStatus>()
                    newBuilder.setType(MethodDescriptor.MethodType.BIDI_STREAMING)
                    newBuilder.setFullMethodName(MethodDescriptor.generateFullMethodName("FileService", "writeFile"))
                    newBuilder.setSampledToLocalTracing(true)
                    newBuilder.setRequestMarshaller(ProtoUtils.marshaller(FileChunk.getDefaultInstance()))
                    newBuilder.setResponseMarshaller(ProtoUtils.marshaller(FileStatus.getDefaultInstance()))
                    newBuilder.setSchemaDescriptor(ExtendedMessage())
                    localMethod = newBuilder.build()
                    writeFileMethod = localMethod
                }
            }
        }
        return localMethod!!
    }

    /**
     * Returns the free bytes on the device's storage volume. The result is 0 when no volume path
     * is known or the volume is not in the "mounted" state. Any exception returns Long.MAX_VALUE
     * instead, so a caller comparing a needed size against the result sees enough space.
     */
    @JvmStatic
    fun getFreeStorageSpace(): kotlin.Long {
        var internalSpace = 0L
        try {
            DeviceUtil.updateStorageVolumePath()
            val volumePath = DeviceUtil.volumePath
            val internalMount: String? = if (volumePath == null) {
                null
            } else {
                // A volume that the storage manager doesn't resolve is reported as "unknown",
                // which fails the mounted check below and leaves the result at 0.
                DeviceUtil.storageManager.getStorageVolume(File(volumePath))?.state ?: "unknown"
            }
            if (internalMount != null) {
                PadConnectLog.logDebug("Environment", "internal mount = $internalMount")
                if (internalMount == "mounted") {
                    // Refreshes the path again before reading statistics, so the measurement uses
                    // the current volume path.
                    DeviceUtil.updateStorageVolumePath()
                    internalSpace = getStorageAvailableSize(DeviceUtil.volumePath)
                }
            }
        } catch (e: Exception) {
            PadConnectLog.logDebug("FileUtil", "getFreeStorageSpace: error=${e.message}")
            return Long.MAX_VALUE
        }
        PadConnectLog.logDebug("FileUtil", "getFreeStorageSpace: available=$internalSpace")
        return internalSpace
    }

    /**
     * Exposes lifecycleScope for Java callers. Coroutines launched in it are cancelled when the
     * owner's lifecycle is destroyed.
     */
    @JvmStatic
    fun LifecycleOwner.getLifecycleCoroutineScope(): LifecycleCoroutineScope {
        return this.lifecycleScope
    }

    /**
     * Available bytes are available blocks times block size. For example, 1,000,000 blocks of 4096
     * bytes give 4,096,000,000. Any failure, such as a path StatFs rejects, yields 0.
     */
    @JvmStatic
    fun getStorageAvailableSize(path: String): kotlin.Long {
        var blockSize = 0L
        var blockCount = 0L
        try {
            val stat = StatFs(path)
            blockSize = stat.blockSizeLong
            blockCount = stat.availableBlocksLong
            PadConnectLog.logDebug(
                "FileUtil",
                "getStorageAvailableSize blockSize=$blockSize, blockCount=$blockCount"
            )
        } catch (e: Exception) {
            PadConnectLog.logError("FileUtil", "getStorageAvailableSize: e=${e.message}")
            blockSize = 0L
            blockCount = 0L
        }
        return blockCount * blockSize
    }

    /**
     * Prefers the platform's parent intent and falls back to the manifest lookup in
     * getParentActivityName. A failed lookup of the activity's own component becomes
     * IllegalArgumentException, while a failed lookup of the named parent is logged and returns
     * null.
     */
    @JvmStatic
    fun getParentActivityIntent(activity: Activity): Intent? {
        val result: Intent? = activity.getParentActivityIntent()
        if (result == null) {
            var parentName: String?
            try {
                parentName = getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }
            if (parentName == null) {
                return null
            }
            val componentName = ComponentName(activity, parentName)
            try {
                // A parent that declares no parent of its own is the top of the chain, so it is
                // started as a main-activity intent. Otherwise a plain component intent is used.
                if (getParentActivityName(activity, componentName) == null) {
                    return Intent.makeMainActivity(componentName)
                }
                return Intent().setComponent(componentName)
            } catch (_: PackageManager.NameNotFoundException) {
                Log.e(
                    "NavUtils", "getParentActivityIntent: bad parentActivityName '"
                            + parentName + "' in manifest"
                )
                return null
            }
        }
        return result
    }

    /**
     * Same resolution as getParentActivityIntent for any component, but the parent is placed in
     * the component's own package and lookup failures propagate as NameNotFoundException.
     */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentIntent(context: Context, componentName: ComponentName): Intent? {
        val parentName = getParentActivityName(context, componentName) ?: return null
        val componentName2 = ComponentName(componentName.packageName, parentName)
        if (getParentActivityName(context, componentName2) == null) {
            return Intent.makeMainActivity(componentName2)
        }
        return Intent().setComponent(componentName2)
    }

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentActivityName(context: Context, componentName: ComponentName): kotlin.String? {
        val packageManager = context.packageManager
        val info = packageManager.getActivityInfo(componentName, 269222528)
        val parentActivity = info.parentActivityName
        if (parentActivity != null) {
            return parentActivity
        }
        if (info.metaData == null) {
            return null
        }
        val parentClassName = info.metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
        // A leading dot marks a name relative to the package, so ".Settings" in package "pkg"
        // becomes "pkg.Settings".
        return if (parentClassName[0] == '.') {
            context.packageName + parentClassName
        } else {
            parentClassName
        }
    }

    /**
     * Sizes the badge to the view's full drawing rect and then lets it compute its coordinates
     * against the view with no FrameLayout anchor.
     */
    @JvmStatic
    fun setHighlightBounds(drawable: BadgeDrawable, view: View) {
        val r = Rect()
        view.getDrawingRect(r)
        drawable.setBounds(r)
        drawable.updateBadgeCoordinates(view, null as android.widget.FrameLayout?)
    }

    /**
     * Bounds are set before attaching so the badge draws at the right place on its first frame. A
     * badge with a custom parent is shown as that parent's foreground, and otherwise it is added
     * to the view's overlay.
     */
    @JvmStatic
    fun attachHighlight(drawable: BadgeDrawable, view: View) {
        setHighlightBounds(drawable, view)

        if (drawable.getCustomBadgeParent() != null) {
            drawable.getCustomBadgeParent()!!.setForeground(drawable)
        } else {
            view.getOverlay().add(drawable)
        }
    }

    /**
     * Mirrors attachHighlight: clears the custom parent's foreground or removes the badge from the
     * overlay. A null drawable is a no-op.
     */
    @JvmStatic
    fun detachHighlight(drawable: BadgeDrawable?, view: View) {
        if (drawable == null) {
            return
        }
        if (drawable.getCustomBadgeParent() != null) {
            drawable.getCustomBadgeParent()!!.setForeground(null)
        } else {
            view.getOverlay().remove(drawable)
        }
    }

    /**
     * Throws IllegalArgumentException when the condition is false, using the template text as the
     * message. A null template gives the message "null".
     */
    @JvmStatic
    fun castRequested(set: Boolean, errorMessageTemplate: String?) {
        if (!set) {
            throw IllegalArgumentException(errorMessageTemplate.toString())
        }
    }

    /**
     * Zero passes, and any negative value throws IllegalArgumentException with no message.
     */
    @JvmStatic
    fun checkNonNegative(reference: kotlin.Int) {
        if (reference < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Adds half of baseWidth to the margin only when value is positive. For example, margin 10 and
     * base 40 give 30 for value 1 and 10 for value 0.
     */
    @JvmStatic
    fun computeCenterOffset(value: Int, previousAlbumRightMargin: Float, baseWidth: Float): Float {
        var basicWidthPx = previousAlbumRightMargin
        if (value > 0) {
            basicWidthPx += baseWidth / 2.0f
        }

        return basicWidthPx
    }

    /**
     * Position of a visible preference within its card: 0 without a parent, 1 when only the next
     * neighbour joins the card, 2 when both neighbours do, 3 when only the previous one does and
     * 4 when neither does.
     */
    @JvmStatic
    fun getPreferenceCardPosition(preference: Preference): Int {
        val parent = preference.parent ?: return 0
        // Only visible siblings count, so hidden preferences never split or join a card.
        val preferences = (0 until parent.preferenceCount).mapNotNull { parent.getPreference(it).takeIf { p -> p.isVisible } }
        // A preference missing from the visible list, such as a hidden one, is treated as sitting
        // at index 0.
        val currentIndex = preferences.indexOfFirst { it === preference }.coerceAtLeast(0)
        val beforePref = if (currentIndex > 0) preferences[currentIndex - 1] else null
        val afterPref = if (currentIndex < preferences.size - 1) preferences[currentIndex + 1] else null
        val actualFirst: Boolean
        val actualLast: Boolean
        // Under a PreferenceScreen a neighbour joins the card only if it is a selectable
        // CheckablePreference. Elsewhere any neighbour other than a category header joins.
        if (parent is PreferenceScreen) {
            actualFirst = beforePref is CheckablePreference && beforePref.isSelectable
            actualLast = afterPref is CheckablePreference && afterPref.isSelectable
        } else {
            actualFirst = beforePref != null && beforePref !is PreferenceCategory
            actualLast = afterPref != null && afterPref !is PreferenceCategory
        }
        // For example, with a category before and an ordinary preference after, only the next
        // neighbour joins, giving 1.
        return if (actualFirst) if (actualLast) 2 else 3 else if (actualLast) 1 else 4
    }

    /**
     * Forwards the card position only to ListSelectedItemLayout views, and ignores every other
     * view type.
     */
    @JvmStatic
    fun setPositionInGroup(view: View, position: Int) {
        if (view is ListSelectedItemLayout) {
            view.setPositionInGroup(position)
        }
    }

    /**
     * Like castRequested, but throws VerifyException and builds the message by filling the
     * template with the argument.
     */
    @JvmStatic
    fun verifyArgument(set: Boolean, errorMessageTemplate: String?, errorMessageArg: Any?) {
        if (!set) {
            throw VerifyException(DeviceUtil.formatTemplate(errorMessageTemplate, errorMessageArg))
        }
    }

    /**
     * The broadcast is limited to this app's package, so only this app's receivers get the
     * start-mirror action.
     */
    @JvmStatic
    fun sendStartCastBroadcast(context: Context) {
        PadConnectLog.logDebug("CastUtil", "sendStartCastMsg")
        val intent = Intent()
        intent.action = "bd_start_mirror_broadcast"
        intent.setPackage(context.packageName)
        context.sendBroadcast(intent)
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered in this process see it.
     */
    @JvmStatic
    fun sendUpdateButtonBroadcast(context: Context) {
        val intent = Intent("bd_update_button")
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    /**
     * With an activity alive, the stop is delegated to it by broadcast. The lighter "only stop
     * cast" action is used while a file receive is running in the material flow, so that transfer
     * isn't torn down. Without an activity, the session is stopped inline here.
     */
    @JvmStatic
    fun sendStopCastBroadcast(context: Context) {
        PadConnectLog.logDebug("CastUtil", "sendStopCastMsg")
        if (ActivityHolder.hasActivity()) {
            val intent = Intent()
            if (ReceiveFileFromPhoneManager.getInstance().getReceiveFileFromPhoneState()
                && ReceiveFileFromPhoneManager.getInstance().isMaterialFlow()
            ) {
                intent.action = "bd_only_stop_cast"
            } else {
                intent.action = "bd_stop_cast"
            }
            intent.setPackage(context.packageName)
            context.sendBroadcast(intent)
        } else {
            PadConnectLog.logDebug("CastUtil", "stopCast")
            try {
                // The inline teardown order: hide views and dialogs, close the window on the main
                // thread, mark mirroring inactive, reset cast state to 0, tell the peer, release
                // the sink client, then refresh buttons. Any exception is logged and the remaining
                // steps are skipped.
                ConnectPadState.setLowFrequencyViewVisible(false)
                FileServiceUtils.dismissShareConfirmDialog()
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post(CloseWindowTask(12))
                MessageUtils.mirrorActive = false
                ConnectPadState.setCastStates(0)
                PadConnectLog.logDebug("CastUtil", "synchronize mirror status to peer")
                DbsPublisherManager.getInstance().publishLinkerStatus("0")
                val clientId: Int = ConnectPadState.clientId
                // A client id of 0 or less means no sink client is held. Otherwise it is stopped,
                // deleted and reset to 0, so a repeated stop doesn't release it twice.
                if (clientId > 0) {
                    SinkManager.getInstance()
                    SinkManager.stopClient(clientId)
                    SinkManager.deleteClient(clientId)
                    ConnectPadState.setClientId(0)
                }
                sendUpdateButtonBroadcast(PadConnectApplication.appContext)
            } catch (e: Exception) {
                PadConnectLog.logErrorWithCause("CastUtil", "stopCast, Exception!", e)
            }
        }
        // Runs in both branches, so the Wi-Fi P2P manager is told about the end of mirroring
        // whichever path stopped the cast. If setCastContent throws RemoteException, setCastStatus
        // is not attempted.
        val manager = OplusWifiP2pManager(context)
        try {
            manager.setCastContent(1, 4, 2, null)
            PadConnectLog.logInfo("WifiCompatUtil", "notifyMirrorEndToWifi")
            try {
                OplusWifiP2pManager(context).setCastStatus(5, 99, 2, null)
            } catch (e: RemoteException) {
                PadConnectLog.logError("WifiCompatUtil", "RemoteException: e= $e")
            }
        } catch (e: RemoteException) {
            PadConnectLog.logDebug("CastUtil", "setCastContent exception")
        }
    }

    /**
     * Runs at most once while hasShownAppFloat is set. A relay connection marks a pending cast
     * stop and records the relay start time. A start-mirror connection counts the event, records
     * the mirror start time and sets action type 0. Any other connect type only skips these
     * statistics. The UI work is then posted to the main thread.
     */
    @JvmStatic
    fun showAppFloat(packageName: String?, connectType: String) {
        PadConnectLog.logDebug("CastUtil", "showAppFloat")
        if (hasShownAppFloat) {
            StringLogHelper.appendBoolAndLog(StringBuilder("mHasShowAppFloat : "), hasShownAppFloat, "CastUtil")
            return
        }
        hasShownAppFloat = true
        if (connectType == "P2P_CONNECT_BY_RELAY") {
            SynergyService.isPendingCastStop = true
            PadConnectLog.logDebug(
                "StatisticEvent",
                "startRelay"
            )
            PadStatistics.relayStartTime = System.currentTimeMillis()
        } else if (connectType == "P2P_CONNECT_BY_START_MIRROR") {
            PadConnectLog.logDebug("StatisticEvent", "startMirror")
            val context = PadConnectApplication.appContext
            PadStatistics.addEventCount(
                context, "CHR_PAD_START_MIRROR_COUNT"
            )
            PadStatistics.mirrorStartTime = System.currentTimeMillis()
            PadConnectLog.logDebug("StatisticEvent", "setMirrorActionType")
            PadStatistics.mirrorActionType = 0
        }
        // For relay connections isPendingCastStop was just set, so the cast state moves to 1 only
        // on the other paths.
        if (!SynergyService.isPendingCastStop) {
            ConnectPadState.setCastStates(1)
        }

        val linkManager = LinkManagerHolder.linkManagerInstance
        LinkManager.getCachedDevices(2, DispatchAdapter(3))

        val context2 = PadConnectApplication.appContext
        val mainHandler = Handler(Looper.getMainLooper())
        mainHandler.post(DeferredUiTask(context2, packageName))
    }

    /**
     * Recomputes the full-screen switch of the normal float window. It does nothing while the
     * window is closing, when there is no window, or when senseless mode is allowed. The first
     * argument is true unless the mask helper reports an abnormal connection, and a missing mask
     * helper also counts as true.
     */
    @JvmStatic
    fun refreshFloatWindow() {
        val floatingWindowHelper = FloatWindowManager.getHelper("float_window_normal")
        if (floatingWindowHelper != null && floatingWindowHelper.isClosing) {
            return
        }
        if (floatingWindowHelper != null && !ConnectPadState.isSenselessAllowed()) {
            // Full-screen windows check the whitelist against the last relay device id, and others
            // against the last cast session id.
            val sessionId: String? = if (floatingWindowHelper.fullScreen) {
                SynergyService.sLastRelayDeviceId
            } else {
                SynergyService.sLastCastSessionId
            }
            // inFull is true unless the last cast session is blacklisted for full screen. The
            // whitelist result is stored back into sNfcConnectFlagBackup for the checks below.
            val inFull = !PadConnectRUSDataManager.isInFullScreenBlackList(SynergyService.sLastCastSessionId)
            SynergyService.sNfcConnectFlagBackup = PadConnectRUSDataManager.isInFullScreenWhiteList(sessionId)
            // Four cases, chosen by whether a cast config exists and whether relay is active. With
            // a config present, sFullScreenAllowed must also hold. In relay mode the fold
            // orientation decides, otherwise the float window orientation does: vertical windows
            // rely on the whitelist, horizontal ones on inFull.
            if (SynergyService.sCastConfig == null) {
                if (SynergyService.isCastRelayActive) {
                    floatingWindowHelper.refreshFullScreenSwitch(floatingWindowHelper.maskViewHelper?.isConnectionAbnormal() != true, floatingWindowHelper.isFoldVertical && inFull || SynergyService.sNfcConnectFlag && SynergyService.sNfcConnectFlagBackup)
                } else {
                    floatingWindowHelper.refreshFullScreenSwitch(floatingWindowHelper.maskViewHelper?.isConnectionAbnormal() != true, SynergyService.sNfcConnectFlagBackup && floatingWindowHelper.isFloatWindowVertical || !floatingWindowHelper.isFloatWindowVertical && inFull)
                }
            } else if (SynergyService.isCastRelayActive) {
                floatingWindowHelper.refreshFullScreenSwitch(floatingWindowHelper.maskViewHelper?.isConnectionAbnormal() != true, floatingWindowHelper.isFoldVertical && inFull || SynergyService.sNfcConnectFlag && SynergyService.sFullScreenAllowed && SynergyService.sNfcConnectFlagBackup)
            } else {
                floatingWindowHelper.refreshFullScreenSwitch(floatingWindowHelper.maskViewHelper?.isConnectionAbnormal() != true, SynergyService.sNfcConnectFlagBackup && SynergyService.sFullScreenAllowed && floatingWindowHelper.isFloatWindowVertical || SynergyService.sFullScreenAllowed && !floatingWindowHelper.isFloatWindowVertical && inFull)
            }
        }
    }

    /**
     * Clears P2P support on both link sides before binding, so the start-mirror action runs
     * without a P2P connection. Mirror action type 2 marks a start from the tile.
     */
    @JvmStatic
    fun startCastByTileService(context: Context) {
        PadConnectLog.logDebug("CastUtil", "startCastByTileService")
        val linkManager = LinkManagerHolder.linkManagerInstance
        linkManager.padSupportP2pConnect = false
        linkManager.setPhoneSupportP2pConnect(false)
        val intent = Intent(context, SynergyService::class.java)
        intent.action = "com.oplus.padconnect.action.click.start.mirror"
        bindSynergyService(intent)
        PadConnectLog.logDebug("StatisticEvent", "setMirrorActionType")
        PadStatistics.mirrorActionType = 2
    }

    /**
     * Binds with the application context and BIND_AUTO_CREATE, so the service is created if it
     * isn't running. The service then receives the intent's action.
     */
    @JvmStatic
    fun bindSynergyService(intent: Intent) {
        val sc = SingleServiceConnection(
            Context.BIND_AUTO_CREATE, intent
        )
        val context = PadConnectApplication.appContext
        context.bindService(intent, sc, Context.BIND_AUTO_CREATE)
    }

    /**
     * While the normal float window is animating closed, a window task is posted 50 ms later
     * instead of starting now, and isCast is not carried into that retry.
     */
    @JvmStatic
    fun checkP2PAndStartCast(isCast: Boolean) {
        if (ConnectPadState.normalFloatAnimCloseStatus) {
            PadConnectLog.logDebug("CastUtil", "getNormalFloatAnimCloseStatus is true, delay run checkP2PAndStartCast")
            val mainHandler = Handler(Looper.getMainLooper())
            floatAnimHandler = mainHandler.apply {
                postDelayed(CloseWindowTask(10), 50L)
            }
        } else {
            PadConnectLog.logDebug("CastUtil", "checkP2PAndStartCast")
            if (PadConnectApplication.appContext != null) {
                val castStates = ConnectPadState.castStates
                // && binds tighter than ||, so a start is allowed in states 0 or 3, in state 2
                // when P2P is not connected, or whenever isCast forces it.
                if (castStates == 0 || castStates == 3 || castStates == 2 && !ConnectPadState.p2pConnected || isCast) {
                    val linkManager = LinkManagerHolder.linkManagerInstance
                    linkManager.padSupportP2pConnect = false
                    linkManager.setPhoneSupportP2pConnect(false)
                    val intent = Intent(PadConnectApplication.appContext, SynergyService::class.java)
                    intent.action = "com.oplus.padconnect.action.click.start.mirror"
                    bindSynergyService(intent)
                    // Action type 3 records a restart while mirroring is already active, and 0 a
                    // fresh start.
                    if (MessageUtils.mirrorActive) {
                        PadConnectLog.logDebug("StatisticEvent", "setMirrorActionType")
                        PadStatistics.mirrorActionType = 3
                    } else {
                        PadConnectLog.logDebug("StatisticEvent", "setMirrorActionType")
                        PadStatistics.mirrorActionType = 0
                    }
                    return
                }
            }
            // Reached both when the app context is null and when the cast state blocks a start.
            PadConnectLog.logDebug("CastUtil", "checkP2PAndStartCast, context is null")
        }
    }

    /**
     * Switches from relay to mirroring. It drops the relay action type, clears the stopping flag,
     * stops only the cast by broadcast, records the stop time, and then posts a window task one
     * second later so the stop can settle first.
     */
    @JvmStatic
    fun closeRelayAndStartMirror() {
        PadConnectLog.logDebug("CastUtil", "closeRelayAndStartMirror")
        LinkManagerHolder.linkManagerInstance.removeActionType("P2P_CONNECT_BY_RELAY")
        PadConnectLog.logDebug(
            "Global", "isReceivedStopCastBroadcastAndStopping false"
        )
        ConnectPadState.isReceivedStopCastBroadcastAndStopping = false
        val intent = Intent()
        intent.action = "bd_only_stop_cast"
        intent.setPackage(PadConnectApplication.appContext.packageName)
        PadConnectApplication.appContext.sendBroadcast(intent)
        stopCastTime = System.currentTimeMillis()
        closeRelayHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed(CloseWindowTask(11), 1000L)
        }
    }

    /**
     * The id string holds "&"-separated integers: type, card id, host id. For example, "7&42&3"
     * gives host id 3. A missing or non-numeric field is logged and yields 0.
     */
    @JvmStatic
    fun getHostId(string: String): kotlin.Int {
        return runCatching { string.split("&")[2].toInt() }.getOrElse { e ->
            StringLogHelper.logErrorWithMessage(e, "getHostId has error ", Logger.INSTANCE, "SEEDLING_SUPPORT_SDK(3000002)")
            0
        }
    }

    /**
     * Reads field 0 of the "&"-separated id, so "7&42&3" gives 7. Errors yield 0.
     */
    @JvmStatic
    fun getCardType(cardId: kotlin.String): kotlin.Int {
        return runCatching { cardId.split("&")[0].toInt() }.getOrElse { e ->
            StringLogHelper.logErrorWithMessage(e, "getCardType has error ", Logger.INSTANCE, "SEEDLING_SUPPORT_SDK(3000002)")
            0
        }
    }

    /**
     * Reads field 1 of the "&"-separated id, so "7&42&3" gives 42. Errors yield 0.
     */
    @JvmStatic
    fun getCardId(cardId: kotlin.String): kotlin.Int {
        return runCatching { cardId.split("&")[1].toInt() }.getOrElse { e ->
            StringLogHelper.logErrorWithMessage(e, "getCardId has error ", Logger.INSTANCE, "SEEDLING_SUPPORT_SDK(3000002)")
            0
        }
    }

    /**
     * Parses SVG-style path data into command nodes.
     */
    @JvmStatic
    fun parsePathData(pathData: kotlin.String): Array<PathDataNode> {
        return PathParser.createNodesFromPathData(pathData)
    }

    /**
     * Turning on always writes 1 and remembers it. Turning off writes 0 only if this code set it
     * on earlier, so a display that was already on is left alone. The value read back afterwards
     * is logged.
     */
    @JvmStatic
    fun setWifiDisplaySwitch(on: kotlin.Boolean) {
        val contentResolver = PadConnectApplication.appContext.contentResolver
        if (on) {
            wifiDisplayEnabled = true
            Settings.Global.putInt(contentResolver, "wifi_display_on", 1)
        } else if (wifiDisplayEnabled && !on) {
            Settings.Global.putInt(contentResolver, "wifi_display_on", 0)
            wifiDisplayEnabled = false
        }

        PadConnectLog.logDebug(
            "CastUtil", " WifiDisplaySwitch "
                    + Settings.Global.getInt(contentResolver, "wifi_display_on", 0)
        )
    }

    /**
     * Maps 0 to EXPONENTIAL and 1 to LINEAR, and throws for any other code.
     */
    @JvmStatic
    fun toBackoffPolicy(int: kotlin.Int): BackoffPolicy {
        when (int) {
            0 -> return BackoffPolicy.EXPONENTIAL
            1 -> return BackoffPolicy.LINEAR
            else -> throw IllegalArgumentException("Could not convert $int to BackoffPolicy")
        }
    }

    /**
     * Euclidean distance computed in double precision and narrowed to float. For example, (0,0) to
     * (3,4) gives 5.
     */
    @JvmStatic
    fun distance(x1: kotlin.Float, y1: kotlin.Float, x2: kotlin.Float, y2: kotlin.Float): kotlin.Float {
        return hypot((x2 - x1).toDouble(), (y2 - y1).toDouble()).toFloat()
    }

    /**
     * A missing preference reads as true, so the statement shows until something stores false.
     */
    @JvmStatic
    fun isNeedShowStatement(context: Context): kotlin.Boolean {
        val needShow = Preconditions.getSharedBoolean(context, "local_config", "cta_dialog_should_show", true)
        StringLogHelper.logBoolMessage("isNeedShowStatement = ", needShow, "SecurityUtils")
        return needShow
    }

    /**
     * Masks all but the tail of a string. Up to 8 characters, the first length minus length/2
     * characters become "*", so "abcde" becomes "***de". Longer strings keep only the last 4
     * characters behind a "*(n)" prefix giving the hidden count, so a 12-character string becomes
     * "*(8)" plus its last 4. Empty, null and single-character input are returned unchanged.
     */
    @JvmStatic
    fun maskString(string: kotlin.String?): kotlin.String? {
        if (TextUtils.isEmpty(string)) {
            return string
        }
        val length = string!!.length
        if (length == 1) {
            return string
        }
        if (length <= 8) {
            val half = length / 2
            val sb = StringBuilder()
            for (i in 0..<length) {
                if (i < length - half) {
                    sb.append("*")
                } else {
                    sb.append(string[i])
                }
            }
            return sb.toString()
        }
        var i: kotlin.Int = length - 4
        val sb = StringBuilder("*($i)")
        while (i < length) {
            sb.append(string[i])
            i++
        }
        return sb.toString()
    }

    /**
     * Maps the codes 0 to 5 to NetworkType values in declaration order, and throws for any other
     * code.
     */
    @JvmStatic
    fun Int.toNetworkType(): NetworkType {
        var value = this
        when (value) {
            0 -> return NetworkType.NOT_REQUIRED
            1 -> return NetworkType.CONNECTED
            2 -> return NetworkType.UNMETERED
            3 -> return NetworkType.NOT_ROAMING
            4 -> return NetworkType.METERED
            5 -> return NetworkType.TEMPORARILY_UNMETERED
            else -> throw IllegalArgumentException("Could not convert $value to NetworkType")
        }
    }

    /**
     * Stores the flag through the config provider. A null context fails inside
     * putBooleanToProvider before the write.
     */
    @JvmStatic
    fun setClickLoginDialog(context: Context?, enable: kotlin.Boolean) {
        putBooleanToProvider(context, "cta_dialog_login_click", enable)
        PadConnectLog.logDebug(
            "SecurityUtils",
            "setClickLoginDialog = $enable"
        )
    }

    /**
     * Narrows with a round-trip check. For example, 2^31 becomes -2147483648, which doesn't equal
     * the input, so checkArgument throws IllegalArgumentException with "Out of range".
     */
    @JvmStatic
    fun checkedToInt(value: kotlin.Long): kotlin.Int {
        val result = value.toInt()
        com.google.common.base.Preconditions.checkArgument(result.toLong() == value, "Out of range: %s", value)
        return result
    }

    /**
     * Clamps instead of wrapping, so 3,000,000,000 gives Int.MAX_VALUE and -3,000,000,000 gives
     * Int.MIN_VALUE.
     */
    @JvmStatic
    fun saturatedCast(value: kotlin.Long): kotlin.Int {
        if (value > Int.MAX_VALUE) {
            return Int.MAX_VALUE
        }
        if (value < Int.MIN_VALUE) {
            return Int.MIN_VALUE
        }
        return value.toInt()
    }

    /**
     * Inverse of toWorkState: each state maps to its code 0 to 5.
     */
    @JvmStatic
    fun stateToInt(state: WorkInfo.State): kotlin.Int {
        when (state) {
            WorkInfo.State.ENQUEUED -> return 0
            WorkInfo.State.RUNNING -> return 1
            WorkInfo.State.SUCCEEDED -> return 2
            WorkInfo.State.FAILED -> return 3
            WorkInfo.State.BLOCKED -> return 4
            WorkInfo.State.CANCELLED -> return 5
            else -> throw IllegalArgumentException("Could not convert $state to int")
        }
    }

    /**
     * Expects bytes written by an ObjectOutputStream: a stream header, an int count, then for each
     * entry a UTF string parsed as a Uri and a boolean type flag. Null input or a count of 0 or
     * less gives an empty list.
     */
    @JvmStatic
    fun parseFileList(fileData: kotlin.ByteArray?): FileListData {
        val fileListData = FileListData()
        if (fileData == null) {
            return fileListData
        }

        ByteArrayInputStream(fileData).use { byteArrayInputStream ->
            var objectInputStream: ObjectInputStream? = null
            try {
                objectInputStream = ObjectInputStream(byteArrayInputStream)
                var fileSize = objectInputStream.readInt()

                while (fileSize > 0) {
                    val filePath: Uri = Uri.parse(objectInputStream.readUTF())
                    val fileType = objectInputStream.readBoolean()
                    val fileEntry = FileEntry(filePath, fileType)
                    fileListData.entries.add(fileEntry)
                    fileSize--
                }
            } catch (e: IOException) {
                // An IOException, such as an end-of-stream before all counted entries are read,
                // clears the list, so a truncated payload never yields partial entries.
                e.printStackTrace()
                fileListData.entries.clear()
            } finally {
                try {
                    objectInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    byteArrayInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return fileListData
    }

    /**
     * The write is committed asynchronously with apply(). A null id removes the key.
     */
    @JvmStatic
    fun setRecentBtConnectDeviceId(context: Context, deviceId: kotlin.String?) {
        SdpUtils.getPadConnectPrefs(context).edit().putString("recent_bt_connect_device_id", deviceId)
            .apply()
        PadConnectLog.logDebug(
            "SecurityUtils",
            "setRecentBtConnectDeviceId = $deviceId"
        )
    }

    /**
     * The column name and value are carried both in the URI path and in the ContentValues. A
     * failing insert is printed and otherwise ignored, but a null context throws before the try
     * block.
     */
    @JvmStatic
    fun putBooleanToProvider(context: Context?, columnName: String?, status: kotlin.Boolean) {
        val mUri: Uri = buildLocalConfigUri(columnName, status)
        val cr = context!!.contentResolver
        try {
            val values = ContentValues()
            values.put(columnName, status)
            cr.insert(mUri, values)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Both arguments become path segments ".../local_config/<column>/<value>", and a null becomes
     * the text "null". The reader passes its default here and the writer passes the new value.
     */
    @JvmStatic
    fun buildLocalConfigUri(columnName: String?, status: kotlin.Boolean?): Uri {
        return Uri.parse("content://com.oplus.padconnect.spprovider/boolean/local_config/$columnName/$status")
    }

    /**
     * Inverse of stateToInt: codes 0 to 5 map back to states, and anything else throws.
     */
    @JvmStatic
    fun toWorkState(int: kotlin.Int): WorkInfo.State {
        when (int) {
            0 -> return WorkInfo.State.ENQUEUED
            1 -> return WorkInfo.State.RUNNING
            2 -> return WorkInfo.State.SUCCEEDED
            3 -> return WorkInfo.State.FAILED
            4 -> return WorkInfo.State.BLOCKED
            5 -> return WorkInfo.State.CANCELLED
            else -> throw java.lang.IllegalArgumentException("Could not convert $int to State")
        }
    }

    /**
     * Maps 0 to RUN_AS_NON_EXPEDITED_WORK_REQUEST and 1 to DROP_WORK_REQUEST, and throws for other
     * codes.
     */
    @JvmStatic
    fun toOutOfQuotaPolicy(int: kotlin.Int): OutOfQuotaPolicy {
        when (int) {
            0 -> return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST
            1 -> return OutOfQuotaPolicy.DROP_WORK_REQUEST
            else -> throw java.lang.IllegalArgumentException("Could not convert $int to OutOfQuotaPolicy")
        }
    }

    /**
     * Writes 1 for disabled and 0 for enabled under the "multi_screen_disabled" key through
     * ClassTags.putSettingInt.
     */
    @JvmStatic
    fun setMultiScreenDisabled(context: Context, disabled: kotlin.Boolean) {
        StringLogHelper.logBoolMessage("setMultiScreenDisabled value = ", disabled, "CastUtil")
        if (disabled) {
            ClassTags.putSettingInt(context, 1, "multi_screen_disabled")
        } else {
            ClassTags.putSettingInt(context, 0, "multi_screen_disabled")
        }
    }

    /**
     * Deletes children before their directory, because a non-empty directory can't be removed. It
     * keeps going after a failed child and returns true only if every delete succeeded. A
     * directory whose listing fails returns false and is not deleted.
     */
    @JvmStatic
    fun deleteRecursively(file: File): kotlin.Boolean {
        if (file.isDirectory) {
            val files = file.listFiles() ?: return false
            var flag = true
            for (f in files) {
                // The recursive call comes first, so it runs even after an earlier failure has
                // made flag false.
                flag = deleteRecursively(f) && flag
            }
            return file.delete() && flag
        } else {
            return file.delete()
        }
    }

    /**
     * Deep copy, so changing the returned nodes leaves the source nodes as they were.
     */
    @JvmStatic
    fun copyPathCommands(commands: Array<PathDataNode>): Array<PathDataNode> {
        return PathParser.deepCopyNodes(commands)
    }

    /**
     * Checks that both paths share the same structure: equal length, and at each index the same
     * command type with the same number of parameters. Parameter values are not compared. A null
     * on either side gives false.
     */
    @JvmStatic
    fun hasSameCommands(commands1: Array<PathDataNode>?, commands2: Array<PathDataNode>?): kotlin.Boolean {
        if ((commands1 == null) || (commands2 == null)) {
            return false
        }
        if (commands1.size != commands2.size) {
            return false
        }
        var i = 0
        while (i < commands1.size) {
            if (commands1[i].type != commands2[i].type || commands1[i].params.size != commands2[i].params.size) {
                return false
            }
            i++
        }
        return true
    }

    /**
     * Parses then builds a Path. Only failures in nodesToPath are rewrapped with the path text,
     * and errors from parsing propagate unchanged.
     */
    @JvmStatic
    fun createPath(pathData: kotlin.String): Path {
        val path = Path()
        val nodes = parsePathData(pathData)
        try {
            PathDataNode.nodesToPath(nodes, path)
        } catch (e: RuntimeException) {
            throw RuntimeException("Error in parsing $pathData", e)
        }
        return path
    }

    /** Initial capacity of a hash map that holds [expectedSize] entries without resizing. */
    @JvmStatic
    fun compareWithPlaceholder(expectedSize: Int): Int {
        // Below 3 the capacity is size plus 1. From there up to 2^30 it is the size divided by the
        // 0.75 load factor, rounded up, so 10 gives ceil(13.33) = 14. Larger sizes give
        // Int.MAX_VALUE. A negative size goes to ClassTags.checkNonnegative.
        if (expectedSize < 3) {
            ClassTags.checkNonnegative(expectedSize, "expectedSize")
            return expectedSize + 1
        }
        if (expectedSize < 1073741824) {
            return ceil(expectedSize / 0.75).toInt()
        }
        return Int.MAX_VALUE
    }

    /**
     * Adds one baseWidth step for each count past the first. For example, value 3, margin 10 and
     * base 40 give 10 + 2 × 40 = 90, while values of 1 or less give the margin alone.
     */
    @JvmStatic
    fun computeStepOffset(value: Int, previousAlbumRightMargin: Float, baseWidth: Float): Float {
        return previousAlbumRightMargin + (max(0.0, (value - 1).toDouble()).toFloat() * baseWidth)
    }

    @JvmStatic
    fun checkNotNull(reference: Any?, errorMessage: String?) {
        if (reference == null) {
            throw NullPointerException(errorMessage)
        }
    }

    /**
     * Encrypts UTF-8 text with AES-GCM and returns MIME Base64, which breaks long output into
     * lines. A null key logs an error and returns the input unchanged, and any cipher failure
     * returns null.
     */
    @JvmStatic
    fun encryptAes(content: String, key: ByteArray?): String? {
        var key = key
        if (key == null) {
            PadConnectLog.logError("EncryptUtils", "encrypt data ,but shared secret key is null")
            return content
        }

        try {
            val secretKeySpec = SecretKeySpec(key, "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val gcmParameterSpec = GCMParameterSpec(key.size, key)
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, gcmParameterSpec)
            // The key variable is reused to hold the ciphertext from here on.
            key = cipher.doFinal(content.toByteArray(StandardCharsets.UTF_8))
            return Base64.getMimeEncoder().encodeToString(key)
        } catch (e: Exception) {
            PadConnectLog.logErrorWithCause("EncryptUtils", "encrypt error", e)
            return null
        }
    }

    /**
     * Truncates or zero-pads to newLength, so [1,2,3] with length 5 gives [1,2,3,0,0]. A negative
     * length throws IllegalArgumentException.
     */
    @JvmStatic
    fun copyOfFloats(original: FloatArray, newLength: Int): FloatArray {
        if (newLength < 0) {
            throw IllegalArgumentException()
        }
        val copyLength = min(newLength, original.size).let { if (it < 0) throw ArrayIndexOutOfBoundsException() else it }
        val result = FloatArray(newLength)
        System.arraycopy(original, 0, result, 0, copyLength)
        return result
    }

    /**
     * True only when every bit of source is set in the event's source mask. A partial overlap
     * gives false.
     */
    @JvmStatic
    fun isFromSource(event: MotionEvent, source: kotlin.Int): Boolean {
        return (event.source and source) == source
    }

    /**
     * With a positive count, returns leftBound plus half of basicWidth. Otherwise returns the
     * default unchanged.
     */
    @JvmStatic
    fun translateRtl(defaultValue: Float, leftBound: Float, basicWidth: Float, count: Int): Float {
        if (count > 0) {
            return basicWidth / 2.0f + leftBound
        }
        return defaultValue
    }

    /**
     * Each element is cast to Number and truncated with toInt, so a non-numeric element makes the
     * call fail.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> Collection<T>.toIntArray(): IntArray {
        val source = this.toTypedArray<Any?>()
        return IntArray(source.size) { (source[it] as kotlin.Number).toInt() }
    }

    /**
     * Removes from set every element of the other collection and reports whether anything changed.
     * A Multiset is reduced to its distinct elements first. When the other collection is a larger
     * set, set is scanned and its members are checked against it, so the walk covers the smaller
     * side.
     */
    @JvmStatic
    fun removeAllFromSet(set: MutableSet<Any?>, iterator: MutableCollection<*>): kotlin.Boolean {
        var modified: kotlin.Boolean = false
        var iterator: MutableCollection<*> = iterator
        if (iterator is Multiset<*>) {
            iterator = iterator.elementSet()
        }
        if (iterator is MutableSet<*> && iterator.size > set.size) {
            val itr = set.iterator()
            while (itr.hasNext()) {
                if (iterator.contains(itr.next())) {
                    itr.remove()
                    modified = true
                }
            }
        } else {
            for (anObject in iterator) {
                // The non-short-circuit or keeps modified true once any removal has succeeded.
                modified = set.remove(anObject) or modified
            }
        }
        return modified
    }

    /**
     * Renders "{k=v, k=v}" in the map's iteration order, and an empty map gives "{}". The builder
     * is pre-sized at 8 characters per entry, capped at 2^30.
     */
    @JvmStatic
    fun mapToString(map: Map<*, *>): String {
        val size = map.size
        ClassTags.checkNonnegative(size, "size")
        val builder = StringBuilder(min(size * 8L, 1073741824L).toInt())
        builder.append('{')
        var first = true
        for (entry in map.entries) {
            if (!first) {
                builder.append(", ")
            }
            builder.append(entry.key)
            builder.append('=')
            builder.append(entry.value)
            first = false
        }
        return builder.append('}').toString()
    }

    /**
     * Clamps value into [min, 1073741823]. For example, value 5 with min 10 gives 10. A min above
     * the fixed maximum throws IllegalArgumentException.
     */
    @JvmStatic
    fun constrainToRange(value: Int, min: Int): Int {
        if (min > 1073741823) {
            throw IllegalArgumentException(
                DeviceUtil.formatTemplate("min (%s) must be less than or equal to max (%s)", min, 1073741823)
            )
        }
        return Math.min(Math.max(value, min), 1073741823)
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun wrapAsNavigableSet(set: NavigableSet<*>): NavigableSet<*> {
        // Returns a read-only view: writes through it fail, while changes to the backing set
        // remain visible.
        return Sets.unmodifiableNavigableSet(set as NavigableSet<Any?>)
    }

    /** Sum of the elements' hash codes, a null element counting as 0. */
    @JvmStatic
    fun hashCodeOfSet(set: Set<*>): kotlin.Int {
        // Adding the element hashes keeps the result independent of iteration order, so equal sets
        // give equal hashes.
        var hash = 0
        for (o in set) {
            hash += o?.hashCode() ?: 0
        }
        return hash
    }

    /**
     * Same object, or another Set of the same size that contains all of its elements.
     * NullPointerException or ClassCastException from containsAll, raised by sets that reject
     * nulls or foreign types, counts as not equal.
     */
    @JvmStatic
    fun setEquals(set: Set<*>, o: Any?): kotlin.Boolean {
        return set === o || ((o is Set<*>) && try {
            set.size == o.size && set.containsAll(o)
        } catch (_: NullPointerException) {
            return false
        } catch (_: ClassCastException) {
            return false
        })
    }

    /**
     * A non-application context reads the first-use flag through the config provider, while the
     * application context reads the shared preference directly. Either way a missing flag means
     * true. If the flag is set, the dialog is needed at once. Otherwise it is needed when any of
     * the first seven required permissions is not granted.
     */
    @JvmStatic
    fun needsPermissionDialog(context: Context): kotlin.Boolean {
        val isFirst: Boolean = if (context != PadConnectApplication.appContext) {
            val isNeedShowPermissionDialog =
                getBooleanFromProvider(context, "cta_dialog_should_show", true)
            StringLogHelper.logBoolMessage(
                "isNeedShowPermissionDialog = ",
                isNeedShowPermissionDialog,
                "SecurityUtils"
            )
            isNeedShowPermissionDialog
        } else {
            val sharedPreferences = context.getSharedPreferences("local_config", Context.MODE_PRIVATE)
            val result = sharedPreferences.getBoolean("cta_dialog_should_show", true)
            StringLogHelper.logBoolMessage("PreferencesUtils  = ", result, "SecurityUtils")
            result
        }
        StringLogHelper.logBoolMessage("  isFirst ", isFirst, "SecurityUtils")
        if (isFirst) {
            return true
        }
        val requiredPermissions = PermissionAlert.REQUIRED_PERMISSIONS
        var permGranted = true
        // The loop keeps going after a miss, so every missing permission gets logged.
        for (i in 0 until 7) {
            if (context.checkSelfPermission(requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                StringLogHelper.appendAndLog(
                    StringBuilder("checkAllPermission: no "),
                    requiredPermissions[i],
                    "SecurityUtils"
                )
                permGranted = false
            }
        }
        return !permGranted
    }

}
