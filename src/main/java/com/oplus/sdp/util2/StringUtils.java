/*
 * Static string helpers that build text from their arguments in order; some pass it to
 * PadConnectLog or LogUtils rather than returning it. Methods taking a StringBuilder append into
 * the caller's builder, so that builder keeps the added text afterwards. The remaining members
 * throw ClassCastException or hand back a KotlinNothingValueException.
 */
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

    public static void appendIntAndLog(
            StringBuilder builder, int value, String tag) {
        // Logs the whole builder at debug level via PadConnectLog.logDebug, including anything the
        // caller appended before.
        builder.append(value);
        PadConnectLog.logDebug(tag, builder.toString());
    }

    public static void appendFourStrings(
            StringBuilder sb, String scheme, String aet, String hostname, String teAt) {
        // Appends in argument order and returns nothing; the caller reads the result from sb.
        sb.append(scheme);
        sb.append(aet);
        sb.append(hostname);
        sb.append(teAt);
    }

    public static void logDebugIntConcat(String prefix, int value, String tag) {
        String message = new StringBuilder(prefix).append(value).toString();
        // Logs at info level through PadConnectLog.logInfo.
        PadConnectLog.logInfo(tag, message);
    }

    public static int hashCombine(int withPrime, int result, int prime) {
        // Example: withPrime 3, result 10 and prime 31 give (3 + 10) * 31 = 403.
        return (Integer.hashCode(withPrime) + result) * prime;
    }

    public static Object getFromEnd(List list, int index) {
        // Index counts from the end starting at 1, so index 1 returns the last element. Index 0,
        // or an index above size, falls outside the list and makes List.get throw.
        return list.get(list.size() - index);
    }

    public static String concatLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatLongString(
            String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatClass(String prefix, Class cls) {
        return new StringBuilder(prefix).append(cls).toString();
    }

    public static String concatClassString(
            String prefix, Class cls, String suffix) {
        return new StringBuilder(prefix).append(cls).append(suffix).toString();
    }

    public static String concatObjectChar(String prefix, Object obj, char ch) {
        return new StringBuilder(prefix).append(obj).append(ch).toString();
    }

    public static String concatFourStrings(String a, String b, String c, String d) {
        return new StringBuilder(a).append(b).append(c).append(d).toString();
    }

    public static String concat(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e).toString();
    }

    public static String concatPath(String prefix, Path path) {
        return new StringBuilder(prefix).append(path).toString();
    }

    /**
     * Mutates builder; ch is appended as a character, not as its numeric code.
     */
    public static String appendStringChar(StringBuilder builder, String text, char ch) {
        builder.append(text);
        builder.append(ch);
        return builder.toString();
    }

    public static StringBuilder newBuilderOf(String source) {
        return new StringBuilder().append(source);
    }

    public static StringBuilder buildFiveParts(
            String a, int b, String c, int d, String e) {
        // Returns the builder unfinished so callers can keep appending; ints are appended as
        // decimal text.
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder appendLongString(
            String prefix, long value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    // Fails the same way as casting a non-null value to an incompatible type.
    public static void throwIfNotNull(ContextElement value) {
        // Only null passes; any element makes this throw.
        if (value != null) {
            throw new ClassCastException();
        }
    }

    public static void logExceptionMessage(Exception e, StringBuilder builder, String tag) {
        // A null message is appended as the text null before the builder is passed to LogUtils.e.
        builder.append(e.getMessage());
        LogUtils.e(tag, builder.toString());
    }

    public static void throwClassCast(Object expectedType) {
        // Always throws; expectedType is not read.
        throw new ClassCastException();
    }

    public static void logDebugBoolean(String prefix, boolean value, String tag) {
        String message = new StringBuilder(prefix).append(value).toString();
        // Appends true or false as text, then logs at info level.
        PadConnectLog.logInfo(tag, message);
    }

    public static KotlinNothingValueException throwNoImpl() {
        // The exception is returned, not thrown, for the caller to throw. It is reached only if
        // FlowKt.noImpl returns normally.
        FlowKt.noImpl();
        return new KotlinNothingValueException();
    }
}
