/*
 * Static helpers for the pad connection feature, reachable from Java through @JvmStatic and
 * @JvmField. Feature switches are stored as 0/1 integers through ContentSettings, and the connect
 * entry points choose between the occupy dialog, the connect dialog and DeviceConnectActivity. The
 * rest are self-contained routines: chunked RSA with a key cached in feedbackPublicKey, ECDSA
 * checks on a packed blob, ECDH plus HKDF, carry arithmetic on little-endian 32-bit words,
 * binary-field multiplication where expandFieldElement and multiplyWithTable feed reduceField,
 * X.500 value escaping, and view shadow and Room cursor utilities. The only shared state is the
 * public fields, and no member takes a lock.
 */
package com.oplus.sdp.dialog2

import com.oplus.sdp.link.LinkManager
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.database.AbstractWindowedCursor
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Color
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.Bundle
import android.os.Trace
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import com.customer.feedback.sdk.util.LogUtil
import com.oplus.epona.Response
import com.oplus.os.OplusBuild
import com.oplus.padconnect.PadConnectApplication
import com.oplus.padconnect.cast.ui.DeviceConnectActivity
import com.oplus.padconnect.util.DialogUtils
import com.oplus.pantanal.seedling.util.Logger
import com.oplus.sdp.accessibility.helper.CallbackAdapter
import com.oplus.sdp.attest.SdpUtils as AttestSdpUtils
import com.oplus.sdp.blur.StringLogHelper
import com.oplus.sdp.cache.SharedFactory
import com.oplus.sdp.cache.SharedHolder
import com.oplus.sdp.config2.DefaultProvider
import com.oplus.sdp.config2.MultiHolder
import com.oplus.sdp.config2.SpecialProvider
import com.oplus.sdp.databus.DbsPublisherManager
import com.oplus.sdp.databus.LinkManagerHolder
import com.oplus.sdp.datatype.SdpUtils
import com.oplus.sdp.deviceutil.DeviceUtil
import com.oplus.sdp.dialog.ServiceRecorderSupplier
import com.oplus.sdp.dispatch2.CloseWindowTask
import com.oplus.sdp.drawables.DimenRes
import com.oplus.sdp.drawables.IntegerRes
import com.oplus.sdp.engine.DefaultEngine
import com.oplus.sdp.engine.Engine
import com.oplus.sdp.epona.EponaRouter
import com.oplus.sdp.exception.CipherOperationException
import com.oplus.sdp.intent.GrpcChannelHelper
import com.oplus.sdp.handler.ConnectionStarter
import com.oplus.sdp.handler.DialogHolder
import com.oplus.sdp.keys.PublicKeyEntry
import com.oplus.sdp.log.CouiLogger
import com.oplus.sdp.notification.ByteUtil2
import com.oplus.sdp.panic.SecurityLog
import com.oplus.sdp.provider.ContentSettings
import com.oplus.sdp.request.RequestBuilder
import com.oplus.sdp.sorting.PriorityComparator
import com.oplus.sdp.statistic.PadStatistics
import com.oplus.sdp.tracking.HashUtils
import com.oplus.utrace.sdk.UTraceApp
import com.oplus.view.OplusView
import com.oplusx.sysapi.utils.exception.UnSupportedOsVersionException
import com.oplus.wrapper.net.wifi.WifiManager as WifiManagerWrapper
import org.bouncycastle.util.encoders.DecoderException
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PrivateKey
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.interfaces.RSAPublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Arrays
import java.util.Collections
import java.util.Hashtable
import java.util.ServiceConfigurationError
import java.util.ServiceLoader
import java.util.Vector
import javax.crypto.Cipher
import javax.crypto.KeyAgreement
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object ConnectPadUtil {
    @JvmField
    var enabled: Boolean = false

    @JvmField
    var initialized: Boolean = false

    /**
     * Value of Trace.TRACE_TAG_APP, read by reflection in isTraceEnabled and reused on later
     * calls; it stays 0 until that lookup runs.
     */
    @JvmField
    var traceTagApp: Long = 0L

    /**
     * Cached reflective handle to Trace.isTagEnabled(long). While it is null, isTraceEnabled first
     * tries the public Trace.isEnabled().
     */
    @JvmField
    var isTagEnabledMethod: Method? = null

    @JvmField
    var registered: Boolean = false

    @JvmField
    var attached: Boolean = false

    @JvmField
    var started: Boolean = false

    @JvmField
    var visible: Boolean = true

    // Set once the user asks for no more NFC unlock reminders; the steer notification is then not shown.
    @JvmField
    var securityChecked: Boolean = false

    /**
     * Filled from the feedback_public_key.pem asset on the first encryptWithFeedbackKey call and
     * reused after that. It stays null if loading or parsing failed, so the next call reads the
     * asset again.
     */
    @JvmField
    var feedbackPublicKey: RSAPublicKey? = null

    /**
     * decrementNestingDepth never takes this below zero.
     */
    @JvmField
    var nestingDepth: Int = 0

    @Volatile
    @JvmField
    var sharedHolder: SharedHolder? = null

    /**
     * Same visibility rule as sharedHolder.
     */
    @Volatile
    @JvmField
    var sharedFactory: SharedFactory? = null

    /**
     * Reads the field into a local and writes back depth minus one only when it was positive, so
     * calls at zero do nothing. For example 1 becomes 0, and a second call leaves 0.
     */
    @JvmStatic
    fun decrementNestingDepth() {
        var depth = nestingDepth
        if (depth > 0) {
            depth--
            nestingDepth = depth
        }
    }

    /**
     * Edge codes are 0 left, 1 top, 2 right and 3 bottom, the same as in getMarginByEdge. A null
     * view, or params that are not MarginLayoutParams, leave everything untouched.
     */
    @JvmStatic
    fun setMarginByEdge(view: View?, edge: Int, margin: Int) {
        if (view == null) {
            return
        }
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams = layoutParams as ViewGroup.MarginLayoutParams
            when (edge) {
                0 -> marginLayoutParams.leftMargin = margin
                1 -> marginLayoutParams.topMargin = margin
                2 -> marginLayoutParams.rightMargin = margin
                3 -> marginLayoutParams.bottomMargin = margin
            }
            // The params are written back so that the view requests a new layout with the new
            // margin. For an edge code outside 0-3 they go back unchanged.
            view.setLayoutParams(marginLayoutParams)
        }
    }

    /**
     * Reflection finds enumEntries by its array parameter type. The unchecked cast trusts the
     * standard library to return EnumEntries of the same E.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <E : Enum<E>> enumEntriesOf(entries: Array<E>): kotlin.enums.EnumEntries<E> {
        // The standard library's enumEntries(Array) is not callable from Kotlin source.
        return Class.forName("kotlin.enums.EnumEntriesKt")
            .getMethod("enumEntries", arrayOfNulls<Enum<*>>(0).javaClass)
            .invoke(null, entries) as kotlin.enums.EnumEntries<E>
    }

    /**
     * Stores the raw status under pad_mirror_state without a range check and logs it at debug
     * level.
     */
    @JvmStatic
    fun setMirrorStatus(context: Context, status: Int) {
        PadConnectLog.logDebug("ConnectPadUtil", "setMirrorStatus  status = $status")
        ContentSettings.putInt(context.contentResolver, "pad_mirror_state", status)
    }

    /**
     * Compares a[0..count-1] with b[0..count-1], scanning from the highest index down and stopping
     * at the first mismatch. A count of 0 returns true. A count larger than either array fails
     * with ArrayIndexOutOfBoundsException.
     */
    @JvmStatic
    fun isEqualArrayPrefix(count: Int, a: IntArray, b: IntArray): Boolean {
        for (i in count - 1 downTo 0) {
            if (a[i] != b[i]) {
                return false
            }
        }
        return true
    }

    /**
     * Writes 1 or 0 under smart_connection_notification_sync_pad. getNoticeSyncStatus reads the
     * same key with default 1, so the switch reads as on until this is first called with false.
     */
    @JvmStatic
    fun setNoticeSyncStatus(context: Context, enabled: Boolean) {
        if (enabled) {
            ContentSettings.putInt(
                context.contentResolver,
                "smart_connection_notification_sync_pad",
                1
            )
        } else {
            ContentSettings.putInt(
                context.contentResolver,
                "smart_connection_notification_sync_pad",
                0
            )
        }
        com.oplus.sdp.blur.StringLogHelper.logBoolMessage(
            "setNoticeSynchronizeStatus  status = ",
            enabled,
            "ConnectPadUtil"
        )
    }

    /**
     * Loads and caches the public key on first use, then encrypts s with rsaEncryptChunked. Every
     * failure is logged and turned into an empty string, including a missing asset, a bad key and
     * a null s. Empty input also encrypts to an empty string (no chunks, empty Base64), so callers
     * cannot tell the two apart by the result.
     */
    @JvmStatic
    fun encryptWithFeedbackKey(context: Context, s: String?): String {
        return try {
            if (feedbackPublicKey == null) {
                val inputStream =
                    context.applicationContext.resources.assets.open("feedback_public_key.pem")
                val key: RSAPublicKey
                // Read and parse errors are rethrown as IOException with fixed messages. The outer
                // catch logs them, and finally still closes the asset stream.
                try {
                    key = parsePublicKey(readPemBody(inputStream))
                } catch (e: java.io.IOException) {
                    throw java.io.IOException("公钥数据流读取错误")
                } catch (e: NullPointerException) {
                    throw java.io.IOException("公钥输入流为空")
                } finally {
                    inputStream.close()
                }
                // Cached only once parsing has succeeded.
                feedbackPublicKey = key
            }
            rsaEncryptChunked(feedbackPublicKey!!, s)
        } catch (e: Exception) {
            LogUtil.e("RsaUtil", "exceptionInfo：$e")
            ""
        }
    }

    /**
     * Writes 1 or 0 under smart_connection_picture_transfer. getPictureTransferStatus reads it
     * back with default 1.
     */
    @JvmStatic
    fun setPictureTransferStatus(context: Context, enabled: Boolean) {
        if (enabled) {
            ContentSettings.putInt(
                context.contentResolver,
                "smart_connection_picture_transfer",
                1
            )
        } else {
            ContentSettings.putInt(
                context.contentResolver,
                "smart_connection_picture_transfer",
                0
            )
        }
        com.oplus.sdp.blur.StringLogHelper.logBoolMessage(
            "setNoticeSynchronizeStatus  status = ",
            enabled,
            "ConnectPadUtil"
        )
    }

    /**
     * Concatenates all lines with their terminators removed and no separator, so the lines a and b
     * come back as ab. A read error is logged and the text read so far is returned. The stream is
     * closed in every case.
     */
    @JvmStatic
    fun readStreamToString(stream: InputStream): String {
        val reader =
            BufferedReader(InputStreamReader(stream))
        val sb = StringBuilder()
        try {
            while (true) {
                val line = reader.readLine() ?: break
                sb.append(line)
            }
        } catch (e: Exception) {
            LogUtil.e("BaseHelper", "exceptionInfo：$e")
        } finally {
            try {
                stream.close()
            } catch (e: Exception) {
                LogUtil.e("BaseHelper", "exceptionInfo：$e")
            }
        }
        return sb.toString()
    }

    /**
     * Runs SdpUtils.mixBlocks over a's four words into an 8-word buffer, then reduceField folds
     * that buffer into the 4-word b. b may be the same array as a, since a is not read after the
     * first step.
     */
    @JvmStatic
    fun squareField(a: LongArray, b: LongArray) {
        val tt = LongArray(8)
        SdpUtils.mixBlocks(4, a, tt)
        reduceField(tt, b)
    }

    /**
     * Takes the bytes of s in the platform default charset and encrypts them in 117-byte pieces,
     * one doFinal call per piece. The cipher blocks are concatenated and Base64-encoded once
     * without line breaks. Input of 250 bytes gives pieces of 117, 117 and 16, so three blocks.
     * doFinal returns the cipher to its initialized state, which lets the same instance take the
     * next piece. A null s throws at the !! check.
     */
    @JvmStatic
    fun rsaEncryptChunked(key: RSAPublicKey, s: String?): String {
        val cipher: Cipher = Cipher.getInstance("RSA/None/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        val len: Int = s!!.toByteArray().size
        val bos = ByteArrayOutputStream()
        var byteOffset = 0
        var chunk: ByteArray? = null
        var i = 0
        // PKCS#1 v1.5 with a 1024-bit key takes at most 117 bytes per block
        while (len - byteOffset > 0) {
            chunk = if (len - byteOffset > 117) {
                cipher.doFinal(s.toByteArray(), byteOffset, 117)
            } else {
                cipher.doFinal(s.toByteArray(), byteOffset, len - byteOffset)
            }
            bos.write(chunk, 0, chunk!!.size)
            // i counts finished pieces and the offset is recomputed as i × 117, so only the last
            // piece can be shorter.
            i++
            byteOffset = i * 117
        }
        val encryptedData: ByteArray = bos.toByteArray()
        bos.close()
        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }

    /**
     * Repeats the mixBlocks-then-reduceField round squareCount times, feeding z back in after the
     * first round. The count is checked only after a round, so 0 or a negative count still runs
     * once. With squareCount 3 the data goes x to z, then z to z twice.
     */
    @JvmStatic
    fun squareFieldRepeated(x: LongArray, squareCount: Int, z: LongArray) {
        val te = LongArray(8)
        SdpUtils.mixBlocks(4, x, te)
        var count = squareCount
        while (true) {
            reduceField(te, z)
            count--
            if (count <= 0) {
                break
            }
            SdpUtils.mixBlocks(4, z, te)
        }
    }

    /**
     * Expects Base64 text of an X.509 SubjectPublicKeyInfo, such as the body readPemBody returns.
     * Each checked failure becomes an IOException with a fixed message, which
     * encryptWithFeedbackKey logs.
     */
    @JvmStatic
    fun parsePublicKey(key: String?): RSAPublicKey {
        try {
            val keyBytes: ByteArray? = Base64.decode(key, Base64.DEFAULT)
            val keySpec =
                X509EncodedKeySpec(keyBytes)
            val keyFactory: KeyFactory = KeyFactory.getInstance("RSA")
            return keyFactory.generatePublic(keySpec) as RSAPublicKey
        } catch (e: NoSuchAlgorithmException) {
            throw java.io.IOException("无此算法")
        } catch (e: InvalidKeySpecException) {
            throw java.io.IOException("公钥非法")
        } catch (e: NullPointerException) {
            throw java.io.IOException("公钥数据为空")
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the screen. connect_state 0 is the
     * extra this entry point sends. After the start, a CHR_PAD_CONNECT_START_WITH_SETTINGS event
     * is counted against the application context.
     */
    @JvmStatic
    fun startDeviceConnectActivity(context: Context) {
        val intent = Intent(context, DeviceConnectActivity::class.java)
        intent.putExtra("connect_state", 0)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        val transferType: Int = PadStatistics.transferType
        PadStatistics.addEventCount(
            context.getApplicationContext(),
            "CHR_PAD_CONNECT_START_WITH_SETTINGS"
        )
    }

    /**
     * Joins the kept lines, each followed by '\r', into one string for parsePublicKey to decode.
     * The reader is not closed here; the caller closes the underlying stream.
     */
    @JvmStatic
    fun readPemBody(stream: InputStream): String = with(BufferedReader(InputStreamReader(stream, StandardCharsets.UTF_8))) {
        val sb = StringBuilder()
        while (true) {
            val line = readLine() ?: break
            // skip the "-----BEGIN/END" armour lines
            if (line[0] != '-') {
                sb.append(line).append('\r')
            }
        }
        sb.toString()
    }

    /**
     * Subtracts sub[0..count-1] from target[offset..offset+count-1] in place, treating words as
     * unsigned with the least significant first. Each step takes the difference plus the previous
     * borrow in a Long; an arithmetic shift right by 32 turns that into the next borrow, 0 or -1.
     * The return is the final borrow, -1 when the result went below zero. For example, target word
     * 0 minus 1 stores 0xFFFFFFFF and borrows -1.
     */
    @JvmStatic
    fun subtractWordsAtOffset(
        count: Int,
        offset: Int,
        sub: IntArray,
        target: IntArray
    ): Int {
        var borrow = 0L
        for (i in 0 until count) {
            val index = offset + i
            val diff =
                (target[index].toLong() and 4294967295L) - (sub[i].toLong() and 4294967295L) + borrow
            target[index] = diff.toInt()
            borrow = diff shr 32
        }
        return borrow.toInt()
    }

    /**
     * With the hotspot on, synergy is marked open and an occupy dialog replaces the connect step.
     * It is type 3 while getOChangingState is neither 0 nor -1, and type 2 otherwise. With the
     * hotspot off, a device without P2P goes through the connect dialog and any other device
     * opens DeviceConnectActivity directly.
     */
    @JvmStatic
    fun connectWithSecurityCheck(context: Context) {
        PadConnectLog.logInfo("ConnectPadUtil", "checkSecurityIfNeed false")
        // getWifiApState2 returns 0 when the state cannot be read, and 0 does not match
        // WIFI_AP_STATE_ENABLED, so that case takes the hotspot-off path.
        if (getWifiApState2(context) == WifiManager.WIFI_AP_STATE_ENABLED) {
            ConnectPadState.setOpenSynergy(true)
            if (AttestSdpUtils.cachedInstance == null) {
                AttestSdpUtils.cachedInstance = AttestSdpUtils()
            }
            if (AttestSdpUtils.getOChangingState(context) != 0) {
                if (AttestSdpUtils.cachedInstance == null) {
                    AttestSdpUtils.cachedInstance = AttestSdpUtils()
                }
                if (AttestSdpUtils.getOChangingState(context) != -1) {
                    DialogUtils.showOccupyDialog(3, true)
                    return
                }
            }
            DialogUtils.showOccupyDialog(2, true)
            return
        }
        if (DeviceUtil.isP2pUnavailable(context)) {
            showConnectDialog(context, "", ServiceRecorderSupplier(context))
        } else {
            startDeviceConnectActivity(context)
        }
    }

    /**
     * Throws the exception held by a failed kotlin.Result value; any other value, including
     * null, passes through.
     */
    @JvmStatic
    fun throwIfFailed(value: Any?) {
        // The reflective call wraps whatever throwOnFailure throws in InvocationTargetException.
        // Rethrowing targetException hands callers the original throwable, while other reflection
        // failures such as a missing class propagate as they are.
        try {
            Class.forName("kotlin.ResultKt").getMethod("throwOnFailure", Any::class.java).invoke(null, value)
        } catch (e: java.lang.reflect.InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * Packs a non-negative value into bitCount/32 words rounded up, least significant first. Each
     * round takes the low 32 bits with toInt() and then shifts right by 32. A negative value, or
     * one wider than bitCount bits, throws IllegalArgumentException. With bitCount 40 there are 2
     * words, and 2^32 + 5 becomes [5, 1].
     */
    @JvmStatic
    fun bigIntegerToIntArray(bitCount: Int, value: BigInteger): IntArray {
        var v: BigInteger =
            value
        if (v.signum() < 0 || v.bitLength() > bitCount)
            throw IllegalArgumentException()
        // Infix shr binds more loosely than +, so this is (bitCount + 31) shr 5, the word count
        // rounded up.
        val len = bitCount + 31 shr 5
        val words = IntArray(len)
        for (i in 0 until len) {
            words[i] = v.toInt()
            v = v.shiftRight(32)
        }
        return words
    }

    /**
     * Reverses bigIntegerToIntArray for the first length words. Word i goes big-endian to byte
     * offset (length - 1 - i) × 4, so the most significant word comes first, and the bytes are
     * read as a positive number. Length 2 with [1, 2] gives 0x0000000200000001, which is 2^33 + 1.
     * Zero words are skipped because the byte array already holds zeros.
     */
    @JvmStatic
    fun intArrayToBigInteger(length: Int, words: IntArray): BigInteger {
        val bytes = ByteArray(length shl 2)
        for (i in 0 until length) {
            val word: Int = words[i]
            if (word != 0) {
                org.bouncycastle.util.Pack.intToBigEndian(word, bytes, length - 1 - i shl 2)
            }
        }
        return BigInteger(1, bytes)
    }

    /**
     * Same packing as bigIntegerToIntArray with 64-bit words, (bitCount + 63) / 64 of them;
     * bitCount 239 gives 4 words.
     */
    @JvmStatic
    fun bigIntegerToLongArray(bitCount: Int, value: BigInteger): LongArray {
        var v: BigInteger =
            value
        if (v.signum() < 0 || v.bitLength() > bitCount)
            throw IllegalArgumentException()
        val len = bitCount + 63 shr 6
        val words = LongArray(len)
        var i = 0
        while (i < len) {
            words[i] = v.toLong()
            v = v.shiftRight(64)
            i++
        }
        return words
    }

    /**
     * Copies the entry the map's iterator returns first into an immutable one-entry map. Which
     * entry that is depends on the map type. An empty map throws NoSuchElementException.
     */
    @JvmStatic
    fun <K, V> singletonMapOfFirst(map: MutableMap<K, V>): MutableMap<K, V> {
        val entry = map.entries.iterator().next()
        return java.util.Collections.singletonMap(entry.key, entry.value)
    }

    /**
     * Returns element when its key equals key and null otherwise, the same rule the standard
     * library's CoroutineContext.Element.get follows.
     */
    @JvmStatic
    fun filterEntryByKey(
        element: kotlin.coroutines.CoroutineContext.Element,
        key: kotlin.coroutines.CoroutineContext.Key<*>
    ): kotlin.coroutines.CoroutineContext.Element? {
        return if (element.key != key) null else element
    }

    /**
     * Undoes DN value escaping: backslash escapes, two-digit hex escapes, double quotes and
     * surrounding spaces. A value with neither a backslash nor a quote is only trimmed. Otherwise
     * one pass tracks four things: a pending backslash, quoted mode, whether a non-space was seen,
     * and the buffer position of the last escaped character. The input a\2Cb becomes a,b, because
     * '2' waits in firstHex until 'C' completes the pair 0x2C.
     */
    @JvmStatic
    fun unescapeDnValue(s: String): String {
        if (s.isEmpty()) {
            return s
        }
        if (s.indexOf('\\') < 0 && s.indexOf('"') < 0) {
            return s.trim()
        }
        val buffer = StringBuffer(s.length)
        var index = 0
        // A leading \# is copied still escaped. A value that really begins with '#' then stays
        // distinct from the #hex form that toRfc2253String writes.
        if (s.get(index) == '\\' && s.get(index + 1) == '#') {
            buffer.append("\\#")
            index += 2
        }
        var escaped = false
        var quoted = false
        var nonSpaceSeen = false
        var lastEscaped = 0
        var firstHex: Char = 0.toChar()
        while (index != s.length) {
            val ch = s.get(index++)
            if (ch != ' ') {
                nonSpaceSeen = true
            }
            // An unescaped quote only toggles quoted mode and is dropped. An escaped quote is kept
            // as a literal.
            if (ch == '"') {
                if (!escaped) {
                    quoted = quoted.xor(true)
                } else {
                    buffer.append(ch)
                    escaped = false
                }
                continue
            }
            // Inside quotes a backslash is not an escape; it falls through to the last branch and
            // is kept as a literal.
            if (ch == '\\' && !escaped && !quoted) {
                lastEscaped = buffer.length
                escaped = true
            } else if (ch == ' ' && !escaped && !nonSpaceSeen) {
                // Spaces before the first non-space character are dropped. An escaped space never
                // reaches this branch, because escaped is still true.
                continue
            } else if (escaped && (ch in '0'..'9' || ch in 'a'..'f' || ch in 'A'..'F')) {
                // Hex digits after a backslash are taken in pairs: the first waits in firstHex and
                // the second emits the decoded char. A backslash followed by any other char goes
                // to the last branch, which emits that char alone.
                if (firstHex.code != 0) {
                    val value = hexDigitValue(firstHex) * 16 + hexDigitValue(ch)
                    buffer.append(value.toChar())
                    escaped = false
                    firstHex = 0.toChar()
                } else {
                    firstHex = ch
                }
            } else {
                // Any other char, including one ending an escape, is kept and clears the pending
                // escape.
                buffer.append(ch)
                escaped = false
            }
        }
        // Trailing spaces are cut, but the loop stops at lastEscaped, so an escaped final space
        // survives. The input a\ followed by a space ends as a followed by a space.
        if (buffer.length > 0) {
            while (buffer.get(buffer.length - 1) == ' ' && lastEscaped != buffer.length - 1) {
                buffer.setLength(buffer.length - 1)
            }
        }
        return buffer.toString()
    }

    /**
     * Reads the hotspot state through the wrapper around WifiManager and logs where the value came
     * from. Any exception leaves the result at 0.
     */
    @JvmStatic
    fun getWifiApState2(context: Context): Int {
        val wifiManager =
            context.getSystemService("wifi") as WifiManager?
        var apState = 0
        try {
            apState = WifiManagerWrapper(wifiManager).getWifiApState()
            PadConnectLog.logInfo(
                "ConnectPadUtil",
                "getAPState: $apState by WifiManager"
            )
        } catch (e: Exception) {
            PadConnectLog.logError("ConnectPadUtil", e.toString())
            PadConnectLog.logInfo("ConnectPadUtil", "getAPState: $apState by default")
        }
        return apState
    }

    /**
     * Builds start until endExclusive. When endExclusive is Int.MIN_VALUE, subtracting 1 would
     * wrap to Int.MAX_VALUE, so the empty range is returned instead.
     */
    @JvmStatic
    fun createIntRangeUntil(start: Int, endExclusive: Int): IntRange {
        return if (endExclusive <= java.lang.Integer.MIN_VALUE) IntRange.EMPTY else IntRange(
            start,
            endExclusive - 1
        )
    }

    /**
     * Reads smart_connection_app_transfer with default 1, so an unset switch reads as on; any
     * non-zero stored value counts as true.
     */
    @JvmStatic
    fun getAppRelayStatus(context: Context): Boolean {
        var status = 1
        status = ContentSettings.getInt(
            context.contentResolver,
            "smart_connection_app_transfer",
            1
        )
        com.oplus.sdp.blur.StringLogHelper.logIntMessage(
            "getAppRelayStatus  status = ",
            status,
            "ConnectPadUtil"
        )
        return status != 0
    }

    /**
     * Renders one attribute value in escaped string form. String types other than
     * DERUniversalString are used as text, with a leading '#' escaped. Any other value becomes '#'
     * followed by the hex of its DER encoding. Special characters are then backslash-escaped, and
     * so is each leading and trailing space. For example a,b becomes a\,b.
     */
    @JvmStatic
    fun toRfc2253String(value: org.bouncycastle.asn1.ASN1Encodable): String {
        val buf = java.lang.StringBuffer()
        var start = 0
        if (value is org.bouncycastle.asn1.ASN1String &&
            value !is org.bouncycastle.asn1.DERUniversalString
        ) {
            val string = value.getString()
            if (string.length > 0 && string[0] == '#') {
                buf.append('\\')
            }
            buf.append(string)
        } else {
            try {
                buf.append('#')
                val encoded: ByteArray = value.toASN1Primitive().getEncoded(org.bouncycastle.asn1.ASN1Encoding.DER)
                buf.append(
                    org.bouncycastle.util.Strings.fromByteArray(
                        org.bouncycastle.util.encoders.Hex.encode(encoded, 0, encoded.size)
                    )
                )
            } catch (e: java.io.IOException) {
                throw java.lang.IllegalArgumentException("Other value has no encoded form")
            }
        }
        var end = buf.length
        var index = 0
        // Skips the \# written above, so that backslash is not escaped a second time. A '#' at
        // index 0 of the hex form is not in the special set and stays bare.
        if (buf.length >= 2 && buf[0] == '\\' && buf[1] == '#') {
            index += 2
        }
        while (index != end) {
            if (buf[index] == '"' || buf[index] == '\\' || buf[index] == '+' || buf[index] == ',' || buf[index] == ';' || buf[index] == '<' || buf[index] == '=' || buf[index] == '>') {
                // The insert shifts the special char one place right. This index++ and the one
                // below step past both chars, and end grows to match the longer buffer.
                buf.insert(index, "\\")
                index++
                end++
            }
            index++
        }
        if (buf.length > 0) {
            // start moves past each backslash-space pair and marks where the trailing pass must
            // stop, so spaces escaped here are not escaped twice. A value of two spaces becomes \
            // \ (backslash, space, backslash, space).
            while (buf.length > start && buf[start] == ' ') {
                buf.insert(start, "\\")
                start += 2
            }
        }
        index = buf.length - 1
        while (index >= start) {
            if (buf[index] == ' ') {
                // After the insert, the backslash sits at index and the space one place to the
                // right. Stepping back one visits the previous char, so x followed by two spaces
                // becomes x\ \ .
                buf.insert(index, '\\')
                index--
                continue
            }
            break
        }
        return buf.toString()
    }

    /**
     * Same read rule for senseless_connection_switch, the key setAutoConnectStatus writes.
     */
    @JvmStatic
    fun getAutoConnectStatus(context: Context): Boolean {
        var status = 1
        status = ContentSettings.getInt(
            context.contentResolver, "senseless_connection_switch", 1
        )
        com.oplus.sdp.blur.StringLogHelper.logIntMessage(
            "getAutoConnectStatus  status = ",
            status,
            "ConnectPadUtil"
        )
        return status != 0
    }

    /**
     * Same read rule for smart_connection_clipboard_sync, the key setClipboardSyncStatus writes.
     */
    @JvmStatic
    fun getClipboardSyncStatus(context: Context): Boolean {
        var status = 1
        status = ContentSettings.getInt(
            context.contentResolver, "smart_connection_clipboard_sync", 1
        )
        com.oplus.sdp.blur.StringLogHelper.logIntMessage(
            "getClipboardSynchronizeStatus  status = ",
            status,
            "ConnectPadUtil"
        )
        return status != 0
    }

    /**
     * Uses the same edge codes as setMarginByEdge. A null view, non-margin params or an edge
     * outside 0-3 all give 0, which cannot be told apart from a real zero margin.
     */
    @JvmStatic
    fun getMarginByEdge(view: View?, edge: Int): Int {
        if (view == null) {
            return 0
        }
        val layoutParams: ViewGroup.LayoutParams? = view.getLayoutParams()
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            val marginLayoutParams: ViewGroup.MarginLayoutParams =
                layoutParams as ViewGroup.MarginLayoutParams
            when (edge) {
                0 -> return marginLayoutParams.leftMargin
                1 -> return marginLayoutParams.topMargin
                2 -> return marginLayoutParams.rightMargin
                3 -> return marginLayoutParams.bottomMargin
            }
        }
        return 0
    }

    /**
     * Same read rule for smart_connection_notification_sync_pad, the key setNoticeSyncStatus
     * writes.
     */
    @JvmStatic
    fun getNoticeSyncStatus(context: Context): Boolean {
        var status = 1
        status = ContentSettings.getInt(
            context.contentResolver,
            "smart_connection_notification_sync_pad",
            1
        )
        com.oplus.sdp.blur.StringLogHelper.logIntMessage(
            "getNoticeSynchronizeStatus  status = ",
            status,
            "ConnectPadUtil"
        )
        return status != 0
    }

    /**
     * Same read rule for smart_connection_picture_transfer, the key setPictureTransferStatus
     * writes.
     */
    @JvmStatic
    fun getPictureTransferStatus(context: Context): Boolean {
        var status = 1
        status = ContentSettings.getInt(
            context.contentResolver,
            "smart_connection_picture_transfer",
            1
        )
        com.oplus.sdp.blur.StringLogHelper.logIntMessage(
            "getPictureSynchronizeStatus  status = ",
            status,
            "ConnectPadUtil"
        )
        return status != 0
    }

    /**
     * Below OS version 22 this throws UnSupportedOsVersionException rather than returning null.
     * null means the request ran but isSuccessful() was false.
     */
    @Throws(UnSupportedOsVersionException::class)
    @JvmStatic
    fun getClipboardData(): ByteArray? {
        if (OplusBuild.getOplusOSVERSION() < 22) {
            throw UnSupportedOsVersionException()
        }
        val request = RequestBuilder(12)
        request.componentName = "android.content.ClipboardManager"
        request.actionName = "getPrimaryClip"
        val response: Response =
            EponaRouter.newRequest(request.build()).execute()
        if (response.isSuccessful()) {
            return response.bundle.getByteArray("clipData")
        } else {
            return null
        }
    }

    /**
     * Tag classes follow the ASN.1 class bits: 128 context-specific, 64 application and 192
     * private. Any other value, including 0, is labelled universal. The label and tagNumber are
     * joined by StringLogHelper.concatWithInt with a closing bracket.
     */
    @JvmStatic
    fun formatAsn1TagName(tagClass: Int, tagNumber: Int): String {
        val prefix = when (tagClass) {
            128 -> "[CONTEXT "
            64 -> "[APPLICATION "
            192 -> "[PRIVATE "
            else -> "[UNIVERSAL "
        }
        return StringLogHelper.concatWithInt(prefix, tagNumber, "]")
    }

    /**
     * Unsigned comparison of two 4-word numbers, starting from the most significant word at index
     * 3. XOR with Int.MIN_VALUE flips the sign bit, which maps unsigned order onto signed order:
     * 0xFFFFFFFF becomes Int.MAX_VALUE and 0 becomes Int.MIN_VALUE. Equal numbers return true.
     */
    @JvmStatic
    fun isGreaterOrEqual4Words(a: IntArray, b: IntArray): Boolean {
        for (i in 3 downTo 0) {
            val x = a[i] xor Int.MIN_VALUE
            val y = b[i] xor Int.MIN_VALUE
            if (x < y) {
                return false
            }
            if (x > y) {
                return true
            }
        }
        return true
    }

    /**
     * The same unsigned comparison over 12 words, starting at index 11.
     */
    @JvmStatic
    fun isGreaterOrEqual12Words(a: IntArray, b: IntArray): Boolean {
        for (i in 11 downTo 0) {
            val x = a[i] xor Int.MIN_VALUE
            val y = b[i] xor Int.MIN_VALUE
            if (x < y) {
                return false
            }
            if (x > y) {
                return true
            }
        }
        return true
    }

    /**
     * The limbs hold bits 0-59, 60-119, 120-179, and 180 upward. The last limb is not masked, so
     * it stays within 60 bits only while x[3] is below 2^48; values left by reduceField have 47
     * bits in word 3.
     */
    @JvmStatic
    fun expandFieldElement(x: LongArray, z: LongArray) {
        // splits four 64-bit words into 60-bit limbs
        val x0 = x[0]
        val x1 = x[1]
        val x2 = x[2]
        val x3 = x[3]
        z[0] = x0 and 1152921504606846975L
        z[1] = (x0 ushr 60 xor (x1 shl 4)) and 1152921504606846975L
        z[2] = (x1 ushr 56 xor (x2 shl 8)) and 1152921504606846975L
        z[3] = x2 ushr 52 xor (x3 shl 12)
    }

    /**
     * Carry-less (XOR) product of two 60-bit limbs, XORed into result[i] for the low 60 bits and
     * result[i + 1] for the rest. table[k] is filled with the carry-less product of k and y for k
     * = 1..7. table[0] is never written and must be zero, as the fresh arrays in multiplyField
     * are. x is read six bits at a time as two 3-bit lookups: first the low six bits, then groups
     * at bits 54 down to 6.
     */
    @JvmStatic
    fun multiplyWithTable(
        table: LongArray,
        x: Long,
        y: Long,
        result: LongArray,
        i: Int
    ) {
        table[1] = y
        table[2] = y shl 1
        table[3] = table[2] xor y
        table[4] = y shl 2
        table[5] = table[4] xor y
        table[6] = table[3] shl 1
        table[7] = table[6] xor y
        val low: Int = x.toInt()
        var z: Long = (table[low ushr 3 and 7] shl 3) xor table[low and 7]
        var h: Long = 0
        var j = 54
        do {
            val u: Int = x.ushr(j).toInt()
            val v: Long = table[u and 7] xor (table[u ushr 3 and 7] shl 3)
            z = z xor (v shl j)
            // Shift counts are taken mod 64, so ushr -j means ushr (64 - j). This catches the bits
            // of v pushed past bit 63 and collects them in h, the high part.
            h = h xor (v ushr -j)
            j -= 6
        } while (j > 0)
        result[i] = result[i] xor (z and 1152921504606846975L)
        // The masked term restores products the table cannot hold. When y's bit 59 is set, (y shl
        // 4) shr 63 is all ones, and the mask picks x bits 5, 11, and so on up to 59. Their
        // product with that bit was shifted out of the 64-bit entries. Shifting right by 5 and
        // left by 4 puts each at its place in result[i + 1], whose bit 0 is overall bit 60.
        result[i + 1] = result[i + 1] xor
                ((((x and 0x820820820820820L and ((y shl 4) shr 63)) ushr 5) xor h) shl 4) xor
                (z ushr 60)
    }

    /**
     * Adds 1 at words[start] and ripples the carry upward while words wrap to 0. Returns 0 as soon
     * as a word stays non-zero, and 1 only when the carry passes words[length - 1]. A start at or
     * past length returns 1 without touching the array; addWordAtIndex hits that case when the top
     * word overflows.
     */
    @JvmStatic
    fun incrementWithCarry(length: Int, start: Int, words: IntArray): Int {
        for (i in start until length) {
            words[i]++
            if (words[i] != 0) {
                return 0
            }
        }
        return 1
    }

    /**
     * Initialises the trace SDK and sets its flag 1 to 1 or 0 from checkAboveOSVersion14. Catching
     * Throwable also stops errors such as NoClassDefFoundError from escaping; they are only
     * logged.
     */
    @JvmStatic
    fun initUTrace(context: Context, checkAboveOSVersion14: Boolean) {
        try {
            UTraceApp.init(context)
            Logger.i(
                "SEEDLING_SUPPORT_SDK(3000002)",
                "init flavorLite = 1, checkAboveOSVersion14 = " + (if (checkAboveOSVersion14) 1 else 0)
            )
            UTraceApp.setFlag(1, if (checkAboveOSVersion14) 1 else 0)
        } catch (e: Throwable) {
            StringLogHelper.logErrorWithMessage(
                e,
                "UTraceApp.init error = ",
                Logger.INSTANCE,
                "SEEDLING_SUPPORT_SDK(3000002)"
            )
        }
    }

    /**
     * Same ripple increment as incrementWithCarry, with the array and start parameters in another
     * order. [0xFFFFFFFF, 0xFFFFFFFF, 5] from index 0 becomes [0, 0, 6] and returns 0.
     */
    @JvmStatic
    fun incrementFromIndex(length: Int, words: IntArray, start: Int): Int {
        for (i in start until length) {
            words[i]++
            if (words[i] != 0) {
                return 0
            }
        }
        return 1
    }

    /**
     * Sets out = a + b over count unsigned words, least significant first, and returns the carry
     * out of the top word, 0 or 1. Each step adds both words and the previous carry in a Long; the
     * low 32 bits go to out and ushr 32 gives the next carry. out may be a or b, because each
     * index is read before it is written.
     */
    @JvmStatic
    fun addWords(
        count: Int,
        a: IntArray,
        b: IntArray,
        out: IntArray
    ): Int {
        var carry = 0L
        for (i in 0 until count) {
            carry += (a[i].toLong() and 4294967295L) + (b[i].toLong() and 4294967295L)
            out[i] = carry.toInt()
            carry = carry ushr 32
        }
        return carry.toInt()
    }

    /**
     * First tries the public Trace.isEnabled(). Where that method is missing, the
     * NoSuchMethodError or NoClassDefFoundError is swallowed, and isTagEnabled(TRACE_TAG_APP) is
     * looked up once by reflection and cached. An exception thrown inside isTagEnabled is rethrown
     * unwrapped, as a RuntimeException where possible. Any other reflection failure is logged and
     * reads as disabled.
     */
    @JvmStatic
    fun isTraceEnabled(): Boolean {
        try {
            // Once the reflective handle is cached this branch is skipped, so later calls go
            // straight to the reflective path.
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (e: NoSuchMethodError) {
        } catch (e: NoClassDefFoundError) {
        }
        try {
            if (isTagEnabledMethod == null) {
                traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                isTagEnabledMethod =
                    Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e2: java.lang.Exception) {
            if (e2 is InvocationTargetException) {
                val cause = e2.cause
                if (cause is RuntimeException) {
                    throw cause
                }
                throw RuntimeException(cause)
            }
            android.util.Log.v("Trace", "Unable to call isTagEnabled via reflection", e2)
            return false
        }
    }

    /**
     * Adds operand to words[0], then adds 1 plus the carry from that step to words[1]. Only when
     * words[1] overflows does incrementWithCarry continue from index 2, and its carry out is
     * dropped. words must hold at least two elements.
     */
    @JvmStatic
    fun addLongToWords(length: Int, operand: Int, words: IntArray) {
        var sum: Long = (words[0].toLong() and 4294967295L) + (operand.toLong() and 4294967295L)
        words[0] = sum.toInt()
        sum = (1 + (words[1].toLong() and 4294967295L)) + (sum ushr 32)
        words[1] = sum.toInt()
        if (sum ushr 32 != 0L) {
            incrementWithCarry(length, 2, words)
        }
    }

    /**
     * True only when the night bits of uiMode equal UI_MODE_NIGHT_YES; undefined and NO both give
     * false.
     */
    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        return (Configuration.UI_MODE_NIGHT_YES
                == (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK))
    }

    /**
     * Parses one type=value token into an RDN. readDirectoryValue enforces exactly two parts. The
     * type is trimmed of chars up to U+0020 before the style maps it to an OID. The value passes
     * through unescapeDnValue before the style turns it into an ASN.1 value for that OID.
     */
    @JvmStatic
    fun addAttributeValue(
        style: org.bouncycastle.asn1.x500.X500NameStyle,
        builder: org.bouncycastle.asn1.x500.X500NameBuilder,
        token: String
    ) {
        val tokenizer = org.bouncycastle.asn1.x500.style.X500NameTokenizer(token, '=')
        val name = readDirectoryValue(tokenizer, true)
        val value = readDirectoryValue(tokenizer, false)
        val attributeType: org.bouncycastle.asn1.ASN1ObjectIdentifier = style.attrNameToOID(name.trim { it <= ' ' })
        val attributeValue: org.bouncycastle.asn1.ASN1Encodable = style.stringToValue(
            attributeType,
            unescapeDnValue(value)
        )
        builder.addRDN(attributeType, attributeValue)
    }

    /**
     * Splits the Base64 blob into version byte, signature, 4-byte checksum, payload and 4-byte
     * payload length, reading the length from the end first. It then rebuilds the signed data
     * around the key's signing hash and tries the signature against each OK-status public key
     * until one verifies. A 100-byte blob with payload length 20 has the length at 96-99, the
     * payload at 76-95, the checksum at 72-75 and a 71-byte signature at 1-71.
     */
    @JvmStatic
    fun verifySignature(context: Context, key: String, signature: String): Boolean {
        // Malformed Base64 (IllegalArgumentException) and out-of-range copies from a short blob
        // are not caught here and reach the caller; verifyAndExtractKeyParts catches them.
        val decode: ByteArray = java.util.Base64.getDecoder().decode(signature)
        val versionBytes = byteArrayOf(decode[0])
        val signTypeBytes = byteArrayOf(8)
        val lengthBytes = ByteArray(4)
        java.lang.System.arraycopy(
            decode,
            decode.size - 4,
            lengthBytes,
            0,
            4
        )
        val payloadLength = ByteUtil2.bytesToInt(lengthBytes)
        val payload = ByteArray(payloadLength)
        java.lang.System.arraycopy(
            decode,
            decode.size - payloadLength - 4,
            payload,
            0,
            payloadLength
        )
        val checksumBytes = ByteArray(4)
        java.lang.System.arraycopy(
            decode,
            decode.size - payloadLength - 8,
            checksumBytes,
            0,
            4
        )
        val signatureBytes = ByteArray(decode.size - payloadLength - 9)
        java.lang.System.arraycopy(
            decode,
            1,
            signatureBytes,
            0,
            decode.size - payloadLength - 9
        )
        // Colons are removed from the signing hash before HashUtils.hashWithSalt combines it with
        // the key.
        var shh: String =
            SdpUtils.getSigningHash(context, "SHA1", key)
        if (shh.contains(":")) {
            shh = shh.replace(":", "")
        }
        val fileHash: String = HashUtils.hashWithSalt(key, shh)
        val fileHashBytes: ByteArray =
            fileHash.toByteArray(StandardCharsets.UTF_8)
        // version | sign type | file hash | checksum | payload | little-endian payload length
        val verifyData = ByteArray(fileHashBytes.size + payloadLength + 10)
        java.lang.System.arraycopy(versionBytes, 0, verifyData, 0, 1)
        java.lang.System.arraycopy(signTypeBytes, 0, verifyData, 1, 1)
        java.lang.System.arraycopy(
            fileHashBytes,
            0,
            verifyData,
            2,
            fileHashBytes.size
        )
        java.lang.System.arraycopy(
            checksumBytes,
            0,
            verifyData,
            fileHashBytes.size + 2,
            4
        )
        java.lang.System.arraycopy(
            payload,
            0,
            verifyData,
            fileHashBytes.size + 6,
            payloadLength
        )
        // The length is written low byte first; 20 becomes 14 00 00 00.
        java.lang.System.arraycopy(
            byteArrayOf(
                (payloadLength and 255).toByte(),
                (payloadLength shr 8 and 255).toByte(),
                (payloadLength shr 16 and 255).toByte(),
                (payloadLength shr 24 and 255).toByte()
            ),
            0,
            verifyData,
            fileHashBytes.size + payloadLength + 6,
            4
        )
        // Only the three listed exceptions are caught. Any of them ends the key loop, so later
        // keys are not tried and the method returns false.
        var res = false
        try {
            val verifyInstance: Signature =
                Signature.getInstance("SHA256withECDSA")
            val keyList: ArrayList<*> =
                SdpUtils.createPublicKeys()
            for (i in keyList.indices) {
                // Entries are cast to PublicKeyEntry. Keys whose status is not exactly OK are
                // skipped.
                if ("OK" == (keyList[i] as PublicKeyEntry).status) {
                    res = SdpUtils.verifyEcSignature(
                        (keyList[i] as PublicKeyEntry).publicKey, verifyInstance, verifyData, signatureBytes
                    )
                    if (res) {
                        break
                    }
                }
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            SecurityLog.log("Verify signing get an exception is " + e.message)
        } catch (e: SignatureException) {
            e.printStackTrace()
            SecurityLog.log("Verify signing get an exception is " + e.message)
        } catch (e: InvalidKeyException) {
            e.printStackTrace()
            SecurityLog.log("Verify signing get an exception is " + e.message)
        }
        return res
    }

    /**
     * Adds a[0..count-1] into target[offset..offset+count-1] with the same Long carry as addWords.
     * Returns the carry out, 0 or 1, and does not carry it past the window.
     */
    @JvmStatic
    fun addWordsAtOffset(
        count: Int,
        offset: Int,
        a: IntArray,
        target: IntArray
    ): Int {
        var sum: Long = 0
        for (i in 0 until count) {
            sum += (a[i].toLong() and 4294967295L) + (target[offset + i].toLong() and 4294967295L)
            target[offset + i] = sum.toInt()
            sum = sum ushr 32
        }
        return sum.toInt()
    }

    /**
     * Computes only the borrow of a - b over count unsigned words and stores nothing. The result
     * is -1 when a < b and 0 otherwise. a = [0, 1] and b = [1, 0] give 0, because 2^32 - 1 is not
     * negative.
     */
    @JvmStatic
    fun subtractWordsBorrow(count: Int, a: IntArray, b: IntArray): Int {
        var borrow = 0L
        for (i in 0 until count) {
            borrow += (a[i].toLong() and 4294967295L) - (b[i].toLong() and 4294967295L)
            borrow = borrow shr 32
        }
        return borrow.toInt()
    }

    /**
     * Adds operand to words[index]. On overflow, incrementWithCarry ripples a 1 upward, and the
     * carry out of the top word is dropped.
     */
    @JvmStatic
    fun addWordAtIndex(length: Int, words: IntArray, operand: Int, index: Int) {
        var sum: Long = (operand.toLong() and 4294967295L) + (words[index].toLong() and 4294967295L)
        words[index] = sum.toInt()
        if (sum ushr 32 != 0L) {
            incrementWithCarry(length, index + 1, words)
        }
    }

    /**
     * Builds the list of enabled providers for serviceClass, sorted by priority.
     */
    @JvmStatic
    fun loadServices(
        serviceClass: Class<Any>,
        serviceClassList: MutableList<Class<*>>,
        classLoader: ClassLoader?,
        accessor: GrpcChannelHelper
    ): MutableList<Any> {
        // on Android the hard-coded classes are used, elsewhere the ServiceLoader
        var candidates: MutableIterable<Any>? = null
        try {
            // Loading android.app.Application without initialising it only probes for the Android
            // runtime. If it loads, candidates stays null and the listed classes are instantiated
            // directly.
            Class.forName("android.app.Application", false, classLoader)
        } catch (ignored: java.lang.Exception) {
            val serviceLoader = ServiceLoader.load(serviceClass, classLoader)
            // If the given loader finds nothing, the lookup falls back to ServiceLoader.load with
            // the thread context class loader.
            candidates =
                if (serviceLoader.iterator().hasNext()) serviceLoader else ServiceLoader.load(
                    serviceClass
                )
        }
        if (candidates == null) {
            val hardcodedList = java.util.ArrayList<Any>()
            for (candidateClass in serviceClassList) {
                var item: Any? = null
                try {
                    // Classes that are not subtypes of serviceClass are skipped silently. Any
                    // constructor failure aborts the whole load with ServiceConfigurationError.
                    item = candidateClass.asSubclass(serviceClass).getConstructor().newInstance()
                } catch (ignored: java.lang.ClassCastException) {
                } catch (throwable: Throwable) {
                    throw ServiceConfigurationError(
                        java.lang.String.format(
                            "Provider %s could not be instantiated %s",
                            candidateClass.getName(),
                            throwable
                        ), throwable
                    )
                }
                if (item == null) {
                    continue
                }
                hardcodedList.add(item)
            }
            candidates = hardcodedList
        }
        val enabledList = java.util.ArrayList<Any>()
        for (element: Any in candidates) {
            var isEnabled: Boolean
            // Mode 9 expects every candidate to be a SpecialProvider and any other mode a
            // DefaultProvider; a candidate of the other type throws ClassCastException.
            isEnabled =
                when (accessor.mode) {
                    9 -> (element as SpecialProvider).isEnabled()
                    else -> (element as DefaultProvider).isEnabled()
                }
            if (isEnabled) {
                enabledList.add(element)
            }
        }
        // Sorted in the reverse of PriorityComparator's order and returned as a read-only list.
        Collections.sort(enabledList, Collections.reverseOrder(PriorityComparator(accessor, 5)))
        return Collections.unmodifiableList(enabledList)
    }

    /**
     * Adds operand to words[0] and returns the carry out of words[length - 1], 0 or 1.
     * incrementWithCarry is called only when words[0] overflows.
     */
    @JvmStatic
    fun addIntToFirstWord(
        length: Int,
        operand: Int,
        words: IntArray
    ): Int {
        var sum: Long =
            (operand.toLong() and 4294967295L) + (words[0].toLong() and 4294967295L)
        words[0] = sum.toInt()
        return if (sum ushr 32 != 0L) incrementWithCarry(length, 1, words) else 0
    }

    /**
     * Initial capacity for a hash map meant to hold n entries: n + 1 below 3, n / 0.75 + 1 up to
     * 2^30, then Int.MAX_VALUE. n = 12 gives 17, and 17 × 0.75 = 12.75 keeps 12 entries under a
     * 0.75 load factor. A negative n is returned unchanged.
     */
    @JvmStatic
    fun hashCapacityFor(n: Int): Int {
        if (n >= 0) {
            return if (n < 3) {
                n + 1
            } else if (n < 1073741824) {
                (n / 0.75f + 1.0f).toInt()
            } else Int.MAX_VALUE
        }
        return n
    }

    /**
     * Writes type=value for one attribute. The type is the symbol from attrTable when present,
     * else the dotted OID. The value is escaped by toRfc2253String.
     */
    @JvmStatic
    fun appendAttribute(
        buf: StringBuffer,
        typeAndValue: org.bouncycastle.asn1.x500.AttributeTypeAndValue,
        attrTable: Hashtable<Any?, Any?>
    ) {
        val sym = attrTable[typeAndValue.type] as String?
        if (sym != null) {
            buf.append(sym)
        } else {
            buf.append(typeAndValue.type.id)
        }
        buf.append('=')
        buf.append(toRfc2253String(typeAndValue.value))
    }

    /**
     * Immutable one-entry map from the pair's first and second; Collections.singletonMap accepts
     * null for either.
     */
    @JvmStatic
    fun pairToSingletonMap(pair: Pair<*, *>): Map<*, *> {
        return java.util.Collections.singletonMap(pair.first, pair.second)
    }

    /**
     * Failures in the ECDH agreement, in Mac lookup and in the expansion are all rethrown as
     * CipherOperationException.
     */
    @JvmStatic
    fun deriveHkdfKey(privateKey: PrivateKey, publicKey: PublicKey): ByteArray {
        // HKDF-SHA256 over the ECDH secret, all-zero salt, empty info, 32-byte output
        val sharedSecret = try {
            val keyAgreement = KeyAgreement.getInstance("ECDH")
            keyAgreement.init(privateKey)
            keyAgreement.doPhase(publicKey, true)
            keyAgreement.generateSecret()!!
        } catch (e: Exception) {
            throw CipherOperationException(e)
        }
        val salt = ByteArray(32)
        Arrays.fill(salt, 0.toByte())
        val charset = StandardCharsets.UTF_8
        var bytes: ByteArray? = "".toByteArray(charset)
        if (bytes == null) {
            bytes = "".toByteArray(charset)
        }
        val mac = try {
            Mac.getInstance("HmacSHA256")
        } catch (e: Exception) {
            throw CipherOperationException(e)
        }
        if (32 > mac.getMacLength() * 255) {
            throw CipherOperationException("keyLen is too large or negative")
        }
        try {
            mac.init(SecretKeySpec(salt, "HmacSHA256"))
            // Extract step: the pseudo-random key is the HMAC of the shared secret, keyed with the
            // salt.
            val pseudoRandomKey = mac.doFinal(sharedSecret)
            val okm = ByteArray(32)
            mac.init(SecretKeySpec(pseudoRandomKey, "HmacSHA256"))
            var macBytes = ByteArray(0)
            var offset = 0
            var counter = 1
            // Expand step: each block is the HMAC, under the pseudo-random key, of the previous
            // block, the info bytes and a counter byte starting at 1. HmacSHA256 gives 32 bytes
            // per block, so the first block already reaches 32 and the loop breaks at once. The
            // copy after the loop then takes 32 - 0 = 32 bytes of that block.
            while (true) {
                mac.update(macBytes)
                mac.update(bytes)
                mac.update(counter.toByte())
                macBytes = mac.doFinal()
                if (macBytes.size + offset >= 32) {
                    break
                }
                java.lang.System.arraycopy(macBytes, 0, okm, offset, macBytes.size)
                offset += macBytes.size
                counter++
            }
            java.lang.System.arraycopy(macBytes, 0, okm, offset, 32 - offset)
            return okm
        } catch (e: Exception) {
            throw CipherOperationException(e)
        }
    }

    /**
     * With no values, the initial value comes back unchanged.
     */
    @JvmStatic
    fun minOfValues(initial: Int, vararg values: Int): Int {
        var min = initial
        for (value in values) {
            min = java.lang.Math.min(min, value)
        }
        return min
    }

    /**
     * Adds a tanh curve of level to base, with scale = size × 0.3731. The offset approaches ±scale
     * but never passes it. For size 100 and level 30, scale is 37.31 and the argument is 30 / 1.5
     * × 2.5 / 33.58 ≈ 1.49. tanh of that is about 0.90, so the offset is 33 after truncation.
     */
    @JvmStatic
    fun computeTanhOffset(base: Int, level: Int, size: Int): Int {
        val scale: Float = size * 0.3731f
        return base + (Math.tanh((level / 1.5f * 2.5f / (scale * 0.9f)).toDouble()) * scale).toInt()
    }

    /**
     * The reverse of filterEntryByKey: a matching key leaves EmptyCoroutineContext, and any other
     * key leaves the element in place, as Element.minusKey does.
     */
    @JvmStatic
    fun getEntryOrEmpty(
        element: kotlin.coroutines.CoroutineContext.Element,
        key: kotlin.coroutines.CoroutineContext.Key<*>
    ): kotlin.coroutines.CoroutineContext {
        return if (element.key == key) kotlin.coroutines.EmptyCoroutineContext else element
    }

    /**
     * Linear fade from 0.4 × amount at offset 0 down to 0 once |offset| reaches size. Amount 100,
     * offset 25 and size 100 give 0.75 × 100 / 5 × 2 = 30.
     */
    @JvmStatic
    fun computeFadeAmount(amount: Int, offset: Int, size: Int): Int {
        return ((1.0f - Math.min(Math.abs(offset) * 1.0f / size, 1.0f)) * amount / 5.0f * 2.0f).toInt()
    }

    /**
     * Both inputs are split into 60-bit limbs by expandFieldElement. The limb products collect in
     * tt as eight 60-bit coefficients, the closing shifts repack these into eight 64-bit words,
     * and reduceField folds them into out. u is the one lookup table shared by every
     * multiplyWithTable call, and its entry 0 stays zero throughout.
     */
    @JvmStatic
    fun multiplyField(x: LongArray, y: LongArray, out: LongArray) {
        // Karatsuba-style carry-less multiplication on 60-bit limbs
        val tt = LongArray(8)
        val a = LongArray(4)
        val b = LongArray(4)
        expandFieldElement(x, a)
        expandFieldElement(y, b)
        val u = LongArray(8)
        multiplyWithTable(u, a.get(0).toLong(), b.get(0).toLong(), tt, 0)
        multiplyWithTable(u, a.get(1).toLong(), b.get(1).toLong(), tt, 1)
        multiplyWithTable(u, a.get(2).toLong(), b.get(2).toLong(), tt, 2)
        multiplyWithTable(u, a.get(3).toLong(), b.get(3).toLong(), tt, 3)
        // XORs each slot with the one below it, going top down so each step uses the old lower
        // value. The cross products added next land on these partial sums.
        var i = 5
        while (i > 0) {
            (tt.get(i) xor tt.get(i - 1)).also { tt.set(i, it) }
            i--
        }
        multiplyWithTable(
            u,
            (a.get(0) xor a.get(1)).toLong(),
            (b.get(0) xor b.get(1)).toLong(),
            tt,
            1
        )
        multiplyWithTable(
            u,
            (a.get(2) xor a.get(3)).toLong(),
            (b.get(2) xor b.get(3)).toLong(),
            tt,
            3
        )
        // The same top-down step with a stride of two slots, combining the two halves before the
        // last middle product.
        var i2 = 7
        while (i2 > 1) {
            (tt.get(i2) xor tt.get(i2 - 2)).also { tt.set(i2, it) }
            i2--
        }
        val v2 = (a.get(0) xor a.get(2)).toLong()
        val v3 = (a.get(1) xor a.get(3)).toLong()
        val w2 = (b.get(0) xor b.get(2)).toLong()
        val w3 = (b.get(1) xor b.get(3)).toLong()
        multiplyWithTable(u, v2 xor v3, w2 xor w3, tt, 3)
        val z = LongArray(3)
        multiplyWithTable(u, v2, w2, z, 0)
        multiplyWithTable(u, v3, w3, z, 1)
        // z holds the products of the XORed halves, v2·w2 in z[0..1] and v3·w3 in z[1..2]; they
        // are XORed into slots 2 to 5.
        val z0: Long = z.get(0)
        val z1: Long = z.get(1)
        val z2: Long = z.get(2)
        (tt.get(2) xor z0).also {
            tt.set(2, it)
        }
        (tt.get(3) xor (z0 xor z1)).also {
            tt.set(3, it)
        }
        (tt.get(4) xor (z1 xor z2)).also {
            tt.set(4, it)
        }
        (tt.get(5) xor z2).also {
            tt.set(5, it)
        }
        // Repacking: limb k starts at bit 60k, so word w takes limb w shifted right by 4w and limb
        // w + 1 shifted left by 60 - 4w. Word 1, for example, is limb 1 >>> 4 XOR limb 2 << 56.
        val t0 = tt.get(0)
        val t1 = tt.get(1)
        val t6 = tt.get(6)
        val t7 = tt.get(7)
        (t0 xor (t1 shl 60)).also {
            tt.set(0, it)
        }
        (t1.ushr(4) xor (tt.get(2) shl 56)).also {
            tt.set(1, it)
        }
        (tt.get(2).ushr(8) xor (tt.get(3) shl 52)).also {
            tt.set(2, it)
        }
        (tt.get(3).ushr(12) xor (tt.get(4) shl 48)).also {
            tt.set(3, it)
        }
        (tt.get(4).ushr(16) xor (tt.get(5) shl 44)).also {
            tt.set(4, it)
        }
        (tt.get(5).ushr(20) xor (t6 shl 40)).also {
            tt.set(5, it)
        }
        (tt.get(6).ushr(24) xor (t7 shl 36)).also {
            tt.set(6, it)
        }
        tt.get(7).ushr(28).also {
            tt.set(7, it)
        }
        reduceField(tt, out)
    }

    /**
     * Normalises a value for comparison. It starts from toRfc2253String's output, decoding a #hex
     * form back to text when the DER object is a string type. The result is then lowercased,
     * leading and trailing backslash-space pairs are removed, and runs of spaces become one. An
     * escaped form \ Ab  C\  (with two inner spaces) becomes ab c.
     */
    @JvmStatic
    fun canonicalDnString(value: org.bouncycastle.asn1.ASN1Encodable): String {
        var rv = toRfc2253String(value)
        val length = rv.length
        if (length > 0 && rv[0] == '#') {
            val octs: ByteArray
            try {
                // decodeStrict reads the hex after the '#'. A DecoderException passes through
                // unchanged, and any other failure is wrapped in IllegalArgumentException.
                octs = org.bouncycastle.util.encoders.Hex.decodeStrict(rv, 1, rv.length - 1)
            } catch (e: Exception) {
                throw if (e is DecoderException) e else IllegalArgumentException("exception decoding Hex string: " + e.message, e)
            }
            val o: org.bouncycastle.asn1.ASN1Primitive
            try {
                o = org.bouncycastle.asn1.ASN1Primitive.fromByteArray(octs)
            } catch (e: IOException) {
                throw IllegalStateException("unknown encoding in name: $e")
            }
            // A DER object that is not a string type keeps its #hex text, which is then only
            // lowercased.
            if (o is org.bouncycastle.asn1.ASN1String) {
                rv = o.getString()
            }
        }
        rv = org.bouncycastle.util.Strings.toLowerCase(rv)
        val len = rv.length
        if (len >= 2) {
            val hi = len - 1
            var beg = 0
            // beg < hi keeps the pair check inside the string.
            while (beg < hi && rv[beg] == '\\' && rv[beg + 1] == ' ') {
                beg += 2
            }
            var end = hi
            // end > beg + 1 stops the trailing strip from reaching into the pairs already removed
            // at the front.
            while (end > beg + 1 && rv[end - 1] == '\\' && rv[end] == ' ') {
                end -= 2
            }
            if (beg > 0 || end < hi) {
                rv = rv.substring(beg, end + 1)
            }
            if (rv.indexOf("  ") >= 0) {
                val sb = java.lang.StringBuffer()
                var lastChar = rv[0]
                sb.append(lastChar)
                for (idx in 1 until rv.length) {
                    val nextChar = rv[idx]
                    // A char is appended unless both it and the last kept char are spaces, so a
                    // run of n spaces leaves one.
                    if (lastChar != ' ' || nextChar != ' ') {
                        lastChar = nextChar
                        sb.append(lastChar)
                    }
                }
                rv = sb.toString()
            }
        }
        return rv
    }

    /**
     * Takes the next token and requires that more tokens remain exactly when hasMore is true. So
     * the name, read with true, must be followed by a value, and the value, read with false, must
     * be the last token. A missing (null) token or a surplus token throws
     * IllegalArgumentException.
     */
    @JvmStatic
    fun readDirectoryValue(tokenizer: org.bouncycastle.asn1.x500.style.X500NameTokenizer, hasMore: Boolean): String {
        val value = tokenizer.nextToken()
        if (value == null || tokenizer.hasMoreTokens() != hasMore) {
            throw IllegalArgumentException("badly formatted directory string")
        }
        return value
    }

    /**
     * Accepts only context-specific tags (class 128). Any other class throws IllegalStateException
     * naming the class found, with the same labels formatAsn1TagName uses.
     */
    @JvmStatic
    fun checkContextTag(tagged: org.bouncycastle.asn1.ASN1TaggedObject) {
        val tagClass: Int = tagged.tagClass
        if (tagClass != 128) {
            val found = when (tagClass) {
                64 -> "APPLICATION"
                128 -> "CONTEXT"
                192 -> "PRIVATE"
                else -> "UNIVERSAL"
            }
            throw IllegalStateException("Expected " + "CONTEXT" + " tag but found " + found)
        }
    }

    @JvmStatic
    fun walkToRootParent(
        view: View,
        editorInfo: EditorInfo,
        inputConnection: InputConnection?
    ) {
        if (inputConnection != null && editorInfo.hintText == null) {
            var parent: ViewParent? = view.getParent()
            while (parent is View) {
                parent = parent.getParent()
            }
        }
    }

    /**
     * API level 28 (Android 9) and above; applyShadow, resetShadow and setElevationToView choose
     * their path from this.
     */
    @JvmStatic
    fun isShadowOsSupported(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
    }

    /**
     * When Wi-Fi Direct is unavailable, the dialog is shown and callback is passed on wrapped in a
     * CallbackAdapter with 14. Otherwise the callback is accepted at once, and a null callback
     * means nothing happens.
     */
    @JvmStatic
    fun showDialogOrCallback(
        context: Context, action: String?, callback: DialogCallback?
    ) {
        if (DeviceUtil.isWifiDirectUnavailable(context)) {
            PadConnectLog.logDebug("ConnectPadUtil", "never show and show dialog")
            DialogUtils.showAnyDialog(context, action, CallbackAdapter(callback, 14))
        } else if (callback != null) {
            callback.onAccepted()
        }
    }

    /**
     * Returns 0 when granted and -1 when the permission itself is denied or no package is found
     * for the uid. Returns -2 when the permission is held but the app-op mode is not 0 (allowed).
     * A permission with no matching app-op counts as granted once the first check passes.
     */
    @JvmStatic
    fun checkPermissionWithAppOps(context: Context, permission: String): Int {
        val callingPid = android.os.Process.myPid()
        val callingUid = android.os.Process.myUid()
        var packageName: String? = context.getPackageName()
        var result = context.checkPermission(permission, callingPid, callingUid)
        if (result == -1) {
            return -1
        }
        val op: String = androidx.core.app.AppOpsManagerCompat.permissionToOp(permission) ?: return 0
        if (packageName == null) {
            val packages = context.packageManager.getPackagesForUid(callingUid)
            if (packages == null || packages.size <= 0) {
                return -1
            }
            packageName = packages[0]
        }
        var operMode: Int
        // For this app's own package, the op is checked for the Binder calling uid and, if that is
        // allowed, again for this uid with opPackageName. A different package name takes the
        // noteProxyOpNoThrow path.
        if (android.os.Process.myUid() == callingUid
            && context.packageName == packageName
        ) {
            val appOpsManager: AppOpsManager = context.getSystemService(AppOpsManager::class.java)!!
            operMode = appOpsManager.checkOpNoThrow(op, Binder.getCallingUid(), packageName)
            if (operMode == 0) {
                operMode = appOpsManager.checkOpNoThrow(
                    op,
                    callingUid,
                    context.opPackageName
                )
            }
        } else {
            operMode = context.getSystemService(
                AppOpsManager::class.java
            )!!.noteProxyOpNoThrow(op, packageName)
        }
        return if (operMode != 0) {
            -2
        } else 0
    }

    /**
     * Where isFeatureUnsupported is true, the strengthen dialog is shown with a MultiHolder
     * carrying context, action, callback and 26. Other devices go on to showDialogOrCallback,
     * which may still skip the dialog.
     */
    @JvmStatic
    fun showConnectDialog(
        context: Context, action: String?, callback: DialogCallback?
    ) {
        if (DeviceUtil.isFeatureUnsupported(context)) {
            DialogUtils.showStrengthenDialog(
                context,
                MultiHolder(context, action, callback, 26), null
            )
        } else {
            showDialogOrCallback(context, action, callback)
        }
    }

    /**
     * On success, returns three arrays: [1], the payload and the 4-byte checksum, cut from the
     * positions verifySignature used. A failed check or any exception returns a one-element array
     * holding [0]. Callers must check element 0 and the array size before reading indices 1 and 2.
     */
    @JvmStatic
    fun verifyAndExtractKeyParts(
        context: Context, key: String, signature: String
    ): Array<ByteArray?> {
        val failResult = arrayOf<ByteArray?>(byteArrayOf(0))
        return try {
            if (verifySignature(context, key, signature)) {
                val resultArray: Array<ByteArray?> = arrayOfNulls(3)
                resultArray[0] = byteArrayOf(1)
                var decode: ByteArray =
                    java.util.Base64.getDecoder().decode(signature)
                val tmpSigLenBytes = ByteArray(4)
                java.lang.System.arraycopy(
                    decode,
                    decode.size - 4,
                    tmpSigLenBytes,
                    0,
                    4
                )
                val tmpSigLenValue: Int = ByteUtil2.bytesToInt(tmpSigLenBytes)
                var tmpSigByte = ByteArray(tmpSigLenValue)
                java.lang.System.arraycopy(
                    decode, decode.size - tmpSigLenValue - 4, tmpSigByte, 0, tmpSigLenValue
                )
                resultArray[1] = tmpSigByte
                decode = java.util.Base64.getDecoder().decode(signature)
                tmpSigByte = ByteArray(4)
                java.lang.System.arraycopy(
                    decode,
                    decode.size - 4,
                    tmpSigByte,
                    0,
                    4
                )
                val tmpSigLenValue2 = ByteUtil2.bytesToInt(tmpSigByte)
                tmpSigByte = ByteArray(4)
                java.lang.System.arraycopy(
                    decode,
                    decode.size - tmpSigLenValue2 - 8,
                    tmpSigByte,
                    0,
                    4
                )
                resultArray[2] = tmpSigByte
                resultArray
            } else {
                if (SecurityLog.enabled) {
                    Log.i("AppPlatform.Shield", "Signature verify failed.")
                }
                failResult
            }
        } catch (e: java.lang.Exception) {
            SecurityLog.log("Check key get exception " + e.message)
            failResult
        }
    }

    /**
     * Does nothing unless Wi-Fi is on. It marks the pad as supporting P2P on the shared
     * LinkManager. It then posts CloseWindowTask(8) while a cast occupies the connection, or
     * CloseWindowTask(9) if the phone also supports P2P; with neither, no task is posted.
     */
    @JvmStatic
    fun openWlanAndP2pConnect(
        context: Context, action: String
    ) {
        if (DeviceUtil.isWifiEnabled(context)) {
            PadConnectLog.logDebug(
                "ConnectPadUtil",
                "openWlanAndStartP2PConnect actionType $action"
            )
            // Only the material-flow action first publishes a Wi-Fi and hotspot status check.
            if (action == "P2P_CONNECT_BY_MATERIAL_FLOW") {
                DbsPublisherManager.getInstance().publishCheckWifiAndApStatus()
            }
            val instance: LinkManager = LinkManagerHolder.linkManagerInstance
            instance.padSupportP2pConnect = true
            StringLogHelper.appendBoolAndLog(
                StringBuilder("mPhoneSupportP2pConnect : "),
                instance.phoneSupportP2pConnect,
                "ConnectPadUtil"
            )
            if (ConnectPadState.occupyCast) {
                HandlerThreadManager.getInstance().post(CloseWindowTask(8))
            } else if (instance.phoneSupportP2pConnect) {
                HandlerThreadManager.getInstance().post(CloseWindowTask(9))
            }
        }
    }

    /**
     * min is not checked against max. With min above max, a value below min returns min and any
     * other value returns max.
     */
    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * Runs the query on the writable database. It must be called off the main thread and outside a
     * suspending transaction, or the asserts throw. With maybeCopy, a windowed cursor whose window
     * holds fewer rows than the full result is copied into an in-memory MatrixCursor and the
     * original is closed. Otherwise the original cursor is returned.
     */
    @JvmStatic
    fun queryCopyCursor(
        db: androidx.room.RoomDatabase, sqLiteQuery: androidx.sqlite.db.SupportSQLiteQuery, maybeCopy: Boolean
    ): Cursor {
        db.assertNotMainThread()
        db.assertNotSuspendingTransaction()
        val cursor: Cursor = db.openHelper.writableDatabase.query(sqLiteQuery)
        if (maybeCopy && cursor is AbstractWindowedCursor) {
            val abstractWindowedCursor: AbstractWindowedCursor =
                cursor as AbstractWindowedCursor
            // copy into memory when the window does not hold every row
            val rowsNum =
                if (abstractWindowedCursor.hasWindow()) abstractWindowedCursor.getWindow()
                    .getNumRows() else abstractWindowedCursor.getCount()
            if (rowsNum < abstractWindowedCursor.getCount()) {
                try {
                    val matrixCursor = MatrixCursor(
                        abstractWindowedCursor.getColumnNames(),
                        abstractWindowedCursor.getCount()
                    )
                    while (abstractWindowedCursor.moveToNext()) {
                        val row: Array<Any?> =
                            kotlin.arrayOfNulls(abstractWindowedCursor.getColumnCount())
                        for (i2 in row.indices) {
                            val type: Int = abstractWindowedCursor.getType(i2)
                            // Column types follow Cursor's FIELD_TYPE_NULL (0), INTEGER (1), FLOAT
                            // (2), STRING (3) and BLOB (4). Any other type throws, and finally
                            // still closes the source cursor.
                            row[i2] = when (type) {
                                0 -> null
                                1 -> abstractWindowedCursor.getLong(i2)
                                2 -> abstractWindowedCursor.getDouble(i2)
                                3 -> abstractWindowedCursor.getString(i2)
                                4 -> abstractWindowedCursor.getBlob(i2)
                                else -> throw kotlin.IllegalStateException()
                            }
                        }
                        matrixCursor.addRow(row)
                    }
                    return matrixCursor
                } finally {
                    abstractWindowedCursor.close()
                }
            }
        }
        return cursor
    }

    /**
     * Same order of tests as clampFloat, also without a range check.
     */
    @JvmStatic
    fun clampInt(
        value: Int,
        min: Int,
        max: Int
    ): Int {
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * Reduces an 8-word carry-less product to 4 words, with 47 bits kept in the top word, so
     * results are below 2^239. Words 7 down to 4 are folded into lower words with shift pairs of
     * 17 and 47 (17 + 47 = 64), so each high word lands at two places. y3, the bits of word 3 from
     * 47 up (bit 239 and above), is folded once more into bit 0 and, shifted by 30 within word 2,
     * into bit 158.
     */
    @JvmStatic
    fun reduceField(xx: LongArray, z: LongArray) {
        val x0 = xx[0]
        val x1 = xx[1]
        val x2 = xx[2]
        val x3 = xx[3]
        val x4 = xx[4]
        val x5 = xx[5]
        val x6 = xx[6]
        val x7 = xx[7]
        val u6 = x6.xor(x7.ushr(17))
        val u5 = x5.xor(x7.shl(47)).xor(u6.ushr(17))
        val u4 = x4.xor(x7.ushr(47))
            .xor(u6.shl(47)).xor(u5.ushr(17))
        val u3 = x3.xor(x7.shl(17))
            .xor(u6.ushr(47)).xor(u5.shl(47)).xor(u4.ushr(17))
        val y3 = u3.ushr(47)
        z[0] = (x0 xor (u4 shl 17)) xor y3
        z[1] = (x1 xor (u5 shl 17)) xor (u4.ushr(47))
        z[2] = (y3 shl 30) xor (x2 xor (u6 shl 17) xor (u5 ushr 47) xor (u4 shl 47))
        // Keeps the low 47 bits of word 3; the bits above were moved out through y3.
        z[3] = u3 and 140737488355327L
    }

    /**
     * From API 28, clears the shadow through applyShadow with zero elevation and colour and -1 for
     * blur. Below that, only sets the spot colour to transparent and the elevation to 0.
     */
    @JvmStatic
    fun resetShadow(view: View?) {
        if (isShadowOsSupported()) {
            applyShadow(view, 0, 0, 0, 0, 0, -1)
        } else if (view != null) {
            view.outlineSpotShadowColor = Color.TRANSPARENT
            view.elevation = 0f
        }
    }

    /**
     * Same OS gate as getClipboardData. Sends removePrimaryClipChangedListener with this app's
     * package name under packagename, and reports nothing to the caller either way.
     */
    @JvmStatic
    fun removePrimaryClipListener() {
        if (OplusBuild.getOplusOSVERSION() < 22) {
            throw UnSupportedOsVersionException()
        }
        var request =
            RequestBuilder(12)
        request.componentName = "android.content.ClipboardManager"
        request.actionName = "removePrimaryClipChangedListener"
        (request.params as Bundle)
            .putString("packagename", "com.oplus.padconnect")
        val response: Response =
            EponaRouter.newRequest(request.build()).execute()
        if (response.isSuccessful()) {
            response.bundle.getBoolean("result")
        }
    }

    /**
     * Unlike clampInt, an inverted range throws IllegalArgumentException before any comparison.
     */
    @JvmStatic
    fun clampLong(value: Long, min: Long, max: Long): Long {
        if (min > max) throw java.lang.IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $max is less than minimum $min."
        )
        return if (value < min) min else if (value > max) max else value
    }

    /**
     * If DeviceConnectActivity is already on top, it is told through a broadcast limited to this
     * package. Otherwise it is started with connect_state 6 and FLAG_ACTIVITY_NEW_TASK, needed
     * because the application context is not an Activity.
     */
    @JvmStatic
    fun sendConnectFailedBroadcast() {
        PadConnectLog.logDebug("ConnectPadUtil", "sendConnectFailedDialogMsg")
        // getTopActivity's result is compared with the flattened package/class name of
        // DeviceConnectActivity. A null or empty result takes the start path.
        val activityStr = SystemUtils.getTopActivity(PadConnectApplication.appContext)
        if (!TextUtils.isEmpty(activityStr)
            && activityStr == "com.oplus.padconnect/com.oplus.padconnect.cast.ui.DeviceConnectActivity"
        ) {
            val intent = Intent()
            intent.setAction("bd_scan_connect_failed_broadcast")
            intent.setPackage(PadConnectApplication.appContext.packageName)
            PadConnectApplication.appContext.sendBroadcast(intent)
        } else {
            val intent = Intent(
                PadConnectApplication.appContext,
                DeviceConnectActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("connect_state", 6)
            PadConnectApplication.appContext.startActivity(intent)
        }
    }

    /**
     * range.last is inclusive, so 12 clamped to 0..10 gives 10. An empty range such as 5..4
     * throws.
     */
    @JvmStatic
    fun clampLongToRange(value: Long, range: LongRange): Long {
        if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: $range.")
        var result = value
        if (result < range.first) {
            result = range.first
        } else if (result > range.last) {
            result = range.last
        }
        return result
    }

    /**
     * Writes 1 or 0 under smart_connection_app_transfer, then logs the new value.
     */
    @JvmStatic
    fun setAppRelayStatus(context: Context, enabled: Boolean) {
        if (enabled) {
            ContentSettings.putInt(context.contentResolver, "smart_connection_app_transfer", 1)
        } else {
            ContentSettings.putInt(context.contentResolver, "smart_connection_app_transfer", 0)
        }
        StringLogHelper.logBoolMessage(
            "setAppRelayStatus  status = ",
            enabled,
            "ConnectPadUtil"
        )
    }

    /**
     * The same reference, including both null, gives 0. null sorts before any value; otherwise
     * compareTo decides.
     */
    @JvmStatic
    fun <T> compareNullable(a: T?, b: T?): Int where T : Comparable<T> {
        if (a === b) return 0
        if (a == null) return -1
        if (b == null) return 1
        return a.compareTo(b)
    }

    /**
     * Writes 1 or 0 under senseless_connection_switch, then logs the new value.
     */
    @JvmStatic
    fun setAutoConnectStatus(context: Context, enabled: Boolean) {
        if (enabled) {
            ContentSettings.putInt(context.contentResolver, "senseless_connection_switch", 1)
        } else {
            ContentSettings.putInt(context.contentResolver, "senseless_connection_switch", 0)
        }
        StringLogHelper.logBoolMessage(
            "setAutoConnectStatus  status = ",
            enabled,
            "ConnectPadUtil"
        )
    }

    /**
     * Any char outside 0-9 and a-f is treated as A-F, so callers must pass only hex digits;
     * unescapeDnValue checks this first. Both 'c' and 'C' give 12.
     */
    @JvmStatic
    fun hexDigitValue(c: Char): Int {
        return if (c in '0'..'9') c - '0' else if (c in 'a'..'f') c - 'a' + 10 else c - 'A' + 10
    }

    /**
     * Writes 1 or 0 under smart_connection_clipboard_sync, then logs the new value.
     */
    @JvmStatic
    fun setClipboardSyncStatus(context: Context, enabled: Boolean) {
        if (enabled) {
            ContentSettings.putInt(context.contentResolver, "smart_connection_clipboard_sync", 1)
        } else {
            ContentSettings.putInt(context.contentResolver, "smart_connection_clipboard_sync", 0)
        }
        StringLogHelper.logBoolMessage(
            "setClipboardSynchronizeStatus  status = ",
            enabled,
            "ConnectPadUtil"
        )
    }

    /**
     * A fresh DefaultEngine when DefaultEngine.current is null, otherwise a new DialogHolder.
     */
    @JvmStatic
    fun createEngine(): Engine {
        return if (DefaultEngine.current == null) {
            DefaultEngine()
        } else DialogHolder()
    }

    /**
     * Stores the raw status under pad_connect_state, as setMirrorStatus does for pad_mirror_state.
     */
    @JvmStatic
    fun setConnectStatus(context: Context, status: Int) {
        PadConnectLog.logDebug("ConnectPadUtil", "setConnectStatus  status = $status")
        ContentSettings.putInt(context.contentResolver, "pad_connect_state", status)
    }

    /**
     * Unlike throwIfFailed, this does not unwrap InvocationTargetException from the reflective
     * call.
     */
    @JvmStatic
    fun wrapAsFailure(exception: Throwable): Any {
        // The failure value of kotlin.Result, made by the standard library's createFailure.
        return Class.forName("kotlin.ResultKt").getMethod("createFailure", Throwable::class.java)
            .invoke(null, exception)!!
    }

    /**
     * From API 28 the level picks a resource set. Levels 0 to 4 use the lv1 to lv5 colours and
     * light-source sizes; levels 0 to 2 share the default elevation, and 3 and 4 use their own.
     * Any other level changes nothing. Colours are black with alpha from the integer resource.
     * Below API 28 the level is ignored, and elevation and spotColor are applied directly.
     */
    @JvmStatic
    fun setElevationToView(
        view: View?,
        level: Int,
        elevation: Int,
        extra: Int,
        spotColor: Int
    ) {
        if (view == null) {
            CouiLogger.error("ShadowUtils", "setElevationToView view is null")
            return
        }
        if (isShadowOsSupported()) {
            val resources: Resources = view.context.resources
            val resourceId: Int = DimenRes.coui_shadow_elevation_default
            val defaultElevation: Int = resources.getDimensionPixelSize(resourceId)
            if (level == 0) {
                val resId: Int = IntegerRes.coui_shadow_color_lv1
                val lv1Color: Int =
                    Color.argb(resources.getInteger(resId), 0, 0, 0)
                val resId2: Int = DimenRes.coui_shadow_light_y_level1
                val lightSourceY: Int = resources.getDimensionPixelSize(resId2)
                val resId3: Int = DimenRes.coui_shadow_light_z_level1
                val lightSourceZ: Int =
                    resources.getDimensionPixelSize(resId3)
                val resId4: Int = DimenRes.coui_shadow_light_r_level1
                val lightSourceR: Int =
                    resources.getDimensionPixelSize(resId4)
                val resId5: Int = DimenRes.coui_shadow_blur_r_level1
                val blurR: Int = resources.getDimensionPixelSize(resId5)
                applyShadow(
                    view,
                    defaultElevation,
                    lv1Color,
                    lightSourceY,
                    lightSourceZ,
                    lightSourceR,
                    blurR
                )
            } else if (level == 1) {
                val resId6: Int = IntegerRes.coui_shadow_color_lv2
                val lv2Color: Int =
                    Color.argb(resources.getInteger(resId6), 0, 0, 0)
                val resId7: Int = DimenRes.coui_shadow_light_y_level2
                val lightSourceY2: Int = resources.getDimensionPixelSize(resId7)
                val resId8: Int = DimenRes.coui_shadow_light_z_level2
                val lightSourceZ2: Int =
                    resources.getDimensionPixelSize(resId8)
                val resId9: Int = DimenRes.coui_shadow_light_r_level2
                val lightSourceR2: Int =
                    resources.getDimensionPixelSize(resId9)
                val resId10: Int = DimenRes.coui_shadow_blur_r_level2
                val blurR2: Int =
                    resources.getDimensionPixelSize(resId10)
                applyShadow(
                    view,
                    defaultElevation,
                    lv2Color,
                    lightSourceY2,
                    lightSourceZ2,
                    lightSourceR2,
                    blurR2
                )
            } else if (level == 2) {
                val resId11: Int = IntegerRes.coui_shadow_color_lv3
                val lv3Color: Int =
                    Color.argb(resources.getInteger(resId11), 0, 0, 0)
                val resId12: Int = DimenRes.coui_shadow_light_y_level3
                val lightSourceY3: Int = resources.getDimensionPixelSize(resId12)
                val resId13: Int = DimenRes.coui_shadow_light_z_level3
                val lightSourceZ3: Int =
                    resources.getDimensionPixelSize(resId13)
                val resId14: Int = DimenRes.coui_shadow_light_r_level3
                val lightSourceR3: Int =
                    resources.getDimensionPixelSize(resId14)
                val resId15: Int = DimenRes.coui_shadow_blur_r_level3
                val blurR3: Int =
                    resources.getDimensionPixelSize(resId15)
                applyShadow(
                    view,
                    defaultElevation,
                    lv3Color,
                    lightSourceY3,
                    lightSourceZ3,
                    lightSourceR3,
                    blurR3
                )
            } else if (level == 3) {
                val resId16: Int = DimenRes.coui_shadow_elevation_four
                val lv4Elevation: Int =
                    resources.getDimensionPixelSize(resId16)
                val resId17: Int = IntegerRes.coui_shadow_color_lv4
                val lv4Color: Int =
                    Color.argb(resources.getInteger(resId17), 0, 0, 0)
                val resId18: Int = DimenRes.coui_shadow_light_y_level4
                val lightSourceY4: Int = resources.getDimensionPixelSize(resId18)
                val resId19: Int = DimenRes.coui_shadow_light_z_level4
                val lightSourceZ4: Int =
                    resources.getDimensionPixelSize(resId19)
                val resId20: Int = DimenRes.coui_shadow_light_r_level4
                val lightSourceR4: Int =
                    resources.getDimensionPixelSize(resId20)
                val resId21: Int = DimenRes.coui_shadow_blur_r_level4
                val blurR4: Int =
                    resources.getDimensionPixelSize(resId21)
                applyShadow(
                    view,
                    lv4Elevation,
                    lv4Color,
                    lightSourceY4,
                    lightSourceZ4,
                    lightSourceR4,
                    blurR4
                )
            } else if (level == 4) {
                val resId22: Int = DimenRes.coui_shadow_elevation_five
                val lv5Elevation: Int =
                    resources.getDimensionPixelSize(resId22)
                val resId23: Int = IntegerRes.coui_shadow_color_lv5
                val lv5Color: Int =
                    Color.argb(resources.getInteger(resId23), 0, 0, 0)
                val resId24: Int = DimenRes.coui_shadow_light_y_level5
                val lightSourceY5: Int = resources.getDimensionPixelSize(resId24)
                val resId25: Int = DimenRes.coui_shadow_light_z_level5
                val lightSourceZ5: Int =
                    resources.getDimensionPixelSize(resId25)
                val resId26: Int = DimenRes.coui_shadow_light_r_level5
                val lightSourceR5: Int =
                    resources.getDimensionPixelSize(resId26)
                val resId27: Int = DimenRes.coui_shadow_blur_r_level5
                val blurR5: Int =
                    resources.getDimensionPixelSize(resId27)
                applyShadow(
                    view,
                    lv5Elevation,
                    lv5Color,
                    lightSourceY5,
                    lightSourceZ5,
                    lightSourceR5,
                    blurR5
                )
            }
        } else {
            view.outlineSpotShadowColor = spotColor
            view.elevation = elevation.toFloat()
        }
    }

    /**
     * Lists every trigger name in sqlite_master and closes the cursor. Only after that are the
     * names starting with room_fts_content_sync_ dropped, so no DROP runs while the cursor is
     * open.
     */
    @JvmStatic
    fun dropFtsSyncTriggers(db: androidx.sqlite.db.SupportSQLiteDatabase) {
        val names: MutableList<String?> =
            java.util.ArrayList<String?>()
        val cursor: Cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'")
        try {
            while (cursor.moveToNext()) {
                names.add(cursor.getString(0))
            }
        } finally {
            cursor.close()
        }
        for (name in names) {
            if (name!!.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS $name")
            }
        }
    }

    /**
     * Below API 28 nothing happens. Otherwise both outline shadow colours and the elevation are
     * set, and then the light source is overridden with x fixed at -1. A failure in that last step
     * is only logged at debug level, and the colour and elevation already set stay in place.
     */
    @JvmStatic
    fun applyShadow(
        view: View?,
        elevation: Int,
        shadowColor: Int,
        lightSourceY: Int,
        lightSourceZ: Int,
        lightSourceR: Int,
        blurR: Int
    ) {
        if (view == null) {
            return
        }
        if (isShadowOsSupported()) {
            view.outlineAmbientShadowColor = shadowColor
            view.outlineSpotShadowColor = shadowColor
            view.elevation = elevation.toFloat()
            val oplusView = OplusView(view)
            try {
                oplusView.setOverrideLightSourceGeometry(
                    -1.0f,
                    lightSourceY.toFloat(),
                    lightSourceZ.toFloat(),
                    lightSourceR.toFloat(),
                    blurR.toFloat()
                )
            } catch (e: java.lang.Exception) {
                CouiLogger.debug("ShadowUtils", "setOverrideLightSourceGeometry error:" + e.message)
            }
        }
    }
}
