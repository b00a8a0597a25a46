/*
 * Holds three loosely typed fields whose meaning depends on which constructor filled them, so one
 * class serves as a complex color and as a callback with several roles. In the color role, target
 * holds a gradient Shader or payload holds a ColorStateList, and type holds the current color; the
 * companion inflate builds these from an XML resource. In the callback role, type picks a branch
 * of onResult: 0 posts a device list to a service coroutine, 1 publishes a task message as JSON, 2
 * reports whether a socket is usable, 3 classifies P2P occupation into a dialog code, and any
 * other value shows or clears an occupy dialog. Callers must pair the constructor with the role,
 * because every branch casts target and payload to the types that role expects.
 */
package com.oplus.sdp.device2

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.Xml
import androidx.core.R.styleable as Styleable
import androidx.core.content.res.ColorStateListInflaterCompat
import com.oplus.sdp.eventbus.TypedHolder
import androidx.core.content.res.TypedArrayUtils
import com.oplus.sdp.provider.KeyProvider
import java.io.IOException
import java.math.BigInteger
import java.util.WeakHashMap
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import com.google.gson.Gson
import android.provider.Settings
import com.oplus.padconnect.devicecenter.IDeviceInfoCallback
import com.oplus.padconnect.devicecenter.SynergyDeviceService
import com.oplus.padconnect.linkmanager.bean.DataBusMessage
import com.oplus.padconnect.service.SynergyService
import com.oplus.pantaconnect.sdk.connectionservice.connection.DisplayDevice
import com.oplus.pantaconnect.sdk.connectionservice.connection.P2pStatus
import com.oplus.pantaconnect.sdk.connectionservice.lan.SocketState
import com.oplus.pantaconnect.sdk.extensions.Topic
import com.oplus.padconnect.util.DialogUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.conflict.ServiceConflictManager
import com.oplus.sdp.connect.ResultCallback
import com.oplus.sdp.attest.SdpUtils as ConsistencySetting
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.dialog2.ConnectPadState
import com.oplus.sdp.dialog2.PadConnectLog
import androidx.lifecycle.lifecycleScope
import com.oplus.padconnect.devicecenter.device.SynergyDeviceInfoInternal
import com.oplus.sdp.synergy.ConflictCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements both ResultCallback and KeyProvider, and the three fields are reinterpreted per role
 * rather than typed per use.
 */
class TaskDispatcher : ResultCallback, KeyProvider {
    /**
     * In the color role this is the gradient Shader, or null for a selector; in callback roles it
     * is the service, manager, task-type string or downstream callback that the chosen branch
     * casts it to.
     */
    @JvmField
    var target: Any? = null

    /**
     * Either the ColorStateList, null for a gradient, or the callback, publisher or socket state
     * that the chosen onResult branch casts it to.
     */
    @JvmField
    var payload: Any? = null

    /**
     * In the color role this stores the last resolved ARGB color; in callback roles it selects the
     * onResult branch.
     */
    @JvmField
    var type: Int = 0

    /**
     * Leaves type at 0 and fills target with a WeakHashMap and payload with an 8-slot BigInteger
     * array, none of which the other methods here read.
     */
    constructor() {
        this.target = WeakHashMap<Any, Any>()
        this.payload = arrayOfNulls<BigInteger>(8)
        this.type = 0
    }

    /**
     * General form taking the role selector first, then the two objects that the matching onResult
     * branch expects.
     */
    constructor(
        type: Int,
        target: Any?,
        payload: Any?,
    ) {
        this.type = type
        this.target = target
        this.payload = payload
    }

    /**
     * Color form: a gradient passes a Shader, a null list and type 0; a selector passes a null
     * shader, the list and its default color.
     */
    constructor(
        target: Shader?,
        payload: ColorStateList?,
        type: Int,
    ) {
        this.target = target
        this.payload = payload
        this.type = type
    }

    /**
     * Fixes type to 1, so onResult publishes messages through this publisher, and the task-type
     * string in target is also what getKey returns.
     */
    constructor(
        payload: DbsPublisherManager,
        target: String,
    ) {
        type = 1
        this.payload = payload
        this.target = target
    }

