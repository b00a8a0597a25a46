/*
 * Static helpers with no shared state, each doing one step: build a warning from a prefix and a
 * number or string and send it to a logger, append a RecyclerView's exception label to a builder,
 * store a new entry built from ints in a map or converter registry, or pass four strings to
 * branch.
 */
package com.oplus.sdp.util2;

import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.coroutines.ContextElement;
import com.oplus.sdp.utils.LogUtils;
import java.util.List;
import okio.Path;
import androidx.recyclerview.widget.RecyclerView;
import com.heytap.accessory.logging.SdkLog;
import com.oplus.sdp.adapters.IntPairAdapter;
import com.oplus.sdp.oid.AlgorithmOid;
import com.oplus.sdp.provider.KeyConverterRegistry;
import com.oplus.sdp.entries.NamedEntry;
import com.oplus.sdp.entries.KeyedEntry;
import com.oplus.sdp.keys.KeyInfoConverter;
import com.oplus.tbl.exoplayer2.util.Log;
import java.util.HashMap;
import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Not built (README left-out list): first-commit members of StringUtils that are copies of library code
 * whose renamed pieces the tree does not hold. Nothing in the tree calls them; the app uses the
 * real libraries. Kept here, out of StringUtils, so that StringUtils compiles.
 */
final class StringUtilsLibraryRoles {
    /**
     * The message is the prefix then the decimal code with no separator, so "err " and 5 give "err
     * 5"; it goes to the accessory SDK's warn log.
     */
    public static void logWarnIntConcat(String simpleRecordPrefix, int code, String tag) {
        SdkLog.w(tag, new StringBuilder(simpleRecordPrefix).append(code).toString());
    }

    /**
     * Returns the whole builder's text after the append, so anything already in sb2 comes first.
     */
    public static String appendExceptionLabel(RecyclerView receiver, StringBuilder sb2) {
        sb2.append(receiver.exceptionLabel());
        return sb2.toString();
    }

    /**
     * HashMap.put replaces an earlier entry under an equal key; the raw map checks no value type.
     */
    public static void putProcessor(int appId, int udpAlternatePort, AlgorithmOid tcpNoDelay, HashMap usigPorts, Integer key) {
        usigPorts.put(key, new KeyedEntry(appId, udpAlternatePort, tcpNoDelay));
    }

    public static void putAdapter(int appId, int bgApk, HashMap rkAdapters, AlgorithmOid key) {
        rkAdapters.put(key, new IntPairAdapter(appId, bgApk));
    }

    public static void addKeyConverter(int payloadType, KeyConverterRegistry bodyExt, AlgorithmOid identifier) {
        bodyExt.addKeyInfoConverter(identifier, new KeyInfoConverter(payloadType));
    }

    public static void putNamedEntry(int bgApk, String from, HashMap rkAdapters, String key) {
        rkAdapters.put(key, new NamedEntry(bgApk, from));
    }

    /**
     * Each string goes to branch in argument order, tags first and ourPair last.
     */
    public static void logFourStrings(AlgorithmOid preferForIPv6, String tags, String str, String packageName, String ourPair) {
        preferForIPv6.branch(tags);
        preferForIPv6.branch(str);
        preferForIPv6.branch(packageName);
        preferForIPv6.branch(ourPair);
    }

    /**
     * Same message shape as logWarnIntConcat, but through ExoPlayer's Log.
     */
    public static void logWarnWithInt(String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }

    /**
     * A null value is appended as the text "null".
     */
    public static void logWarnConcat(String prefix, String value, String tag) {
        Log.w(tag, new StringBuilder(prefix).append(value).toString());
    }
}
