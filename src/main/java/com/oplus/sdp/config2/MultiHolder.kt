package com.oplus.sdp.config2

import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.garberex.appcompat.poplist.COUIPopupMenuRootView
import com.garberex.appcompat.poplist.RoundFrameLayout
import com.oplus.anim.EffectiveAnimationView
import com.oplus.epona.Call.Callback
import com.oplus.epona.Request
import com.oplus.epona.Response
import com.oplus.ocs.icdf.BaseAgent
import com.oplus.ocs.icdf.BaseJobAgent
import com.oplus.ocs.icdf.CreateChannelResult
import com.oplus.ocs.icdf.model.PeerAgent
import com.oplus.ocs.icdf.utils.HexUtils
import com.oplus.ocs.icdf.utils.logging.ICDFLog
import com.oplus.padconnect.nfc.unlock.DeviceInfo
import com.oplus.padconnect.nfc.unlock.ResultCode
import com.oplus.padconnect.nfc.unlock.token.NFCToken
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.analyzer.Measure
import com.oplus.sdp.anim.AnimValue
import com.oplus.sdp.animvalue.FrameInfo
import com.oplus.sdp.appcompat.DelegateRunnable
import com.oplus.sdp.appcompat.ScrollIndicators
import com.oplus.sdp.appcompat.TwilightState
import com.oplus.sdp.args.VisitArgs
import com.oplus.sdp.call.AsyncCall
import com.oplus.sdp.call.RealChain
import com.oplus.sdp.callback.SyncCallback
import com.oplus.sdp.callbacks.HolderCallback
import com.oplus.sdp.cardinstruction.R
import com.oplus.sdp.common.CommonUtils
import com.oplus.sdp.common.EncodeOptions
import com.oplus.sdp.common.Logger
import com.oplus.sdp.epona.ResultListener
import com.oplus.sdp.concurrent.MainExecutor
import com.oplus.sdp.cipherio.Preconditions
import com.oplus.sdp.core.Visitable
import com.oplus.sdp.core.Visitor
import com.oplus.sdp.cursor.CursorUtils
import com.oplus.sdp.debug.DebugLog
import com.oplus.sdp.entries.EntryPair
import com.oplus.sdp.epona.Dispatcher
import com.oplus.sdp.epona.EponaCore
import com.oplus.sdp.epona.Interceptor
import com.oplus.sdp.exception.CipherOperationException
import com.oplus.sdp.file.SdpLib
import com.oplus.sdp.inputcontent.ContentInfo
import com.oplus.sdp.interceptors.BuiltinInterceptor
import com.oplus.sdp.lifecycle.DispatchTask
import com.oplus.sdp.lifecycle.ExtrasOwner
import com.oplus.sdp.lifecycle.LifecycleEvent
import com.oplus.sdp.lifecycle.LifecycleProvider
import com.oplus.sdp.lifecycle.Model
import com.oplus.sdp.lifecycle.ModelFactory
import com.oplus.sdp.lifecycle.ModelKeys
import com.oplus.sdp.lifecycle.ModelRecreateHook
import com.oplus.sdp.lifecycle.ModelStore
import com.oplus.sdp.lifecycle.ModelStoreOwner
import com.oplus.sdp.lifecycle.SavedStateFactory
import com.oplus.sdp.lifecycle.SavedStateSupport
import com.oplus.sdp.logging.LogHelper
import com.oplus.sdp.menuhost.ListPopupListener
import com.oplus.sdp.popup.MenuItemNode
import com.oplus.sdp.popup.PopupArgs
import com.oplus.sdp.popup.PopupListWindow
import com.oplus.sdp.popup.PopupNode
import com.oplus.sdp.popup.RootClickListener
import com.oplus.sdp.popup.SubMenuNode
import com.oplus.sdp.qrcode.ErrorLevel
import com.oplus.sdp.qrcode.QrMode
import com.oplus.sdp.qrcode.QrVersion
import com.oplus.sdp.qrencoder.EncoderEdge
import com.oplus.sdp.qrencoder.QrEncoder
import com.oplus.sdp.qrencoder.ResultNode
import com.oplus.sdp.qrencoder.VersionSize
import com.oplus.sdp.removeflow.RemoveRequest
import com.oplus.sdp.trustflow.RemoveTrustDeviceFlow
import com.oplus.sdp.room.Database
import com.oplus.sdp.tracking.EntityAdapter
import com.oplus.sdp.room.InterceptorOpenHelper
import com.oplus.sdp.room.RoomQuery
import com.oplus.sdp.room.SharedStatement
import com.oplus.sdp.scroll.ScrollListener
import com.oplus.sdp.database3.OpenHelper
import com.oplus.sdp.sqlite.OpenHelperConfiguration
import com.oplus.sdp.database3.OpenHelperFactory
import com.oplus.sdp.database3.SqlStatement
import com.oplus.sdp.token.TokenRepository
import com.oplus.sdp.trust.TrustAgents
import com.oplus.sdp.unlock.TrustCommand
import com.oplus.sdp.unlockflow.RemoveCallback
import com.oplus.sdp.widgets.DimensionBehaviour
import com.oplus.sdp.widgets.Widget
import com.oplus.sdp.widgets.WidgetContainer
import com.oplus.sdp.workmodel.SystemIdAdapter
import com.oplus.sdp.workmodel.SystemIdInfo
import com.oplus.sdp.workmodel.SystemIdStatement
import com.oplus.sdp.workutil.SerialExecutor
import com.oplus.sdp.wrap.Wrapper
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.AEADBadTagException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * kind chooses which constructor built the holder, and primary, secondary and tertiary hold
 * different objects for each kind. Each method casts to the types of one kind and throws
 * ClassCastException on a holder built for another.
 */