    /**
     * Only meaningful for instances built by the publisher constructor, where target is the
     * task-type String.
     */
    override fun getKey(): String? = target as String?

    fun hasStatefulColor(): Boolean =
        target as Shader? == null &&
            (payload as ColorStateList?)?.isStateful == true

    /**
     * Returns true only when the resolved color differs from the stored one, letting the caller
     * tell whether anything changed; shader-backed or non-stateful instances return false without
     * touching type.
     */
    fun updateColorForState(states: IntArray): Boolean {
        if (hasStatefulColor()) {
            val stateList = payload as ColorStateList
            // States the list does not match fall back to its default color. Example: with type at
            // the default color and a pressed state mapped to another color, the first call stores
            // that color and returns true, and an identical second call returns false.
            val color = stateList.getColorForState(states, stateList.defaultColor)
            if (color != type) {
                type = color
                return true
            }
        }
        return false
    }

    // The type value selects which callback role this instance plays.
    override fun onResult(result: Any?) {
        when (type) {
            // The device list is handed to a coroutine on the IO dispatcher in the service's
            // lifecycle scope, so the work runs off the calling thread and is tied to that scope;
            // a null callback makes the coroutine return without running anything.
            0 -> {
                val list = result as List<*>
                val service = target as SynergyDeviceService
                val callback = payload as IDeviceInfoCallback?
                service.lifecycleScope.launch(Dispatchers.IO) {
                    // The cast to the element type cannot be checked at runtime because generic
                    // element types are erased.
                    @Suppress("UNCHECKED_CAST")
                    DeviceListLambda(service, list as List<SynergyDeviceInfoInternal>, callback ?: return@launch)()
                }
            }
            // Builds key/value DataBusMessages describing a P2P task and publishes them as one
            // JSON array on a fixed topic.
            1 -> {
                // A null device still publishes, with an empty string as the remote device id.
                val dvd = result as DisplayDevice?
                val deviceId: String?
                if (dvd != null) {
                    deviceId = dvd.protocolDeviceId
                    PadConnectLog.logVerbose("DbsPublisherManager", "deviceId : $deviceId")
                } else {
                    deviceId = ""
                }
                val list = ArrayList<DataBusMessage>()
                val taskTypeMessage = DataBusMessage()
                taskTypeMessage.key = "TaskType"
                // Only the three listed task types are accepted; any other target string returns
                // before anything is published.
                when (target as String) {
                    "P2P_CONNECT_BY_START_MIRROR" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_START_MIRROR"

                    "P2P_CONNECT_BY_MATERIAL_FLOW" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_MATERIAL_FLOW"

                    "P2P_CONNECT_BY_RELAY" -> taskTypeMessage.value =
                        "P2P_CONNECT_BY_RELAY"

                    else -> return
                }
                list.add(taskTypeMessage)

                val p2pStatusMessage = DataBusMessage()
                p2pStatusMessage.key = "P2PStatus"
                // The status entry reflects the shared ConnectPadState flag at the moment the
                // result arrives, not the device passed in.
                if (ConnectPadState.p2pConnected) {
                    p2pStatusMessage.value = "Connected"
                } else {
                    p2pStatusMessage.value = "DisConnected"
                }
                list.add(p2pStatusMessage)

                val deviceIdMessage = DataBusMessage()
                deviceIdMessage.key = "RemoteDvd"
                deviceIdMessage.value = deviceId
                list.add(deviceIdMessage)
                // Relay tasks append the source package name and a relay status of "1", giving
                // five entries instead of three.
                if (target == "P2P_CONNECT_BY_RELAY") {
                    val sourcePkgNameMessage = DataBusMessage()
                    sourcePkgNameMessage.key = "SourcePkgName"
                    sourcePkgNameMessage.value = SynergyService.relayPkgName
                    list.add(sourcePkgNameMessage)
                    val relayStatusMessage = DataBusMessage()
                    relayStatusMessage.key = "RelayStatus"
                    relayStatusMessage.value = "1"
                    list.add(relayStatusMessage)
                }
                // The list is serialized twice, once for the log line and once for the published
                // payload, so both show the same JSON.
                val gson = Gson()
                PadConnectLog.logVerbose(
                    "DbsPublisherManager",
                    "gson.toJson(dataBusMessage) : " + gson.toJson(list)
                )
                (payload as DbsPublisherManager).publishMessage(
                    Topic.create("Oplus_HeySynergy_PadConnect_CastMaterial", 0),
                    gson.toJson(list)
                )
            }
            // Reports true only when the score is above 75 and the socket state held in payload
            // equals SOCKET_QOS_AVAILABLE. Example: score 80 with that state gives true, while
            // score 75 gives false whatever the state.
            2 -> {
                val score = result as Int?
                PadConnectLog.logDebug(
                    "WlanControlManager", "getSocketScore score" + score
                )
                (target as ResultCallback).onResult(
                    score!! > 75 &&
                        (payload as SocketState?) ==
                        SocketState.SOCKET_QOS_AVAILABLE,
                )
            }
            // Turns a P2P status into an occupy-dialog code stored on the manager and passed to
            // the payload callback: 1 for casting, 2 for WLAN sharing, 3 for other occupation, and
            // 0 when idle or when nothing matches.
            3 -> {
                val p2pStatus = result as P2pStatus
                PadConnectLog.logDebug("ServiceConflictManager", "onResult $p2pStatus")
                val mServiceConflictManager = target as ServiceConflictManager

                // Resetting first means a status that matches none of the branches below reports
                // 0.
                mServiceConflictManager.pendingCount = 0

                if (p2pStatus != P2pStatus.IDLE) {
                    // The single-pass loop lets the break skip the remaining sharing checks in
                    // this block, while the casting and tethering checks after it still run.
                    do {
                        // 互传占用
                        if (p2pStatus == P2pStatus.INTERNAL_P2P_USED) {
                            // if oplus Sharing
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            // Without a context the settings read is skipped and only the
                            // getOChangingState check can set the code.
                            val context = mServiceConflictManager.context
                            if (null != context) {
                                // A missing setting reads as -1, so only a stored value of 1
                                // counts as active.
                                val oShareState =
                                    Settings.System.getInt(context.contentResolver, "oshare_p2p_state", -1)

                                StringLogHelper.logIntMessage("getOSharingState, value = ", oShareState, "ConsistencySetting")

                                if (oShareState == 1) {
                                    mServiceConflictManager.pendingCount = 3
                                    PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO sharing")
                                    break
                                }
                            }
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            // Sets 3 only when getOChangingState returns a value other than both 0
                            // and -1.
                            if (ConsistencySetting.getOChangingState(mServiceConflictManager.context) != 0) {
                                if (ConsistencySetting.cachedInstance == null) {
                                    ConsistencySetting.cachedInstance = ConsistencySetting()
                                }
                                if (ConsistencySetting.getOChangingState(mServiceConflictManager.context) != -1) {
                                    mServiceConflictManager.pendingCount = 3
                                    PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO sharing")
                                }
                            }
                        }
                    } while (false)

                    // Because this runs after the sharing checks, a casting screen overwrites an
                    // earlier 3 with 1. Example: sharing state 1 plus active casting ends with
                    // code 1.
                    if (p2pStatus == P2pStatus.INTERNAL_P2P_USED) {
                        if (mServiceConflictManager.isCastingScreen()) {
                            mServiceConflictManager.pendingCount = 1
                            PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: OPPO TV cast running")
                        }
                    }

                    // An external user always ends with 3.
                    if (p2pStatus == P2pStatus.EXTERNAL_P2P_USED) {
                        mServiceConflictManager.pendingCount = 3
                        PadConnectLog.logDebug("ServiceConflictManager", "P2P occupy: third part app running")
                    }

                    // Tethering yields 3 when getOChangingState is neither 0 nor -1, otherwise 2.
                    if (p2pStatus == P2pStatus.WLAN_TETHERING_ON) {
                        if (ConsistencySetting.cachedInstance == null) {
                            ConsistencySetting.cachedInstance = ConsistencySetting()
                        }
                        if (ConsistencySetting.getOChangingState(
                                mServiceConflictManager.context
                            ) != 0
                        ) {
                            if (ConsistencySetting.cachedInstance == null) {
                                ConsistencySetting.cachedInstance = ConsistencySetting()
                            }
                            if (ConsistencySetting.getOChangingState(
                                    mServiceConflictManager.context
                                ) != -1
                            ) {
                                mServiceConflictManager.pendingCount = 3
                                PadConnectLog.logDebug(
                                    "ServiceConflictManager",
                                    "P2P occupy: OPPO moving",
                                )
                            } else {
                                mServiceConflictManager.pendingCount = 2
                                PadConnectLog.logDebug(
                                    "ServiceConflictManager",
                                    "P2P occupy: WLAN sharing",
                                )
                            }
                        } else {
                            mServiceConflictManager.pendingCount = 2
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "P2P occupy: WLAN sharing",
                            )
                        }
                    }
                    // The logged value is the final code after every branch has run, and the same
                    // value goes to the callback.
                    StringLogHelper.logIntMessage(
                        "occupyDialog Type: ",
                        mServiceConflictManager.pendingCount,
                        "ServiceConflictManager"
                    )
                    (payload as ResultCallback).onResult(mServiceConflictManager.pendingCount)
                } else {
                    (payload as ResultCallback).onResult(0)
                }
            }
            else -> {
                // The incoming number is stored as the pending code before deciding, so a non-zero
                // value is what the dialog shows.
                val dialogType = (result as Number).toInt()
                (target as ServiceConflictManager).pendingCount = dialogType
                if (dialogType != 0) {
                    // The link manager is marked as showing the occupy dialog before the dialog is
                    // requested.
                    LinkManagerHolder.linkManagerInstance.setShowingP2pOccupyDialog(true)
                    DialogUtils.showOccupyDialog(
                        (target as ServiceConflictManager).pendingCount,
                        true
                    )
                } else {
                    (target as ServiceConflictManager).run {
                        // A zero code triggers a second check for screen casting, which yields 4
                        // when casting and -1 when not.
                        val pending: Int
                        if (isCastingScreen()) {
                            pendingCount = 4
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "cast occupy: le-link cast running"
                            )
                            pending = pendingCount
                        } else {
                            PadConnectLog.logDebug(
                                "ServiceConflictManager",
                                "no cast occupy"
                            )
                            pending = -1
                        }
                        // After this assignment pendingCount is either 4 or -1.
                        pendingCount = pending
                        // -1 means no conflict: instead of a dialog, the ConflictCallback held in
                        // payload receives -1. Example: result 0 with no casting gives
                        // pendingCount -1 and callback(-1).
                        if (pendingCount != -1) {
                            LinkManagerHolder.linkManagerInstance.setShowingP2pOccupyDialog(true)
                            DialogUtils.showOccupyDialog(
                                pendingCount,
                                true
                            )
                        } else {
                            (this@TaskDispatcher.payload as ConflictCallback).onResult(-1)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Parses a color resource into an instance in the color role: a gradient tag becomes a
         * shader with type 0, a selector tag becomes a ColorStateList whose default color seeds
         * type, and any other root tag throws.
         */
        @JvmStatic
        @Throws(XmlPullParserException::class, IOException::class)
        fun inflate(r: Resources, parserId: Int, theme: Resources.Theme?): TaskDispatcher {
            val parser = r.getXml(parserId)
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips the document start, text and other events until the first start tag or the end
            // of input.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG &&
                type != XmlPullParser.END_DOCUMENT
            ) { // Empty loop
            }
            // An input with no element at all reaches END_DOCUMENT and is rejected here.
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }
            val name = parser.name
            val colorStateList: ColorStateList
            when (name) {
                "gradient" -> {
                    val gradientColor = inflateGradientColor(r, parser, attrs, theme)
                    // With a shader in target, hasStatefulColor returns false, so
                    // updateColorForState never changes this instance.
                    return TaskDispatcher(gradientColor, null, 0)
                }

                "selector" -> {
                    // The parser is passed on positioned at the selector tag so the compat
                    // inflater reads its items.
                    colorStateList = ColorStateListInflaterCompat.createFromXmlInner(r, parser as XmlResourceParser, attrs, theme)
                    return TaskDispatcher(null, colorStateList,
                        colorStateList.defaultColor,
                    )
                }

                else -> throw XmlPullParserException(
                    parser.positionDescription + ": unsupported complex color tag " + name,
                )
            }
        }

        /**
         * Reads the gradient's attributes and any item children, then builds a radial, sweep or
         * linear shader; a wrong tag, an incomplete item or a radial gradient without a positive
         * radius throws.
         */
        @Throws(XmlPullParserException::class, IOException::class)
        private fun inflateGradientColor(
            r: Resources,
            parser: XmlPullParser,
            attrs: AttributeSet,
            theme: Resources.Theme?,
        ): Shader {
            val name: String = parser.name
            if (name != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription +
                        ": invalid gradient color tag " + name,
                )
            } else {
                // Resolving through the theme lets attribute values that reference theme
                // attributes resolve when a theme is given.
                val a: TypedArray =
                    TypedArrayUtils.obtainAttributes(r, theme, attrs, Styleable.GradientColor)
                var startX = 0.0f
                var endX = 0.0f
                var startY = 0.0f
                var endY = 0.0f
                var centerX = 0.0f
                var centerY = 0.0f
                var radius = 0.0f
                var startColor = 0
                var centerColor = 0
                var endColor = 0
                var hasCenterColor = false
                var type = 0
                var tileMode = 0
                // Each attribute is read from the typed array only when the raw parser shows it,
                // so absent attributes stay at 0 instead of any styled default.
                startX = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "startX",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_startX, 0.0f)
                } else {
                    0.0f
                }
                startY = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "startY",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_startY, 0.0f)
                } else {
                    0.0f
                }
                endX = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "endX",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_endX, 0.0f)
                } else {
                    0.0f
                }
                endY = if (TypedArrayUtils.hasAttribute(parser, "endY")) {
                    a.getFloat(
                        Styleable.GradientColor_android_endY,
                        0.0f,
                    )
                } else {
                    0.0f
                }
                centerX = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "centerX",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_centerX, 0.0f)
                } else {
                    0.0f
                }
                centerY = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "centerY",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_centerY, 0.0f)
                } else {
                    0.0f
                }
                type = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "type",
                    )
                ) {
                    a.getInt(Styleable.GradientColor_android_type, 0)
                } else {
                    0
                }
                startColor = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "startColor",
                    )
                ) {
                    a.getColor(Styleable.GradientColor_android_startColor, 0)
                } else {
                    0
                }
                // Presence is tracked separately because a center color of 0 is a valid color and
                // cannot signal absence.
                hasCenterColor = TypedArrayUtils.hasAttribute(
                    parser,
                    "centerColor",
                )
                centerColor = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "centerColor",
                    )
                ) {
                    a.getColor(Styleable.GradientColor_android_centerColor, 0)
                } else {
                    0
                }
                endColor = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "endColor",
                    )
                ) {
                    a.getColor(Styleable.GradientColor_android_endColor, 0)
                } else {
                    0
                }
                tileMode = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "tileMode",
                    )
                ) {
                    a.getInt(Styleable.GradientColor_android_tileMode, 0)
                } else {
                    0
                }
                radius = if (TypedArrayUtils.hasAttribute(
                        parser,
                        "gradientRadius",
                    )
                ) {
                    a.getFloat(Styleable.GradientColor_android_gradientRadius, 0.0f)
                } else {
                    0.0f
                }
                // The typed array is released before the child loop, so no gradient attribute may
                // be read after this point.
                a.recycle()
                val holder: TypedHolder
                // Items are the direct children one level below the gradient. Example: a gradient
                // at depth 1 has items at depth 2, and the loop stops at its closing tag, the
                // first end tag below depth 2.
                val innerDepth = parser.depth + 1
                val offsetList = ArrayList<Float>(20)
                val colorList = ArrayList<Int>(20)
                while (true) {
                    val eventType: Int = parser.next()
                    if (eventType == XmlPullParser.END_DOCUMENT) {
                        break
                    }
                    val depth: Int = parser.depth
                    if (depth < innerDepth && eventType == XmlPullParser.END_TAG) {
                        break
                    }
                    // Text, end tags, deeper nested elements and non-item tags are passed over
                    // without ending the loop.
                    if (eventType != XmlPullParser.START_TAG ||
                        depth > innerDepth ||
                        parser.name != "item"
                    ) {
                        continue
                    }
                    // attrs wraps the same parser, so this reads the attributes of the item the
                    // parser currently sits on.
                    val itemAttrs =
                        TypedArrayUtils.obtainAttributes(
                            r,
                            theme,
                            attrs,
                            Styleable.GradientColorItem,
                        )
                    val hasColor: Boolean =
                        itemAttrs.hasValue(
                            Styleable.GradientColorItem_android_color,
                        )
                    val hasOffset: Boolean =
                        itemAttrs.hasValue(
                            Styleable.GradientColorItem_android_offset,
                        )
                    // An item must set both color and offset; missing either one aborts the whole
                    // inflation.
                    if (hasColor && hasOffset) {
                        val color: Int =
                            itemAttrs
                                .getColor(Styleable.GradientColorItem_android_color, 0)

                        val offset: Float =
                            itemAttrs
                                .getFloat(Styleable.GradientColorItem_android_offset, 0.0f)

                        itemAttrs.recycle()
                        // Colors and offsets are added together, keeping the two lists the same
                        // length and in document order.
                        colorList.add(color)
                        offsetList.add(offset)
                    } else {
                        throw XmlPullParserException(
                            parser.positionDescription +
                                ": <item> tag requires a 'color' attribute and a 'offset' attribute!",
                        )
                    }
                }
                // Item children take precedence over start/center/end colors; without items, a
                // present center color yields a three-color holder, otherwise a two-color one.
                holder =
                    if (colorList.size > 0)
                        TypedHolder(colorList, offsetList)
                    else
                        if (hasCenterColor)
                            TypedHolder(
                                startColor,
                                centerColor,
                                endColor,
                            )
                        else
                            TypedHolder(
                                startColor,
                                endColor,
                            )
                val tileMode2: Shader.TileMode
                // 1 maps to REPEAT and 2 to MIRROR; 0, which is also the value when the attribute
                // is absent, and any other value map to CLAMP.
                when (tileMode) {
                    1 -> tileMode2 = Shader.TileMode.REPEAT
                    2 -> tileMode2 = Shader.TileMode.MIRROR
                    else -> tileMode2 = Shader.TileMode.CLAMP
                }
                var shader: Shader
                // 1 builds a radial gradient and 2 a sweep gradient; every other value, including
                // an absent type, builds a linear one.
                when (type) {
                    1 -> {
                        // An absent or non-positive radius is rejected here, because a radial
                        // gradient has nothing to spread its colors over.
                        if (radius <= 0.0f) {
                            throw XmlPullParserException(
                                "<gradient> tag requires 'gradientRadius' " +
                                    "attribute with radial type",
                            )
                        }
                        shader =
                            RadialGradient(
                                centerX,
                                centerY,
                                radius,
                                holder.primary as IntArray,
                                holder.secondary as FloatArray?,
                                tileMode2,
                            )
                    }

                    // The sweep gradient uses only the center and the color data, so the start and
                    // end points, radius and tile mode are ignored for this type.
                    2 ->
                        shader =
                            SweepGradient(
                                centerX,
                                centerY,
                                holder.primary as IntArray,
                                holder.secondary as FloatArray?,
                            )

                    else ->
                        shader =
                            LinearGradient(
                                startX,
                                startY,
                                endX,
                                endY,
                                holder.primary as IntArray,
                                holder.secondary as FloatArray?,
                                tileMode2,
                            )
                }
                // The shader is handed back to inflate, which stores it in target with a null
                // color list.
                return shader
            }
        }
    }
}
