package com.oplus.sdp.util2;


import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.coroutines.ContextElement;
import com.oplus.sdp.utils.LogUtils;

import java.util.List;



import okio.Path;
import androidx.recyclerview.widget.RecyclerView;
import java.util.HashMap;
import kotlin.KotlinNothingValueException;
import kotlinx.coroutines.flow.FlowKt;

/**
 * Static helpers that append their arguments in the order given and then log or return the
 * result.
 */
public abstract class StringUtils {

    /**
     * Mutates the caller's builder, and the log line includes everything already in it.
     */
    public static void appendIntAndLog(
            StringBuilder logBuilder3_UtterManager, int length, String requestId) {
        logBuilder3_UtterManager.append(length);
        PadConnectLog.logDebug(requestId, logBuilder3_UtterManager.toString());
    }

    public static void appendFourStrings(
            StringBuilder sb, String scheme, String aet, String hostname, String teAt) {
        sb.append(scheme);
        sb.append(aet);
        sb.append(hostname);
        sb.append(teAt);
    }

    public static void logDebugIntConcat(String labelCpu, int singleCpu, String tag) {
        String message = new StringBuilder(labelCpu).append(singleCpu).toString();
        PadConnectLog.logInfo(tag, message);
    }

    /**
     * Integer.hashCode(x) is x, so this is (withPrime + result) * prime, wrapping silently on int
     * overflow; e.g. (3 + 5) * 31 = 248.
     */
    public static int hashCombine(int withPrime, int result, int prime) {
        return (Integer.hashCode(withPrime) + result) * prime;
    }

    /**
     * index counts from the end, so 1 gives the last element; e.g. size 4 and index 1 returns
     * element 3. Index 0 or above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(List list, int index) {
        return list.get(list.size() - index);
    }

    public static String concatLong(String sb, long port) {
        return new StringBuilder(sb).append(port).toString();
    }

    public static String concatLongString(
            String sb, long port, String returnAddressFamily) {
        return new StringBuilder(sb).append(port).append(returnAddressFamily).toString();
    }

    public static String concatClass(String sb, Class cls) {
        return new StringBuilder(sb).append(cls).toString();
    }

    public static String concatClassString(
            String sb, Class cls, String list) {
        return new StringBuilder(sb).append(cls).append(list).toString();
    }

    public static String concatObjectChar(String sb, Object obj, char ch) {
        return new StringBuilder(sb).append(obj).append(ch).toString();
    }

    public static String concatFourStrings(String o2n1, String o2n2, String n1o2, String n1n2) {
        return new StringBuilder(o2n1).append(o2n2).append(n1o2).append(n1n2).toString();
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String concatPath(String builder, Path relative) {
        return new StringBuilder(builder).append(relative).toString();
    }

    /**
     * Mutates builder; key is appended as a character, not as its numeric code.
     */
    public static String appendStringChar(StringBuilder builder, String unmodifiableTag, char key) {
        builder.append(unmodifiableTag);
        builder.append(key);
        return builder.toString();
    }

    /**
     * Returns the builder rather than a String so callers can keep appending.
     */
    public static StringBuilder newBuilderOf(String source) {
        return new StringBuilder().append(source);
    }

    public static StringBuilder buildFiveParts(
            String e, int a11, String is1, int is2, String e2) {
        return new StringBuilder(e).append(a11).append(is1).append(is2).append(e2);
    }

    public static StringBuilder appendLongString(
            String localeLanguageTag, long installVersionCode, String strings) {
        return new StringBuilder(localeLanguageTag).append(installVersionCode).append(strings);
    }

    // Fails the same way as casting a non-null value to an incompatible type.
    public static void throwIfNotNull(ContextElement value) {
        if (value != null) {
            throw new ClassCastException();
        }
    }

    /**
     * A null message is appended as the text "null". Mutates builder.
     */
    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        builder.append(e.getMessage());
        LogUtils.e(tag, builder.toString());
    }

    /**
     * Always throws, whatever the argument.
     */
    public static void throwClassCast(Object expectedType) {
        throw new ClassCastException();
    }

    public static void logDebugBoolean(String prefix, boolean value, String tag) {
        String message = new StringBuilder(prefix).append(value).toString();
        PadConnectLog.logInfo(tag, message);
    }

    /**
     * Returns an exception type so callers can write "throw throwNoImpl()"; the new exception is
     * only reached if noImpl() returns.
     */
    public static KotlinNothingValueException throwNoImpl() {
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
