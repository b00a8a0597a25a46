/*
 * MultiHolder bundles several unrelated jobs behind one integer kind and three untyped slots,
 * primary, secondary and tertiary, which each constructor fills for one job. Each method casts the
 * slots to the types its job needs. The jobs are: caching a content provider client; feeding
 * animation frames to getValue; switching a popup menu root view between enabled, disabled and
 * reset; answering dialog acceptance; running a request once through an interceptor chain or a
 * dispatcher queue; and removing NFC trust devices. The last job is SIV-style authenticated
 * encryption, where CMAC-based S2V builds a tag that also serves as the AES-CTR counter.
 */
package com.oplus.sdp.config2

import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListView
import com.garberex.appcompat.poplist.COUIPopupMenuRootView
import com.garberex.appcompat.poplist.RoundFrameLayout
import com.oplus.epona.Call.Callback
import com.oplus.epona.Request
import com.oplus.epona.Response
import com.oplus.padconnect.nfc.unlock.DeviceInfo
import com.oplus.padconnect.nfc.unlock.ResultCode
import com.oplus.padconnect.nfc.unlock.token.NFCToken
import com.oplus.padconnect.nfc.unlock.trust.NFCUnlockService
import com.oplus.padconnect.service.SynergyService
import com.oplus.sdp.animvalue.FrameInfo
import com.oplus.sdp.callback.SyncCallback
import com.oplus.sdp.common2.AsyncCallTask
import com.oplus.sdp.common2.InterceptorChain
import com.oplus.sdp.dialog2.ConnectPadUtil
import com.oplus.sdp.dialog2.DialogCallback
import com.oplus.sdp.epona.EponaCore
import com.oplus.sdp.epona.ResultListener
import com.oplus.sdp.epona.RouteDispatcher
import com.oplus.sdp.exception.CipherOperationException
import com.oplus.sdp.file.SdpLib
import com.oplus.sdp.interceptors.BuiltinInterceptor
import com.oplus.sdp.log.CouiLogger
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.logging.Logger2
import com.oplus.sdp.menuhost.ListPopupListener
import com.oplus.sdp.popup.PopupListWindow
import com.oplus.sdp.popup.PopupMenuClickListener
import com.oplus.sdp.trustflow.RemoveTrustDeviceCallback
import com.oplus.sdp.token.TokenHolder
import com.oplus.sdp.unlock.TrustAgentHolder
import com.oplus.sdp.trustflow.RemoveTrustDeviceFlow
import com.oplus.sdp.unlock.TrustCommand
import com.oplus.sdp.nfcunlock.RemoveDeviceCallback
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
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
 * Only onAccepted reads kind after construction; the other methods trust that the holder was built
 * for them, and a slot of the wrong type or null makes their casts throw.
 */
open class MultiHolder : DialogCallback {

    /**
     * Values set by the constructors are 9, 13, 14, 15, 18, 19, 20, 23, 24, 27, 28, 29, plus any
     * value passed to the generic constructors; onAccepted treats 25 specially.
     */
    @JvmField
    var kind: Int = 0

    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Kind 20 holds a single remote call; the AtomicBoolean starts false and is flipped by the
     * first execute or asyncCall, so each holder can run its request once.
     */
    constructor(a: RouteDispatcher, k: Request) {
        kind = 20
        tertiary = AtomicBoolean(false)
        primary = a
        secondary = k
    }

