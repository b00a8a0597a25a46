/*
 * Records one trace span later. The constructor captures the context, times, status, record type,
 * depth, options, info and tags, and run builds a TraceRecord from them and hands it to
 * TraceProxy.enqueueTrace. The trace, current and parent ids and the span type come from the
 * context, and TraceProxy resolves the source name from the context, status and spanName. A
 * throwable raised while building or enqueuing the record is caught and logged under the manager
 * tag instead of being thrown.
 */
package com.oplus.sdp.config;

import kotlin.Unit;
import android.util.Log;

import com.oplus.sdp.cipherio.Preconditions;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadUtil;
import com.oplus.sdp.flowctrl.TraceRecord;
import kotlin.Result;
import com.oplus.utrace.lib.IUTraceInterface;
import com.oplus.utrace.lib.UTraceRecordV2;
import com.oplus.utrace.lib.UTraceRecordV2.Status;
import com.oplus.utrace.sdk.UTraceContextV2;
import com.oplus.utrace.sdk.internal.TraceProxy;

import java.util.Map;

public final class AddTraceTask implements Runnable {
    public final UTraceContextV2 context;
    public final UTraceRecordV2.Status status;
    public final String spanName;
    public final long startTime;
    public final long endTime;
    public final String info;
    public final int depth;
    public final int options;
    public final UTraceRecordV2.RecordType recordType;
    public final Map tags;

    public AddTraceTask(UTraceContextV2 context, long startTime, long endTime, UTraceRecordV2.Status status, UTraceRecordV2.RecordType recordType, int depth, String spanName, int options, String info, Map tags) {
        this.context = context;
        this.status = status;
        this.spanName = spanName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.info = info;
        this.depth = depth;
        this.options = options;
        this.recordType = recordType;
        this.tags = tags;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String spanName = this.spanName;
        long startTime = this.startTime;
        long endTime = this.endTime;
        int depth = this.depth;
        int options = this.options;
        UTraceContextV2 traceContext = this.context;
        // These null checks run before the try block, so a null context, status, info, recordType
        // or tags throws out of run instead of being logged; spanName and the primitive fields are
        // not checked.
        Intrinsics.checkNotNullParameter(traceContext, "$myCtx");
        UTraceRecordV2.Status status = this.status;
        Intrinsics.checkNotNullParameter(status, "$status");
        String info = this.info;
        Intrinsics.checkNotNullParameter(info, "$info");
        UTraceRecordV2.RecordType recordType = this.recordType;
        Intrinsics.checkNotNullParameter(recordType, "$recordType");
        Map tags = this.tags;
        Intrinsics.checkNotNullParameter(tags, "$tags");
        IUTraceInterface traceService = TraceProxy.traceService;
        Object result;
        try {
            // Status and record type go into the record as their numeric getValue codes, next to
            // the raw start and end times captured at construction.
            TraceProxy.enqueueTrace(new TraceRecord(traceContext.getTraceID$utrace_sdk_release(), traceContext.getCurrent$utrace_sdk_release(), traceContext.getParent$utrace_sdk_release(), TraceProxy.INSTANCE.resolveSourceName(traceContext, status, spanName), startTime, endTime, status.getValue(), info, depth, options, recordType.getValue(), traceContext.getSpanType$utrace_sdk_release(), tags));
            result = Unit.INSTANCE;
        } catch (Throwable throwable) {
            // The throwable is wrapped as a Result.Failure so one check below handles it. On
            // success result is Unit and no exception is extracted.
            result = ConnectPadUtil.wrapAsFailure(throwable);
        }
        Throwable exceptionOrNull = (result instanceof Result.Failure ? ((Result.Failure) result).exception : null);
        if (exceptionOrNull != null) {
            String message = Preconditions.concat(exceptionOrNull.getMessage(), "addTrace error: ");
            // A null message is replaced with an empty string before it is passed to Log.e, and
            // the throwable itself is still logged with it.
            if (message == null) {
                message = "";
            }
            Log.e("UTrace.Sdk.Manager", message, exceptionOrNull);
        }
    }
}
