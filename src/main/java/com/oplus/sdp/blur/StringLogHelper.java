/*
 * Static helpers for building log strings and for small arithmetic. The log methods join a prefix
 * and one value with a StringBuilder and send the result to PadConnectLog at debug, error or
 * verbose level. The two exceptions are appendIntAndLog, which uses android.util.Log, and
 * logExceptionWithCode, which hands LogUtil a supplier built from the exception and code. The
 * append helpers extend the caller's builder in place and log or return its whole contents, so
 * text added earlier is part of the output.
 */
package com.oplus.sdp.blur;

import com.google.gson.Gson;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.protobuf.DescriptorProtos;
import com.oplus.padconnect.linkmanager.bean.DataBusMessage;
import com.oplus.pantanal.seedling.util.Logger;
import com.oplus.sdp.cipherio.Preconditions;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.dispatch.ExceptionStringSupplier;
import kotlin.Result;
import com.oplus.statistics.util.LogUtil;

import java.util.ArrayList;

public abstract class StringLogHelper {
    public static void logIntMessage(String prefix, int intValue, String tag) 
    {
        PadConnectLog.logDebug(tag, new StringBuilder(prefix).append(intValue).toString());
    }
    public static void logBoolMessage(String prefix, boolean value, String tag) 
    {
        PadConnectLog.logDebug(tag, new StringBuilder(prefix).append(value).toString());
    }
    /**
     * The exception is appended through its toString, so the line carries the class name and
     * message but no stack trace.
     */
    public static void logExceptionMessage(String prefix, Exception exception, String tag) 
    {
        PadConnectLog.logError(tag, new StringBuilder(prefix).append(exception).toString());
    }
    /**
     * The message is produced by ExceptionStringSupplier from the exception and code and is not
     * formatted here.
     */
    public static void logExceptionWithCode(Exception e, int code, String tag) 
    {
        LogUtil.e(tag, new ExceptionStringSupplier(e, code));
    }
    public static void logConcatTwo(String prefix, String value, String tag) 
    {
        PadConnectLog.logDebug(tag, new StringBuilder(prefix).append(value).toString());
    }
    public static void appendAndLog(StringBuilder stringBuilder, String text, String tag) 
    {
        stringBuilder.append(text);
        PadConnectLog.logDebug(tag, stringBuilder.toString());
    }
    /**
     * Unlike its neighbours, this logs through android.util.Log.d rather than PadConnectLog.
     */
    public static void appendIntAndLog(StringBuilder stringBuilder, int value, String tag) 
    {
        stringBuilder.append(value);
        Log.d(tag, stringBuilder.toString());
    }
    public static void appendBoolAndLog(StringBuilder stringBuilder, boolean value, String tag) 
    {
        stringBuilder.append(value);
        PadConnectLog.logDebug(tag, stringBuilder.toString());
    }
    /**
     * Serialises the message to JSON with the given Gson, appends it and logs the whole builder at
     * verbose level.
     */
    public static void appendMessageAndLog(Gson gson, DataBusMessage dataBusMessage, StringBuilder stringBuilder, String tag) 
    {
        String json = gson.toJson(dataBusMessage);
        stringBuilder.append(json);
        String string = stringBuilder.toString();
        PadConnectLog.logVerbose(tag,string);
    }
    /**
     * Returns the builder's full text, so a builder holding "w=" with 12 and 'x' gives "w=12x".
     */
    public static String appendIntChar(StringBuilder stringBuilder, int intValue, char charValue) 
    {
        stringBuilder.append(intValue);
        stringBuilder.append(charValue);
        return stringBuilder.toString();
    }
    public static String appendIntString(StringBuilder stringBuilder, int intValue, String suffix) 
    {
        stringBuilder.append(intValue);
        stringBuilder.append(suffix);
        return stringBuilder.toString();
    }
    public static String appendLongChar(StringBuilder stringBuilder, long longValue, char charValue) 
    {
        stringBuilder.append(longValue);
        stringBuilder.append(charValue);
        return stringBuilder.toString();
    }
    public static String appendTwoStrings(StringBuilder stringBuilder, String first, String second) 
    {
        stringBuilder.append(first);
        stringBuilder.append(second);
        return stringBuilder.toString();
    }
    /**
     * Offset counts back from the end, so offset 1 returns the last element, while offset 0 or a
     * value above size throws IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList arrayList, int offset) {
        return arrayList.get(arrayList.size() - offset);
    }
    /**
     * Computes (a - b) * t + base, which with base equal to b runs from b at t=0 to a at t=1. For
     * example, a=10, b=4, t=0.5, base=4 gives 7.
     */
    public static float lerpScaled(float a, float b, float t, float base) {
        return ((a - b) * t) + base;
    }
    /**
     * Uses int arithmetic, so large products wrap around. For example, a=2, b=3, c=1, d=31 gives
     * (6+1)*31 = 217.
     */
    public static int multiplyAddInt(int a, int b, int c, int d) {
        return (a * b + c) * d;
    }
    /**
     * For example, 1, 2, 3, 4, 5 gives ((1+2)*3+4)*5 = 65.
     */
    public static int multiplyAddIntChain(int a, int b, int c, int d, int e) {
        return ((a + b) * c + d) * e;
    }
    /**
     * Here d is added rather than multiplied: 2, 3, 4, 5 gives 6+4+5 = 15.
     */
    public static long multiplyAddLong(long a, long b, long c, long d) {
        return ((a * b) + c) + d;
    }
    /**
     * Index selects among the message types declared in protobuf's descriptor.proto in declaration
     * order, and an out-of-range index throws.
     */
    public static Object getMessageType(int index) {
        return DescriptorProtos.getDescriptor().getMessageTypes().get(index);
    }
    /**
     * Returns the builder rather than a String, so callers can append more before using it.
     */
    public static StringBuilder newBuilderWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }
    public static StringBuilder newBuilderWithStrings(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
    public static String concatWithInt(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }
    public static String concatTwo(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }
    public static String concatThree(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c).toString();
    }
    /**
     * Returns the cause held in a Result.Failure built by ConnectPadUtil.wrapAsFailure, or null
     * when the wrapped value is not a failure.
     */
    public static Throwable unwrapResultFailure(Throwable exception) 
    {
        Object failure = ConnectPadUtil.wrapAsFailure(exception);
        return failure instanceof Result.Failure ? ((Result.Failure) failure).exception : null;
    }
    public static String concatWithFragment(String prefix, Fragment fragment, String suffix) {
        return new StringBuilder(prefix).append(fragment).append(suffix).toString();
    }
    /**
     * Returns only for null, and any non-null drawable raises ClassCastException.
     */
    public static void requireNullDrawable(Drawable drawable) {
        if (drawable != null) {
            throw new ClassCastException();
        }
    }
    /**
     * Applies the same rule as requireNullDrawable to any object type.
     */
    public static void requireNullObject(Object object) {

        if(object != null)
        {
            throw new ClassCastException();
        }
        
    }
    /**
     * Joins the exception's message with the given text through Preconditions.concat and logs it
     * at error level on the supplied logger.
     */
    public static void logErrorWithMessage(Throwable exception, String message, Logger logger, String tag) {
        String exMessage = Preconditions.concat(exception.getMessage(), message);
        logger.e(tag, exMessage);
    }
}