    /**
     * Same four parameters as the next constructor but in a different order; the caller picks the
     * overload by argument position, so swapping them silently puts values in the wrong slots.
     */
    constructor(tertiary: Any?, kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.tertiary = tertiary
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Order here is primary, secondary, tertiary, kind.
     */
    constructor(primary: Any?, secondary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    /**
     * Kind 13: listener 0 is installed by enablePopup and listener 1 is stored by disablePopup;
     * both refer back to this holder.
     */
    constructor(d: COUIPopupMenuRootView) {
        kind = 13
        tertiary = d
        primary = PopupMenuClickListener(this, 0)
        secondary = PopupMenuClickListener(this, 1)
    }

    /**
     * Kind 27: primary is the lock, secondary the Uri and tertiary the cache, where the client is
     * always stored under key -100, so each holder keeps at most one client.
     */
    fun acquireClient(contentResolver: ContentResolver): ContentProviderClient? {
        synchronized(primary!!) {
            var client: ContentProviderClient? = (tertiary as ConcurrentHashMap<Int, ContentProviderClient>)[-100]
            if (client == null) {
                // On failure nothing is cached, so the next call asks the resolver again instead
                // of returning a remembered null.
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
     * Base behaviour hands back primary unchanged, ignoring the frame; for kind 18 that is null.
     */
    open fun getValue(frameInfo: FrameInfo): Any? {
        return primary
    }

    /**
     * Kind 18 reuses one FrameInfo from secondary for every frame, so all seven fields are
     * overwritten before getValue (possibly overridden) reads them.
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

    fun clearPopupContent() {
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val view =
                ((adapter as ListPopupListener).window as PopupListWindow).mainMenuContainer.getChildAt(0)
            // The first content child takes accessibility focus.
            view?.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
        }
        // Only a RoundFrameLayout gets its b_3 emptied, g set to 1.0f and its outline recomputed;
        // other view types are left as they are.
        val backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            backgroundView.b_3.setEmpty()
            backgroundView.g = 1.0f
            backgroundView.invalidateOutline()
        }
    }

    /**
     * a is cleared first and is set back to true only when an f view existed and was removed; with
     * no f it stays false.
     */
    fun resetPopup() {
        (tertiary as COUIPopupMenuRootView).a = false
        var backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView is RoundFrameLayout) {
            backgroundView.setAllowDispatchEvent(true)
        }
        val adapter = (tertiary as COUIPopupMenuRootView).n
        if (adapter != null) {
            val listener = adapter as ListPopupListener
            // The first menu child loses its background only while an anchor is set, and the
            // anchor is then cleared so a second reset skips this block.
            if ((listener.window as PopupListWindow).currentAnchor != null) {
                val currentView: ViewGroup? = (listener.window as PopupListWindow).mainMenuContainer
                if ((currentView != null) && (currentView.getChildAt(0) != null)) {
                    (listener.window as PopupListWindow).mainMenuContainer
                        .getChildAt(0).background = null
                }
                (listener.window as PopupListWindow).currentAnchor = null
            }
        }
        // Runs before f is removed, so e is handled even when no background view is attached.
        COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).e, true)
        (tertiary as COUIPopupMenuRootView).c = null
        backgroundView = (tertiary as COUIPopupMenuRootView).f
        if (backgroundView != null) {
            (tertiary as COUIPopupMenuRootView).removeView(backgroundView)
            (tertiary as COUIPopupMenuRootView).f = null
            (tertiary as COUIPopupMenuRootView).k.reset()
            (tertiary as COUIPopupMenuRootView).k.anchorView = null
            (tertiary as COUIPopupMenuRootView).a = true
        }
        // The runnable is taken out of b before it runs, so it runs at most once even if it
        // triggers another reset.
        val listener = (tertiary as COUIPopupMenuRootView).b
        if (listener != null) {
            (tertiary as COUIPopupMenuRootView).b = null
            listener.run()
        }
    }

    /**
     * Opposite of disablePopup: dispatch is allowed again, list items lose focusability, and
     * primary (listener 0) becomes e's click listener.
     */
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

            val listView: ListView? = (listener.window as PopupListWindow).mainMenuList
            if (listView != null) {
                listView.isFocusable = false
                // Each visible row is reset; rows created later by the ListView are not touched
                // here.
                for (i in 0..<listView.childCount) {
                    listView.getChildAt(i).isFocusable = false
                }
            }
        }
        val backgroundView1 = (tertiary as COUIPopupMenuRootView).e
        // The e-related steps run only when e exists, so with no e, c keeps its previous value.
        if (backgroundView1 != null) {
            COUIPopupMenuRootView.a(backgroundView1, false)
            COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).e, false)
            COUIPopupMenuRootView.b((tertiary as COUIPopupMenuRootView).f, true)
            (tertiary as COUIPopupMenuRootView).c = primary as View.OnClickListener
            (tertiary as COUIPopupMenuRootView).e
                .setOnClickListener((tertiary as COUIPopupMenuRootView).c)
        }
    }

    /**
     * Besides disabling content, this makes each list row focusable and strips e's click handling,
     * keeping listener 1 in c for later use.
     */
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
            val listView: ListView? = (listener.window as PopupListWindow).mainMenuList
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
     * Kind 25 expects a SynergyService in tertiary with an Intent and String; every other kind
     * expects a Context in primary, so a holder built for another job throws here.
     */
    final override fun onAccepted() {
        when (kind) {
            25 -> {
                (tertiary as SynergyService).checkSocketQos(
                    primary as Intent,
                    secondary as String
                )
            }

            else -> {
                ConnectPadUtil.showDialogOrCallback(
                    primary as Context,
                    secondary as String?,
                    tertiary as DialogCallback?
                )
            }
        }
    }

    /**
     * getAndSet makes the check and the claim one atomic step, so two threads cannot both pass;
     * the loser gets Response.l() without running anything.
     */
    fun execute(): Response {
        if ((tertiary as AtomicBoolean).getAndSet(true)) {
            if (Logger2.debugEnabled) {
                Log.w("Epona->RealCall", "execute has been executed")
            }
            return Response.l()
        }
        return try {
            val future = SyncCallback()
            executeCall(future, false)
            // The response is read from the SyncCallback after executeCall returns, with async
            // passed as false.
            future.response as Response
        } catch (e: Exception) {
            Logger2.error(
                "Epona->RealCall",
                ("call has exception:" + e.toString()) + ", message:" + e.message
            )
            Response.m(e.message)
        }
    }

    /**
     * Shares the single-run guard with execute, so after either has run, this reports Response.l()
     * to the callback at once.
     */
    fun asyncCall(callback: Callback) {
        // The task is built before the guard check and is just dropped if the call was already
        // used.
        val call = AsyncCallTask(this, callback)
        if ((tertiary as AtomicBoolean).getAndSet(true)) {
            if (Logger2.debugEnabled) {
                Log.w("Epona->RealCall", "asyncExecute has been executed")
            }
            callback.onReceive(Response.l())
            return
        }
        val dispatcher: RouteDispatcher = primary as RouteDispatcher
        // Locking the dispatcher keeps the size check and the add on the same queue consistent
        // against other holders using it.
        synchronized(dispatcher) {
            // At most 64 calls run at once. Further calls wait in readyQueue and are not executed
            // here.
            if ((dispatcher.runningQueue as ArrayDeque<AsyncCallTask>).size < 64) {
                (dispatcher.runningQueue as ArrayDeque<AsyncCallTask>).add(call)
                (dispatcher.executorService as ExecutorService).execute(call)
            } else {
                (dispatcher.readyQueue as ArrayDeque<AsyncCallTask>).add(call)
            }
        }
    }

    /**
     * Global interceptors run first, then the three built-in ones in order 0, 1, 2, and the final
     * interceptor last.
     */
    fun executeCall(callback: Callback, async: Boolean) {
        // A new ArrayList is used so appending the built-ins leaves EponaCore's own interceptor
        // list unchanged.
        val interceptors = ArrayList<ResultListener?>(EponaCore.instance().interceptors)
        interceptors.add(BuiltinInterceptor(0))
        interceptors.add(BuiltinInterceptor(1))
        interceptors.add(BuiltinInterceptor(2))
        interceptors.add(EponaCore.instance().finalInterceptor)
        val request: Request = secondary as Request
        if (interceptors.size > 0) {
            // The chain starts at index 1 because the interceptor at index 0 is called directly
            // below with this chain.
            val chain = InterceptorChain(
                interceptors,
                1,
                request,
                callback,
                async
            )
            (interceptors[0] as ResultListener).onResult(chain)
        } else {
            callback.onReceive(
                Response.m(
                    request.componentName + "#" + request.actionName + " cannot be proceeded"
                )
            )
        }
    }

    /**
     * Removes at most one device per call, the first listed token; only an empty store leads to
     * the trust agent being disabled for primary's Context.
     */
    fun clearTrustDevices() {
        val tokens: ArrayList<*> = TokenHolder.tokenStore.listTokens()
        if (tokens.size == 0) {
            CouiLogger.debug("NFCUnlockManager", "clear all trust device success")
            TrustAgentHolder.manager.updateEnableTrustAgentList(
                primary as Context,
                false
            )
            return
        }
        // RemoveDeviceCallback is built with this holder and 0, so its result can come back to
        // this holder.
        removeTrustDevice((tokens[0] as NFCToken).deviceId, RemoveDeviceCallback(this, 0))
    }

    /**
     * A missing token fails at once through the flow with ResultCode.FAILURE; otherwise the
     * outcome is reported later through the registered callback.
     */
    fun removeTrustDevice(deviceId: String?, listener: RemoveDeviceCallback) {
        val context: Context = primary as Context
        val flow = RemoveTrustDeviceFlow(context, listener)
        val token: NFCToken? = TokenHolder.tokenStore.queryToken(deviceId)
        if (token == null) {
            CouiLogger.error("RemoveTrustDeviceFlow", "remove trust device, but nfc token is null")
            flow.removeToken(deviceId, ResultCode.FAILURE)
        } else {
            val manager = TrustAgentHolder.manager
            val request = RemoveTrustDeviceCallback()
            request.flow = flow
            request.deviceId = deviceId
            // The callback is registered before any service start or stop notice, so the reply for
            // this deviceId has a receiver.
            manager.registerCallback(request)
            val handle: Long = token.handle
            if (!manager.trustAgentServiceRunning) {
                CouiLogger.warn("TrustAgentManager", "remove escrow token, but trust agent service is not running")
                manager.notifyServiceStopped()
            } else {
                CouiLogger.debug("TrustAgentManager", "remove escrow token")
                val intent = Intent(context, NFCUnlockService::class.java)
                intent.putExtra("cmd", TrustCommand.stringValue(TrustCommand.CMD_REMOVE_TOKEN))
                intent.putExtra("handle", handle)
                try {
                    // startService can throw IllegalStateException when the app may not start
                    // services; that is treated the same as the service not running.
                    context.startService(intent)
                } catch (e: IllegalStateException) {
                    manager.notifyServiceStopped()
                }
            }
        }
    }

    /**
     * Disabling removes trust devices before any state change here, while enabling only updates
     * the trust agent list.
     */
    fun setNfcUnlockEnabled(enabled: Boolean) {
        StringLogHelper.logBoolMessage("set nfc unlock enable = ", enabled, "NFCUnlockManager")
        if (!enabled) {
            clearTrustDevices()
        } else {
            TrustAgentHolder.manager.updateEnableTrustAgentList(
                primary as Context,
                true
            )
        }
    }

    companion object {

        @JvmField
        var defaultInstance: MultiHolder? = null

        @JvmField
        var cachedInstance: MultiHolder? = null

        /**
         * Builds one DeviceInfo per token, in the order listTokens returns them, copying only id
         * and name; an empty store gives an empty list.
         */
        @JvmStatic
        fun collectNfcDevices(): ArrayList<DeviceInfo> {
            val tokens: ArrayList<*> = TokenHolder.tokenStore.listTokens()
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

        /**
         * remainder is in bits and is divided down to whole bytes, so 128 takes 16 bytes and 130
         * also takes 16; key shorter than that throws.
         */
        @JvmStatic
        fun leftmost2(
            remainder: Int, key: ByteArray
        ): ByteArray {
            val A: ByteArray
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

        /**
         * Same bit-to-byte rule as leftmost2 but copies from the end, so 128 bits of a 20-byte
         * array is bytes 4 to 19.
         */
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
                System.arraycopy(key, key.size - lengthA, A, 0, lengthA)
            }
            return A
        }

        /**
         * Both arrays must have exactly the same length; the result is a new array and neither
         * input changes.
         */
        @JvmStatic
        fun xorBytes(
            A: ByteArray,
            B: ByteArray
        ): ByteArray {
            val C: ByteArray
            val lengthA: Int = A.size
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

        /**
         * A null B returns A itself, not a copy, so later writes to the result also change A.
         */
        @JvmStatic
        fun concatBytes(
            A: ByteArray,
            B: ByteArray?
        ): ByteArray {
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
            // Subtracting half of 256^n clears the top bit, so the doubled value fits n bytes: one
            // byte 0xC0 gives 192 - 128 = 64, doubled to 128, which toByteArray writes as [0x00,
            // 0x80].
            var dbl: BigInteger = BigInteger(1, input)
            if (((input[0]).toInt() and 0x80) == 0x80) {
                dbl = dbl.subtract(BigInteger.valueOf(0x100).pow(input.size).divide(BigInteger.valueOf(2)))
            }
            val bigDouble: ByteArray = dbl.multiply(BigInteger.valueOf(2)).toByteArray()
            // Resizes to input length: extra leading bytes are dropped, or, for a short result
            // such as [0] from an all-zero block, the bytes are right-aligned into a zeroed array.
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
            val doubleout: ByteArray
            // With the top bit clear a plain shift is the whole result; 0x80 followed by fifteen
            // zero bytes shifts to all zeros and then gains 0x87 in its last byte.
            if (((input[0]).toInt() and 0x80) == 0x00) {
                doubleout = doubleBytes(input)
                return doubleout
            }
            val multiplication: ByteArray = doubleBytes(input)
            val constBlock: ByteArray = ByteArray(16)
            val consts: String = "00000000000000000000000000000087"
            // Two hex digits make each byte, so the 32-character string fills all 16 bytes of
            // constBlock.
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

    /**
     * On API 31 and later the Mac made by the kind 28 constructor is reset and then finishes over
     * M; on older systems the native routine gets K1 from secondary.
     */
    fun aesCmac(M: ByteArray): ByteArray {
        val aesCMACSignature: ByteArray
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
        // The first n - 1 components are each folded into D, and the last component is handled
        // separately below.
        val n: Int = S.size
        // More than 127 components throws before any CMAC is computed.
        if (n > 127) {
            throw java.lang.RuntimeException(
                "S2V must not be passed more than 127 components."
            )
        } else if (n == 0) {
            // With no components, the result is the CMAC of a 16-byte block whose last byte is 1.
            val one: ByteArray = ByteArray(16)
            one[15] = 1
            V = aesCmac(one)
        } else {
            var D: ByteArray
            // D starts as the CMAC of a zero block and, for each earlier component, is doubled and
            // XORed with that component's CMAC.
            D = aesCmac(ByteArray(16))
            var i: Int = 0
            while (i < n - 1) {
                D = xorBytes(doubleBlock(D), aesCmac(S[i]))
                i += 1
            }
            var T: ByteArray = S[n - 1]
            // A last component of 16 bytes or more has D XORed into its final 16 bytes, keeping
            // the leading bytes: a 20-byte T keeps bytes 0 to 3 as they are.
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
                // Shorter components are padded to 16 bytes with 0x80 and zeros; a 15-byte T gets
                // one 0x80 byte and is then XORed with doubled D.
                val doubled: ByteArray = doubleBlock(D)
                val bitLength: Int = T.size * 8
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
     * S are the associated data components and C is the plaintext, which goes last into S2V, so
     * the tag covers everything.
     */
    fun encryptAndTag(
        C: ByteArray, vararg S: ByteArray
    ): ByteArray {
        val array: ArrayList<ByteArray> = ArrayList<ByteArray>(Arrays.asList(*S))
        array.add(C)
        val V: ByteArray = computeS2V(array)
        val Q: ByteArray = V.clone()
        // Clearing the top bits of bytes 8 and 12 gives the CTR counter; V itself, unmasked, is
        // what goes into the output.
        Q[8] = ((Q[8]).toInt() and 0x7f).toByte()
        Q[12] = ((Q[12]).toInt() and 0x7f).toByte()
        val instance: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // The key is the second half of the constructor key, never the CMAC half.
        instance.init(
            Cipher.ENCRYPT_MODE, primary as SecretKey,
            IvParameterSpec(Q)
        )
        // Output is the 16-byte tag followed by ciphertext the same length as C, so it is always
        // 16 bytes longer.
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
     * S must match, in the same order, the components given when encrypting, or the tag check
     * fails.
     */
    fun decryptAndVerify(C: ByteArray, vararg S: ByteArray): ByteArray {
        val decrypted: ByteArray
        // Input shorter than 16 bytes throws from leftmost2 before any decryption.
        val V: ByteArray = leftmost2(128, C)
        val B: ByteArray = rightmost((C.size * 8 - 128), C)
        val Q: ByteArray = V.clone()
        Q[8] = ((Q[8]).toInt() and 0x7f).toByte()
        Q[12] = ((Q[12]).toInt() and 0x7f).toByte()
        val instance: Cipher = Cipher.getInstance("AES/CTR/NoPadding")
        // In CTR mode this applies the same keystream as encryption, so B decrypts to plaintext
        // of equal length.
        instance.init(
            Cipher.DECRYPT_MODE, primary as SecretKey,
            IvParameterSpec(Q)
        )
        decrypted = instance.doFinal(B)
        val array: ArrayList<ByteArray> = ArrayList<ByteArray>(Arrays.asList(*S))
        array.add(decrypted)
        val V2: ByteArray = computeS2V(array)
        // The tag is rebuilt from the decrypted text and S; on mismatch nothing is returned and
        // AEADBadTagException is thrown.
        if (BigInteger(1, V2) != BigInteger(1, V)) {
            throw AEADBadTagException("Integrity check failed.")
        }
        return decrypted
    }

    /**
     * Kinds 14 and 15 leave all three slots null, and kind 18 keeps primary null so getValue
     * returns null.
     */
    constructor(i: Int) {
        kind = i
        // Kind 9 gets two empty lists and no tertiary; kind 19 gets three concurrent maps; any
        // kind not named here gets a lock object, a HashSet and a five-slot array.
        if (kind != 9) {
            if (kind != 14 && kind != 15) {
                if (kind != 18) {
                    if (kind != 19) {
                        primary = Any()
                        secondary = HashSet<Any>()
                        tertiary = arrayOfNulls<Any>(5)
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
            primary = Collections.emptyList<Any>()
            secondary = Collections.emptyList<Any>()
        }
    }

    /**
     * Only kinds 23, 24 and 29 fill slots; for any other kind all three stay null.
     */
    constructor(context: Context, i: Int) {
        kind = i
        if (kind != 23) {
            if (kind != 24) {
                // Kind 29 keeps a 40-entry LruCache in primary and the Context in secondary.
                if (kind == 29) {
                    primary = LruCache<Any, Any>(40)
                    secondary = context
                }
            } else {
                // Kind 24 puts the Context in primary, where the NFC trust methods read it.
                primary = context
            }
        } else {
            // secondary maps an agent to an address, and tertiary maps an address to its server.
            secondary = ConcurrentHashMap<Any, Any>()
            tertiary = ConcurrentHashMap<Any, Any>()
            primary = context
        }
    }

    /**
     * Kind 27 setup for acquireClient: the plain object is its lock and the map its client cache.
     */
    constructor(c: Uri) {
        kind = 27
        primary = Any()
        secondary = c
        tertiary = ConcurrentHashMap<Any, Any>()
    }

    /**
     * Kind 28 splits keys in two halves: a 32-byte array gives K1 as bytes 0 to 15 (CMAC key) and
     * K2 as bytes 16 to 31 (CTR key).
     */
    constructor(keys: ByteArray) {
        kind = 28
        val K1: ByteArray = leftmost2(keys.size * 8 / 2, keys)
        val K2: ByteArray = rightmost((keys.size * 8 / 2), keys)
        primary = SecretKeySpec(K2, "AES")
        val macKey = SecretKeySpec(K1, "AES")
        secondary = K1
        // Below API 31 tertiary stays null and aesCmac uses the raw K1 bytes in secondary.
        if (Build.VERSION.SDK_INT >= 31) {
            try {
                val instance: Mac = Mac.getInstance("AESCMAC")
                tertiary = instance
                instance.init(macKey)
            } catch (e: Exception) {
                throw CipherOperationException(e)
            }
        }
    }
}