open class MultiHolder : ContentInfo, ScrollListener, OpenHelperFactory, Visitor,
    com.oplus.ocs.icdf.m, ResultListener {

    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Handler() binds to the calling thread's Looper, so this must be built on a thread that has
     * one.
     */
    constructor(v: LifecycleProvider) {
        kind = 5
        primary = androidx.lifecycle.a_2(v)
        secondary = Handler()
    }

    /**
     * The AtomicBoolean makes the call one-shot for both the sync and the async path.
     */
    constructor(a: Dispatcher, k: Request) {
        kind = 20
        tertiary = AtomicBoolean(false)
        primary = a
        secondary = k
    }

    constructor(u2: Database) {
        kind = 10
        primary = u2
        secondary = SystemIdAdapter(this, u2, 2)
        tertiary = SystemIdStatement(this, u2, 2)
    }

    constructor(value: AnimValue) {
        kind = 18
        secondary = FrameInfo()
        primary = value
    }

    /**
     * The edge chain is walked backwards from the last edge, so every node is inserted at index 0
     * to end up in forward order. Character counts build up over consecutive edges of one mode.
     * For BYTE(2), BYTE(3), NUMERIC(4), the result is BYTE with 5 characters, then NUMERIC with 4.
     */
    constructor(f: EncodeOptions, mode: QrVersion, ecis: EncoderEdge?) {
        kind = 16
        tertiary = f
        primary = ArrayList<ResultNode>()
        var encodingECI = 0
        var ecis1: EncoderEdge? = ecis
        var neededECI = false
        while (ecis1 != null) {
            encodingECI += ecis1.characterLength
            val previous: EncoderEdge? = ecis1.previous
            // A switch is needed when a BYTE run opens with a non-zero encoder index, or when the
            // encoder index changes between neighbouring edges.
            val neededECI1: Boolean =
                ecis1.mode === QrMode.BYTE && previous == null && ecis1.encoderIndex != 0 ||
                        previous != null && ecis1.encoderIndex != previous.encoderIndex
            if (neededECI1) {
                neededECI = true
            }
            if (previous == null || previous.mode !== ecis1.mode || neededECI1) {
                (primary as MutableList<ResultNode>).add(
                    0,
                    ResultNode(
                        this,
                        ecis1.mode,
                        ecis1.fromPosition,
                        ecis1.encoderIndex,
                        encodingECI
                    )
                )
                encodingECI = 0
            }
            // This is added at index 0 after the mode node, so in forward order the switch node
            // comes right before the segment it applies to.
            if (neededECI1) {
                (primary as MutableList<ResultNode>).add(
                    0,
                    ResultNode(
                        this,
                        QrMode.ECI,
                        ecis1.fromPosition,
                        ecis1.encoderIndex,
                        0
                    )
                )
            }
            ecis1 = previous
        }
        // FNC1 must follow a leading switch node but precede everything else. When any switch was
        // needed, one is added at the head first. This branch needs a non-null edge chain, because
        // index 0 of the list is read.
        if (f.gs1Format) {
            val first: ResultNode? = (primary as MutableList<ResultNode?>)[0]
            if (first != null && first.mode !== QrMode.ECI && neededECI) {
                (primary as MutableList<ResultNode>).add(
                    0,
                    ResultNode(this, QrMode.ECI, 0, 0, 0)
                )
            }
            val index: Int =
                if ((primary as MutableList<ResultNode>)[0].mode === QrMode.ECI) 1 else 0
            (primary as MutableList<ResultNode>).add(
                index,
                ResultNode(this, QrMode.FNC1_FIRST_POSITION, 0, 0, 0)
            )
        }
        // The classes are versions 1–9, 10–26 and 27–40. The search never leaves the class of the
        // requested version.
        var i: Int = mode.number
        val common: VersionSize = when {
            i <= 9 -> VersionSize.SMALL
            i <= 26 -> VersionSize.MEDIUM
            else -> VersionSize.LARGE
        }
        // Version range that belongs to the size class of the requested version
        var start = 1
        var end = 26
        when (common) {
            VersionSize.SMALL -> end = 9
            VersionSize.MEDIUM -> start = 10
            else -> {
                start = 27
                end = 40
            }
        }
        // The length is computed once with the requested version and reused for every candidate in
        // the class.
        val encodedLength: Int = this.computeEncodedLength(mode)
        // The version grows until the data fits. If nothing fits, it stops at the top of the class
        // without a final check.
        while (i < end && !QrEncoder.fits(
                encodedLength, QrVersion.forNumber(i),
                f.errorLevel as ErrorLevel
            )
        ) {
            i++
        }
        // The version then shrinks while the next smaller one still fits. A request of 12 whose
        // data fits in 10 ends at 10.
        while ((i > start) && QrEncoder.fits(
                encodedLength, QrVersion.forNumber(i - 1),
                f.errorLevel as ErrorLevel
            )
        ) {
            i--
        }
        secondary = QrVersion.forNumber(i)
    }

    constructor(h: List<*>) {
        kind = 17
        tertiary = h
        primary = ArrayList<Any?>(h.size)
        secondary = ArrayList<Any?>(h.size)
        for (i in h.indices) {
            val key = (h[i] as EntryPair).key
            (primary as MutableList<Any?>).add(Wrapper(key.raw))
            val value = (h[i] as EntryPair).value
            (secondary as MutableList<Any?>).add(value.resolve())
        }
    }

    constructor(u: ModelStore, z: ModelFactory) : this(u, z, 0)

    constructor(u: ModelStore, z: ModelFactory, unused: Int) : this(u, z, EmptyExtras.INSTANCE)

    constructor(o: ModelStoreOwner, z: ExtrasFactory) : this(
        o.viewModelStore,
        z,
        if (o is ExtrasOwner) {
            o.defaultViewModelCreationExtras
        } else {
            EmptyExtras.INSTANCE
        }
    )

    constructor(u: ModelStore, z: ModelFactory, d: Extras) {
        kind = 6
        primary = u
        secondary = z
        tertiary = d
    }

    /**
     * Here tertiary comes first, unlike the constructor below that takes primary first. Swapping
     * them silently mixes up the slots.
     */
    constructor(tertiary: Any?, kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(t: ExecutorService) {
        kind = 11
        secondary = Handler(Looper.getMainLooper())
        tertiary = MainExecutor(this)
        primary = SerialExecutor(t)
    }

    constructor(d: COUIPopupMenuRootView) {
        kind = 13
        tertiary = d
        primary = RootClickListener(this, 0)
        secondary = RootClickListener(this, 1)
    }

    constructor(context: Context, manager: LocationManager) {
        kind = 2
        this.tertiary = TwilightState()
        this.primary = context
        this.secondary = manager
    }

    fun lastKnownLocation(provider: String): Location? {
        try {
            if ((secondary as LocationManager).isProviderEnabled(provider)) {
                return (secondary as LocationManager).getLastKnownLocation(provider)
            }
        } catch (e: Exception) {
            Log.d("TwilightManager", "Failed to get last known location", e)
        }
        return null
    }

    fun acquireClient(contentResolver: ContentResolver): ContentProviderClient? {
        // Only one client is cached, under the fixed key -100. The lock on primary stops two
        // threads from acquiring clients at once. A null client is not cached, so the next call
        // tries again.
        synchronized(primary!!) {
            var client: ContentProviderClient? = (tertiary as ConcurrentHashMap<Int, ContentProviderClient>)[-100]
            if (client == null) {
                client = contentResolver.acquireUnstableContentProviderClient((secondary as Uri).authority!!)
                if (client == null) {
                    Log.e(
                        "AppSettings",
                        "Cannot get correct uri: " + (secondary as Uri).authority + " , due to OS VERSION below 11.3"
                    )
                    return null
                }
                (tertiary as ConcurrentHashMap<Int, ContentProviderClient>)[-100] = client
            }
            return client
        }
    }

    /**
     * Each node costs 4 bits plus the mode's count bits plus its data. Ordinal 1 with 7 characters
     * adds 20+4 bits. Ordinal 2 with 5 adds 22+6. Ordinal 4 adds 8 per byte. Ordinal 5 uses the
     * count bits plus 12 in place of the usual 4. Other ordinals add no data bits.
     */
    fun computeEncodedLength(version: QrVersion): Int {
        var result: Int = 0
        for (res in primary as List<ResultNode>) {
            val mode: QrMode = res.mode
            val characterCountBits: Int = mode.getCharacterCountBits(version)
            var size: Int = characterCountBits + 4
            val length: Int = res.characterLength
            when (mode.ordinal) {
                6 -> size += length * 13
                2 -> size = length / 2 * 11 + size + (if (length % 2 == 1) 6 else 0)
                1 -> {
                    var remainderBits = 4
                    val groupBits: Int = length / 3 * 10 + size
                    val remainder: Int = length % 3
                    if (remainder != 1) {
                        remainderBits = if (remainder == 2) 7 else 0
                    }
                    size = groupBits + remainderBits
                }
                4 -> size += res.byteCount() * 8
                5 -> size = characterCountBits + 12
                else -> {}
            }
            result += size
        }
        return result
    }

    fun querySystemIdInfo(workSpecId: String?): SystemIdInfo? {
        val _statement: RoomQuery = RoomQuery.acquire(
            1,
            "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?"
        )
        // Binding NULL makes the comparison "work_spec_id = NULL", which matches no row, so a null
        // id always returns null.
        if (workSpecId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, workSpecId)
        }
        (primary as Database).assertNotMainThread()
        val _cursor: Cursor =
            CommonUtils.query(primary as Database, _statement, false)
        try {
            val _cursorIndexOfWorkSpecId: Int = CursorUtils.columnIndex(_cursor, "work_spec_id")
            val _cursorIndexOfSystemId: Int = CursorUtils.columnIndex(_cursor, "system_id")
            val _result: SystemIdInfo?
            if (_cursor.moveToFirst()) {
                val _tmpWorkSpecId: String
                _tmpWorkSpecId = _cursor.getString(_cursorIndexOfWorkSpecId)
                val _tmpSystemId: Int
                _tmpSystemId = _cursor.getInt(_cursorIndexOfSystemId)
                _result = SystemIdInfo(_tmpWorkSpecId, _tmpSystemId)
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * By default this returns primary unchanged. A holder built with kind 18 from an int returns
     * null.
     */
    open fun getValue(frameInfo: FrameInfo): Any? {
        return primary
    }

    /**
     * One FrameInfo is reused for every call, so getValue must not keep it, and calls must not
     * overlap across threads.
     */
    fun fillAndGet(
        x00: Float, x01: Float, x02: Any?,
        x10: Any?, x11: Float, x12: Float, x20: Float
    ): Any? {
        val b: FrameInfo = secondary as FrameInfo
        b.startFrame = x00
        b.endFrame = x01
        b.startValue = x02
        b.endValue = x10
        b.linearProgress = x11
        b.interpolatedProgress = x12
        b.overallProgress = x20
        return this.getValue(b)
    }

    /**
     * When apply throws, markSuccessful is skipped and endTransaction rolls the delete back.
     */
    fun deleteSystemIdInfo(systemIdInfo: SystemIdInfo) {
        (primary as Database).assertNotMainThread()
        (primary as Database).beginTransaction()
        try {
            (secondary as EntityAdapter).apply(systemIdInfo)
            (primary as Database).markSuccessful()
        } finally {
            (primary as Database).endTransaction()
        }
    }

    /**
     * MATCH_CONSTRAINT with a ratio and match default 4 is measured as FIXED. measureStrategy
     * carries isRtl only during the measure call and is then reset. The return value tells whether
     * a solver pass is still needed.
     */
    fun autoSizeCheck(constraintLayout: androidx.constraintlayout.widget.b, widget: Widget, isRtl: Boolean): Boolean {
        (secondary as Measure).horizontalBehavior = widget.dimensionBehaviors[0]
        (secondary as Measure).verticalBehavior = widget.dimensionBehaviors[1]
        (secondary as Measure).horizontalDimension = widget.getWidth()
        (secondary as Measure).verticalDimension = widget.getHeight()
        (secondary as Measure).measuredNeedsSolverPass = false
        (secondary as Measure).measureStrategy = isRtl
        val horizontalMatchConstraints: Boolean =
            (secondary as Measure).horizontalBehavior === DimensionBehaviour.MATCH_CONSTRAINT
        val verticalMatchConstraints: Boolean =
            (secondary as Measure).verticalBehavior === DimensionBehaviour.MATCH_CONSTRAINT

        val horizontalDimensionFixed: Boolean =
            horizontalMatchConstraints && (widget.dimensionRatio > 0.0f)
        val verticalDimensionFixed: Boolean = verticalMatchConstraints && (widget.dimensionRatio > 0.0f)

        val horizontalResolution: Int = widget.resolvedMatchDefaults[0]
        val verticalResolution: Int = widget.resolvedMatchDefaults[1]

        if (horizontalDimensionFixed) {
            if (horizontalResolution == 4) {
                (secondary as Measure).horizontalBehavior = DimensionBehaviour.FIXED
            }
        }

        if (verticalDimensionFixed) {
            if (verticalResolution == 4) {
                (secondary as Measure).verticalBehavior = DimensionBehaviour.FIXED
            }
        }

        constraintLayout.b(widget, secondary as Measure)
        widget.setWidth((secondary as Measure).measuredWidth)
        widget.setHeight((secondary as Measure).measuredHeight)
        widget.hasBaseline = (secondary as Measure).measuredHasBaseline
        widget.baselineDistance = (secondary as Measure).measuredBaseline
        // The measured baseline flag is overwritten, so hasBaseline ends up depending only on a
        // positive baseline distance.
        widget.hasBaseline = widget.baselineDistance > 0
        (secondary as Measure).measureStrategy = false
        return (secondary as Measure).measuredNeedsSolverPass
    }

    fun clearPopupContent() {
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val view =
                ((adapter as ListPopupListener).window as PopupListWindow).contentContainer.getChildAt(0)
            // 64 is the accessibility-focus action, so the first content child takes accessibility
            // focus.
            view?.performAccessibilityAction(64, null)
        }
        val backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            // The outline rect and ratio are reset before invalidating, so the outline is
            // recomputed from a clean state.
            backgroundView.b_3.setEmpty()
            backgroundView.g = 1.0f
            backgroundView.invalidateOutline()
        }
    }

    fun resetPopup() {
        (tertiary as COUIPopupMenuRootView).a = false
        var backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            backgroundView.setAllowDispatchEvent(true)
        }
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val listener = adapter as ListPopupListener
            if ((listener.window as PopupListWindow).pressedItem != null) {
                val currentView: ViewGroup? = (listener.window as PopupListWindow).contentContainer
                if ((currentView != null) && (currentView.getChildAt(0) != null)) {
                    (listener.window as PopupListWindow).contentContainer
                        .getChildAt(0).background = null
                }
                (listener.window as PopupListWindow).pressedItem = null
            }
        }
        COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).e, true)
        (tertiary as COUIPopupMenuRootView).c = null
        backgroundView = (tertiary as COUIPopupMenuRootView).f
        // a becomes true again only when a background view was actually removed.
        if (backgroundView != null) {
            (tertiary as COUIPopupMenuRootView).removeView(backgroundView)
            (tertiary as COUIPopupMenuRootView).f = null
            (tertiary as COUIPopupMenuRootView).k.a()
            (tertiary as COUIPopupMenuRootView).k.c(null)
            (tertiary as COUIPopupMenuRootView).a = true
        }
        // The pending runnable is cleared before it runs, so a re-entrant reset cannot run it
        // twice.
        val listener = (tertiary as COUIPopupMenuRootView).b
        if (listener != null) {
            (tertiary as COUIPopupMenuRootView).b = null
            listener.run()
        }
    }

    fun enablePopup() {
        (tertiary as COUIPopupMenuRootView).a = false
        val backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            backgroundView.setAllowDispatchEvent(true)
        }
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val listener = adapter as ListPopupListener
            PopupListWindow.setContentEnabled(listener.window as PopupListWindow, true)

            val listView: ListView? = (listener.window as PopupListWindow).listView
            if (listView != null) {
                listView.isFocusable = false
                for (i in 0..<listView.childCount) {
                    listView.getChildAt(i).isFocusable = false
                }
            }
        }
        val backgroundView1 = (tertiary as COUIPopupMenuRootView).e
        if (backgroundView1 != null) {
            COUIPopupMenuRootView.a(backgroundView1, false)
            COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).e, false)
            // The enabled state attaches primary as the click listener. disablePopup keeps
            // secondary in c without attaching it.
            COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).f, true)
            (tertiary as COUIPopupMenuRootView).c = primary as View.OnClickListener
            (tertiary as COUIPopupMenuRootView).e
                .setOnClickListener((tertiary as COUIPopupMenuRootView).c)
        }
    }

    fun disablePopup() {
        (tertiary as COUIPopupMenuRootView).a = true
        val backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            backgroundView.setAllowDispatchEvent(false)
        }
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val listener = adapter as ListPopupListener
            PopupListWindow.setContentEnabled(listener.window as PopupListWindow, false)
            val listView: ListView? = (listener.window as PopupListWindow).listView
            if (listView != null) {
                listView.isFocusable = false
                for (i in 0..<listView.childCount) {
                    listView.getChildAt(i).isFocusable = true
                }
            }
        }
        val anchorView: View? = (tertiary as COUIPopupMenuRootView).e
        if (anchorView != null) {
            anchorView.isFocusable = false
            (tertiary as COUIPopupMenuRootView).e.isClickable = false
            (tertiary as COUIPopupMenuRootView).e.setOnClickListener(null)
            COUIPopupMenuRootView.a((tertiary as COUIPopupMenuRootView).e, true)
            COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).f, false)
            (tertiary as COUIPopupMenuRootView).c = secondary as View.OnClickListener
        }
    }

    /**
     * A task still pending is run synchronously before it is replaced, so no event is dropped and
     * none runs out of order. Posting at the front of the queue runs the new event ahead of other
     * queued messages.
     */
    fun postLifecycleEvent(event: LifecycleEvent) {
        val pending = tertiary as DispatchTask?
        pending?.run()
        val task = DispatchTask(primary as androidx.lifecycle.a_2, event)
        tertiary = task
        (secondary as Handler).postAtFrontOfQueue(task)
    }

    /**
     * One server is kept per address and shared by agents. A server that fails to start is shut
     * down, not cached, and null is returned. A new agent on an existing server raises its
     * reference count, while repeat calls from the same agent do not.
     */
    fun acquireServer(
        agent: com.oplus.ocs.icdf.model.a_2,
        address: String
    ): com.oplus.ocs.icdf.commonchannel.netty.d? {
        synchronized(this) {
            ICDFLog.d("ICDF.SocketServerManager", "acquire CommonChannelServer, peerAgent " + agent.a.agentId)
            var server = (tertiary as MutableMap<String, com.oplus.ocs.icdf.commonchannel.netty.d>)[address]
            if (server == null) {
                ICDFLog.d("ICDF.SocketServerManager", "Construct new socketServer on " + HexUtils.hideAddress(address))
                server = com.oplus.ocs.icdf.commonchannel.netty.d(primary as Context, address)
                if (!server.p0()) {
                    ICDFLog.e("ICDF.SocketServerManager", "socketServer start failed")
                    server.n0()
                    return null
                }
                (tertiary as MutableMap<String, com.oplus.ocs.icdf.commonchannel.netty.d>)[address] = server
                (secondary as MutableMap<Any?, String>)[agent] = address
            } else if (!(secondary as Map<*, *>).containsKey(agent)) {
                ICDFLog.d("ICDF.SocketServerManager", "SocketServer reused on another peerAgent " + agent.a.agentId)
                (secondary as MutableMap<Any?, String>)[agent] = address
                val shared: com.oplus.ocs.icdf.commonchannel.netty.d = server
                synchronized(shared) {
                    shared.i++
                    ICDFLog.v("ICDF.SocketCommonChannelServer", "addReference, ref = " + shared.i)
                }
            }
            return server
        }
    }

    final override fun visit(
        transform: Visitable,
        strategy: VisitArgs
    ): Visitor {
        dispatch(transform as PopupNode, strategy as PopupArgs)
        return this
    }

    final override fun contentUri(): Uri {
        return primary as Uri
    }

    final override fun prepare() {
    }

    final override fun handle() {
        when (kind) {
            25 -> {
                (tertiary as SynergyService).handleIntent(
                    primary as Intent,
                    secondary as String
                )
            }

            else -> {
                CommonUtils.dispatch(
                    primary as Context,
                    secondary as String,
                    tertiary as ResultListener
                )
            }
        }
    }

    final override fun linkUri(): Uri {
        return tertiary as Uri
    }

    final override fun onScroll(v: NestedScrollView) {
        ScrollIndicators.update(
            v,
            primary as View, secondary as View
        )
    }

    /**
     * secondary must be non-null even though only primary and tertiary are used to build the
     * helper.
     */
    final override fun create(
        transform: OpenHelperConfiguration
    ): OpenHelper {
        val helper: OpenHelper = (primary as OpenHelperFactory).create(transform)
        Preconditions.checkNotNull(secondary)
        val executor: Executor = tertiary as Executor
        return InterceptorOpenHelper(helper, executor)
    }

    final override fun description(): ClipDescription {
        return secondary as ClipDescription
    }

    final override fun inputContentInfo(): Any? {
        return null
    }

    fun completeConnection(linkSpec: com.oplus.ocs.icdf.commonchannel.oaf.i?) {
        when (kind) {
            21 -> {
                if (linkSpec != null) {
                    linkSpec.m0(primary as PeerAgent, secondary as com.oplus.ocs.icdf.l)
                    linkSpec.n0(
                        primary as PeerAgent,
                        com.oplus.ocs.icdf.c(this, 0)
                    )
                    (tertiary as BaseAgent).acceptConnection((primary as PeerAgent) as com.oplus.ocs.icdf.model.a_2)
                } else {
                    (tertiary as BaseAgent).rejectConnection(primary as PeerAgent)
                    (tertiary as BaseAgent).onCreateCommonChannelResponse(
                        CreateChannelResult.valueToStatus(0),
                        primary as PeerAgent, null
                    )
                }
            }

            else -> {
                if (linkSpec != null) {
                    linkSpec.m0(primary as PeerAgent, secondary as com.oplus.ocs.icdf.l)
                    linkSpec.n0(
                        primary as PeerAgent,
                        com.oplus.ocs.icdf.c(this, 1)
                    )
                    (tertiary as BaseJobAgent).acceptConnection((primary as PeerAgent) as com.oplus.ocs.icdf.model.a_2)
                } else {
                    (tertiary as BaseJobAgent).rejectConnection(primary as PeerAgent)
                    (tertiary as BaseJobAgent).onCreateCommonChannelResponse(
                        CreateChannelResult.valueToStatus(0),
                        primary as PeerAgent, null
                    )
                }
            }
        }
    }

    /**
     * An existing model of the requested class is returned, and saved state is reattached when the
     * factory is a recreate hook. Otherwise a new one is created and stored under key, and
     * whatever it replaces is cleared.
     */
    fun getOrCreateViewModel(
        modelClass: Class<*>,
        key: String
    ): Model {
        val store: ModelStore = primary as ModelStore
        val viewModel: Model? = store.map.get(key) as Model?
        if (modelClass.isInstance(viewModel)) {
            val factory: ModelFactory = secondary as ModelFactory
            val hook: ModelRecreateHook? = if (factory is ModelRecreateHook) factory else null
            if (hook != null) {
                val existing: Model = viewModel!!
                val stateFactory: SavedStateFactory = hook as SavedStateFactory
                val lifecycle = stateFactory.lifecycle
                if (lifecycle != null) {
                    val registry = stateFactory.registry!!
                    SavedStateSupport.attach(existing, registry, lifecycle)
                }
            }
            return viewModel as Model
        }
        val extras: MutableExtras = MutableExtras(tertiary as Extras)
        extras.map.put(ModelKeys.KEY, key)
        // AbstractMethodError means the factory lacks the extras-aware create, so the plain create
        // is used instead.
        val created: Model = try {
            (secondary as ModelFactory).create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (secondary as ModelFactory).create(modelClass)
        }
        val targetStore: ModelStore = primary as ModelStore
        val previous: Model? = targetStore.map.put(key, created) as Model?
        previous?.clear()
        return created
    }

    /**
     * A second execution returns Response.l() without running anything. A thrown exception becomes
     * Response.m carrying its message.
     */
    fun executeSync(): Response {
        if ((tertiary as AtomicBoolean).getAndSet(true)) {
            if (DebugLog.enabled) {
                Log.w("Epona->RealCall", "execute has been executed")
            }
            return Response.l()
        }
        return try {
            val future = SyncCallback()
            executeCall(future, false)
            future.response as Response
        } catch (e: Exception) {
            DebugLog.error(
                "Epona->RealCall",
                ("call has exception:" + e.toString()) + ", message:" + e.message
            )
            Response.m(e.message)
        }
    }

    fun enqueueAsync(callback: Callback) {
        val call = AsyncCall(this, callback)
        // The flag is set before queueing, so a call is never dispatched twice.
        if ((tertiary as AtomicBoolean).getAndSet(true)) {
            if (DebugLog.enabled) {
                Log.w("Epona->RealCall", "asyncExecute has been executed")
            }
            callback.onReceive(Response.l())
            return
        }
        val dispatcher: Dispatcher = primary as Dispatcher
        synchronized(dispatcher) {
            // At most 64 calls run at once. Further calls wait in readyCalls and are not executed
            // here.
            if ((dispatcher.runningCalls as ArrayDeque<AsyncCall>).size < 64) {
                (dispatcher.runningCalls as ArrayDeque<AsyncCall>).add(call)
                (dispatcher.executor as ExecutorService).execute(call)
            } else {
                (dispatcher.readyCalls as ArrayDeque<AsyncCall>).add(call)
            }
        }
    }

    fun executeCall(callback: Callback, async: Boolean) {
        // Order matters: global interceptors come first, then the three builtins, with the final
        // interceptor always last. The chain starts at index 1 because interceptor 0 is called
        // directly.
        val interceptors = ArrayList<Interceptor?>(EponaCore.instance().interceptors)
        interceptors.add(BuiltinInterceptor(0))
        interceptors.add(BuiltinInterceptor(1))
        interceptors.add(BuiltinInterceptor(2))
        interceptors.add(EponaCore.instance().finalInterceptor)
        val request: Request = secondary as Request
        if (interceptors.size > 0) {
            val chain = RealChain(
                interceptors,
                1,
                request,
                callback,
                async
            )
            (interceptors[0] as Interceptor).intercept(chain)
        } else {
            callback.onReceive(
                Response.m(
                    request.componentName + "#" + request.actionName + " cannot be proceeded"
                )
            )
        }
    }

    /**
     * Each call removes only the first token. The feature is disabled only once no tokens remain.
     */
    fun clearTrustDevices() {
        val tokens: ArrayList<*> = TokenRepository.instance.loadTokens()
        if (tokens.size == 0) {
            Logger.debug("NFCUnlockManager", "clear all trust device success")
            TrustAgents.manager.setEnabled(
                primary as Context,
                false
            )
            return
        }
        removeTrustDevice((tokens[0] as NFCToken).deviceId, RemoveCallback(this, 0))
    }

    /**
     * The shared statement goes back to the pool in finally, whether or not the update succeeded.
     */
    fun removeSystemIdInfo(workSpecId: String?) {
        (primary as Database).assertNotMainThread()
        val _stmt: SqlStatement = (tertiary as SharedStatement).acquire()
        if (workSpecId == null) {
            _stmt.bindNull(1)
        } else {
            _stmt.bindString(1, workSpecId)
        }
        (primary as Database).beginTransaction()
        try {
            _stmt.executeUpdateDelete()
            (primary as Database).markSuccessful()
        } finally {
            (primary as Database).endTransaction()
            (tertiary as SharedStatement).release(_stmt)
        }
    }

    /**
     * A missing token finishes the flow at once with FAILURE. The pending request is registered
     * before the service starts, so the flow is in place before the service is started.
     */
    fun removeTrustDevice(deviceId: String?, listener: RemoveCallback) {
        val context: Context = primary as Context
        val flow = RemoveTrustDeviceFlow(context, listener)
        val token: NFCToken? = TokenRepository.instance.findToken(deviceId)
        if (token == null) {
            Logger.error("RemoveTrustDeviceFlow", "remove trust device, but nfc token is null")
            flow.finish(deviceId, ResultCode.FAILURE)
        } else {
            val manager = TrustAgents.manager
            val request = RemoveRequest()
            request.flow = flow
            request.deviceId = deviceId
            manager.setPendingRequest(request)
            val handle: Long = token.handle
            if (!manager.serviceRunning) {
                Logger.warn("TrustAgentManager", "remove escrow token, but trust agent service is not running")
                manager.onServiceUnavailable()
            } else {
                Logger.debug("TrustAgentManager", "remove escrow token")
                val intent = Intent(context, NFCUnlockService::class.java)
                intent.putExtra("cmd", TrustCommand.code(TrustCommand.CMD_REMOVE_TOKEN))
                intent.putExtra("handle", handle)
                try {
                    context.startService(intent)
                } catch (e: IllegalStateException) {
                    manager.onServiceUnavailable()
                }
            }
        }
    }

    fun setNfcUnlockEnabled(enabled: Boolean) {
        LogHelper.logValue("set nfc unlock enable = ", enabled, "NFCUnlockManager")
        // Disabling does not turn the feature off directly. It starts removing trust devices, and
        // the feature is disabled once none remain.
        if (!enabled) {
            clearTrustDevices()
        } else {
            TrustAgents.manager.setEnabled(
                primary as Context,
                true
            )
        }
    }

    fun applyLayoutParams(lp: WidgetContainer, left: Int, top: Int) {
        val l: Int = lp.minWidth
        val r: Int = lp.minHeight
        // The minimums are zeroed while the size is set and restored afterwards, with negative
        // minimums restored as 0.
        lp.minWidth = 0
        lp.minHeight = 0
        lp.setWidth(left)
        lp.setHeight(top)
        if (l < 0) {
            lp.minWidth = 0
        } else {
            lp.minWidth = l
        }
        if (r < 0) {
            lp.minHeight = 0
        } else {
            lp.minHeight = r
        }
        (tertiary as WidgetContainer).layout()
    }

    final override fun toString(): String {
        when (kind) {
            // Nodes are listed in forward order, separated by commas and without spaces.
            16 -> {
                val result: StringBuilder = StringBuilder()
                var previousGI: ResultNode? = null
                val i: Iterator<ResultNode> = (primary as List<ResultNode>).iterator()
                while (i.hasNext()) {
                    val info: ResultNode = i.next()
                    if (previousGI != null) {
                        result.append(",")
                    }
                    result.append(info.toString())
                    previousGI = info
                }
                return result.toString()
            }

            else -> {
                return super.toString()
            }
        }
    }

    companion object {

        @JvmField
        var defaultInstance: MultiHolder? = null

        @JvmField
        var cachedInstance: MultiHolder? = null

        @JvmStatic
        fun trustedDevices(): ArrayList<DeviceInfo> {
            val tokens: ArrayList<*> = TokenRepository.instance.loadTokens()
            val devices: ArrayList<DeviceInfo> = ArrayList<DeviceInfo>(tokens.size)
            val i: Iterator<*> = tokens.iterator()
            while (i.hasNext()) {
                val token: NFCToken = i.next() as NFCToken
                val device: DeviceInfo = DeviceInfo()
                device.setDeviceId(token.deviceId)
                device.setDeviceName(token.deviceName)
                devices.add(device)
            }
            return devices
        }

        @JvmStatic
        fun expandRect(first: Rect, second: Rect): Rect {
            return Rect(
                first.left - second.left,
                first.top - second.top,
                first.right + second.right,
                first.bottom + second.bottom
            )
        }

        @JvmStatic
        fun leftmost2(
            remainder: Int, key: ByteArray
        ): ByteArray {
            val A: ByteArray
            // Lengths are given in bits and truncated to whole bytes. For example, leftmost2(128,
            // a 32-byte key) returns the first 16 bytes.
            val lengthA: Int = remainder / 8
            if (key.size < lengthA) {
                throw java.lang.RuntimeException(
                    "A is not long enough to complete the leftmost() operation"
                )
            } else {
                A = ByteArray(lengthA)
                System.arraycopy(key, 0, A, 0, lengthA)
            }
            return A
        }

        @JvmStatic
        fun rightmost(
            remainder: Int, key: ByteArray
        ): ByteArray {
            val A: ByteArray
            val lengthA: Int = remainder / 8
            if (key.size < lengthA) {
                throw java.lang.RuntimeException(
                    "A is not long enough to complete the rigthmost() operation"
                )
            } else {
                A = ByteArray(lengthA)
                // This takes the last remainder/8 bytes. It throws when the key is shorter than
                // that.
                System.arraycopy(key, key.size - lengthA, A, 0, lengthA)
            }
            return A
        }

        @JvmStatic
        fun xorBytes(
            A: ByteArray,
            B: ByteArray
        ): ByteArray {
            val C: ByteArray
            val lengthA: Int = A.size
            // Both arrays must be the same length, or this throws instead of truncating.
            if (lengthA != B.size) {
                throw java.lang.RuntimeException(
                    "A and B are not of equal length so that the exclusiveOROperation() operation cannot be completed."
                )
            } else {
                C = ByteArray(lengthA)
                for (i in 0..<lengthA) {
                    C[i] = (A[i]).toInt().xor(B[i].toInt()).toByte()
                }
            }
            return C
        }

        @JvmStatic
        fun concatBytes(
            A: ByteArray,
            B: ByteArray?
        ): ByteArray {
            // A null B returns A itself rather than a copy, so later writes to the result also
            // change A.
            if (B == null) {
                return A
            } else {
                val C: ByteArray = ByteArray(A.size + B.size)
                System.arraycopy(A, 0, C, 0, A.size)
                System.arraycopy(B, 0, C, A.size, B.size)
                return C
            }
        }

        // Shifts the block left by one bit, treating it as a signed big-endian number
        @JvmStatic
        fun doubleBytes(input: ByteArray): ByteArray {
            // BigInteger.toByteArray can return one byte more or fewer than the input. The copy
            // below keeps the low-order bytes and always returns input.size bytes. For 0x80
            // followed by fifteen zeros, the doubled value has 17 bytes (0xFF and sixteen zeros),
            // and the result is sixteen zeros.
            var dbl: BigInteger = BigInteger(1, input)
            if (((input[0]).toInt() and 0x80) == 0x80) {
                dbl = dbl.subtract(BigInteger.valueOf(0x100).pow(input.size).divide(BigInteger.valueOf(2)))
            }
            val bigDouble: ByteArray = dbl.multiply(BigInteger.valueOf(2)).toByteArray()
            if (bigDouble.size != input.size) {
                val returnBytes: ByteArray = ByteArray(input.size)
                val bigDoublePos: Int = bigDouble.size - returnBytes.size
                System.arraycopy(
                    bigDouble,
                    Math.max(bigDoublePos, 0),
                    returnBytes,
                    Math.max(-bigDoublePos, 0),
                    Math.min(
                        bigDouble.size, returnBytes.size
                    )
                )
                return returnBytes
            } else {
                return bigDouble
            }
        }

        // Doubling in GF(2^128): shift left and reduce with 0x87 when the top bit was set
        @JvmStatic
        fun doubleBlock(input: ByteArray): ByteArray {
            // The input must be 16 bytes, because xorBytes throws unless it matches the 16-byte
            // constant block.
            val doubleout: ByteArray
            if (((input[0]).toInt() and 0x80) == 0x00) {
                doubleout = doubleBytes(input)
                return doubleout
            }
            val multiplication: ByteArray = doubleBytes(input)
            val constBlock: ByteArray = ByteArray(16)
            val consts: String = "00000000000000000000000000000087"
            var i: Int = 0
            while (i < 32) {
                constBlock[(i / 2)] = (((Character.digit(consts[i], 16) shl 4) +
                        Character.digit(consts[(i + 1)], 16))).toByte()
                i += 2
            }
            doubleout = xorBytes(multiplication, constBlock)
            return doubleout
        }
    }

    fun aesCmac(M: ByteArray): ByteArray {
        val aesCMACSignature: ByteArray
        // The reset drops any partial input left from an earlier call, because one Mac instance is
        // reused for every block of an S2V run.
        if (Build.VERSION.SDK_INT >= 31) {
            (tertiary as Mac).reset()
            aesCMACSignature = (tertiary as Mac).doFinal(M)
        } else {
            aesCMACSignature = SdpLib.nativeAesCmac(
                secondary as ByteArray, M, M.size
            )
        }
        return aesCMACSignature
    }

    // S2V: folds all components into a single synthetic IV with CMAC
    fun computeS2V(S: ArrayList<ByteArray>): ByteArray {
        val V: ByteArray
        // More than 127 components are rejected. With no components, the result is the CMAC of a
        // block of fifteen zero bytes followed by 0x01.
        val n: Int = S.size
        if (n > 127) {
            throw java.lang.RuntimeException(
                "S2V must not be passed more than 127 components."
            )
        } else if (n == 0) {
            val one: ByteArray = ByteArray(16)
            one[15] = 1
            V = aesCmac(one)
        } else {
            var D: ByteArray
            D = aesCmac(ByteArray(16))
            var i: Int = 0
            // Every component except the last is folded in as D = double(D) xor CMAC(component).
            // The last component is handled separately below.
            while (i < n - 1) {
                D = xorBytes(doubleBlock(D), aesCmac(S[i]))
                i += 1
            }
            var T: ByteArray = S[n - 1]
            // A last component of at least 16 bytes has D xored into its final 16 bytes only, and
            // its leading bytes pass through unchanged.
            if ((T.size * 8) >= 128) {
                if (T.size < D.size) {
                    throw java.lang.RuntimeException(
                        "A.len is smaller than B.len so that the xorend() operation cannot be completed."
                    )
                }
                T = concatBytes(
                    leftmost2(((T.size * 8) - (D.size * 8)), T),
                    xorBytes(
                        rightmost((D.size * 8), T), D
                    )
                )
            } else {
                val doubled: ByteArray = doubleBlock(D)
                val bitLength: Int = T.size * 8
                // A shorter last component is padded to 16 bytes with 0x80 and then zeros. A
                // 5-byte T gets 11 padding bytes, of which the first is 0x80.
                if (bitLength < 128) {
                    val padding: ByteArray = ByteArray((128 - bitLength) / 8)
                    padding[0] = -128
                    T = concatBytes(T, padding)
                }
                T = xorBytes(doubled, T)
            }
            V = aesCmac(T)
        }
        return V
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * The components in S are MACed first and the plaintext C last, so decryption must pass the
     * same components in the same order. The output is the 16-byte V followed by ciphertext of C's
     * length, so it is always 16 bytes longer than C.
     */
    fun encryptAndTag(
        C: ByteArray, vararg S: ByteArray
    ): ByteArray {
        val array: ArrayList<ByteArray> = ArrayList<ByteArray>(Arrays.asList(*S))
        array.add(C)
        val V: ByteArray = computeS2V(array)
        val Q: ByteArray = V.clone()
        // Only a copy used as the CTR counter has the top bits of bytes 8 and 12 cleared. V itself
        // goes into the output unchanged. Decryption must mask the same two bytes or the keystream
        // will differ.
        Q[8] = ((Q[8]).toInt() and 0x7f).toByte()
        Q[12] = ((Q[12]).toInt() and 0x7f).toByte()
        val instance: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // Mode 1 is Cipher.ENCRYPT_MODE. The key is the second half of the constructor key, never
        // the CMAC half.
        instance.init(
            1, primary as SecretKey,
            IvParameterSpec(Q)
        )
        return concatBytes(V, instance.doFinal(C))
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * C must be at least 16 bytes, since its first 16 are the tag. A shorter C gives a negative
     * length in rightmost and the array allocation throws.
     */
    fun decryptAndVerify(C: ByteArray, vararg S: ByteArray): ByteArray {
        val decrypted: ByteArray
        val V: ByteArray = leftmost2(128, C)
        val B: ByteArray = rightmost((C.size * 8 - 128), C)
        val Q: ByteArray = V.clone()
        Q[8] = ((Q[8]).toInt() and 0x7f).toByte()
        Q[12] = ((Q[12]).toInt() and 0x7f).toByte()
        val instance: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // Mode 2 is Cipher.DECRYPT_MODE. In CTR mode this applies the same keystream as
        // encryption, so B decrypts to plaintext of equal length.
        instance.init(
            2, primary as SecretKey,
            IvParameterSpec(Q)
        )
        decrypted = instance.doFinal(B)
        val array: ArrayList<ByteArray> = ArrayList<ByteArray>(Arrays.asList(*S))
        array.add(decrypted)
        val V2: ByteArray = computeS2V(array)
        // Both tags are read as unsigned numbers, and both are 16 bytes, so equal values mean
        // equal bytes. The plaintext is returned only after the recomputed tag matches.
        if (BigInteger(1, V2) != BigInteger(1, V)) {
            throw AEADBadTagException("Integrity check failed.")
        }
        return decrypted
    }

    fun dispatch(node: PopupNode, args: PopupArgs): MultiHolder {
        // Submenus go to primary, items to secondary, and any other node type is ignored.
        if (node is SubMenuNode) {
            (primary as Visitor).visit(node, args)
        } else if (node is MenuItemNode) {
            (secondary as Visitor).visit(node, args)
        }
        return this
    }

    fun execute2(runnable: Runnable) {
        (primary as SerialExecutor).execute(runnable)
    }

    /**
     * Kind 15 leaves all three slots null, and kind 18 keeps primary null so getValue returns
     * null.
     */
    constructor(i: Int) {
        kind = i
        if (kind != 9) {
            if (kind != 14) {
                if (kind != 15) {
                    if (kind != 18) {
                        if (kind != 19) {
                            primary = Any()
                            secondary = HashSet<Any>()
                            tertiary = arrayOfNulls<HolderEntry>(5)
                        } else {
                            primary = ConcurrentHashMap<Any, Any>()
                            secondary = ConcurrentHashMap<Any, Any>()
                            tertiary = ConcurrentHashMap<Any, Any>()
                        }
                    } else {
                        secondary = FrameInfo()
                        primary = null
                    }
                }
            } else {
                primary = HolderCallback(this, 6)
                secondary = DelegateRunnable(this, 4)
            }
        } else {
            primary = Collections.emptyList<Any>()
            secondary = Collections.emptyList<Any>()
        }
    }

    constructor(context: Context, i: Int) {
        kind = i
        if (kind != 23) {
            if (kind != 24) {
                if (kind != 29) {
                    val view = View.inflate(context, R.layout.coui_component_card_instruction_anim, null) as LinearLayout
                    primary = view
                    secondary = view.findViewById<EffectiveAnimationView>(R.id.anim_view)
                    tertiary = (primary as LinearLayout).findViewById<TextView>(R.id.anim_title)
                } else {
                    // The cache holds at most 40 entries.
                    primary = LruCache<Any, Any>(40)
                    secondary = context
                }
            } else {
                primary = context
            }
        } else {
            // These two maps are used by acquireServer: secondary maps an agent to an address, and
            // tertiary maps an address to its server.
            secondary = ConcurrentHashMap<Any, Any>()
            tertiary = ConcurrentHashMap<Any, Any>()
            primary = context
        }
    }

    /**
     * This kind is the one acquireClient expects: primary is the lock, secondary the provider Uri,
     * and tertiary the client cache.
     */
    constructor(c: Uri) {
        kind = 27
        primary = Any()
        secondary = c
        tertiary = ConcurrentHashMap<Any, Any>()
    }

    constructor(d: WidgetContainer) {
        kind = 3
        primary = ArrayList<Any?>()
        secondary = Measure()
        tertiary = d
    }

    /**
     * The key is split into two equal halves: the first is the CMAC key, the second the CTR key.
     * For a 32-byte key that gives two 16-byte AES keys. With an odd length, the middle byte is in
     * neither half.
     */
    constructor(keys: ByteArray) {
        kind = 28
        val K1: ByteArray = leftmost2(keys.size * 8 / 2, keys)
        val K2: ByteArray = rightmost((keys.size * 8 / 2), keys)
        primary = SecretKeySpec(K2, "AES")
        val macKey = SecretKeySpec(K1, "AES")
        secondary = K1
        // Below SDK 31, tertiary stays null and aesCmac takes the native path with the raw
        // first-half bytes kept in secondary.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                val instance: Mac = Mac.getInstance("AESCMAC")
                tertiary = instance
                instance.init(macKey)
            } catch (e: Exception) {
                // A missing or rejected AESCMAC provider surfaces as CipherOperationException, so
                // the holder is never left with a half-initialised Mac.
                throw CipherOperationException(e)
            }
        }
    }
}
