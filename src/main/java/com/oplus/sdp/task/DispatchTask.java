/*
 * Runs one of many small deferred actions, chosen by kind, so that one Runnable type can be posted
 * to a handler, executor or view. Each constructor fills kind, target, payload and offset, and
 * run() casts target and payload to the types that kind expects, so a mismatched construction
 * fails only when the task runs, with a ClassCastException. Most kinds forward offset as a code,
 * request id, notification id, state or inset to a UI, activity-result, permission, notification
 * or emoji callback. Kind 15, and every kind outside 0 to 15, parses a received byte frame that
 * starts at offset (a two-byte stream id, a command byte, then a body) and drives a client or
 * server gRPC stream from it, under that stream's or transport's lock where state changes.
 */
package com.oplus.sdp.task;

import io.grpc.InternalMetadata;
import io.grpc.Metadata;
import io.grpc.Status;
import io.grpc.StreamTracer;
import io.perfmark.PerfMark;
import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.os.ResultReceiver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultRegistry;
import androidx.coordinatorlayout.widget.ViewGroupUtils;
import androidx.core.app.ActivityCompat;
import androidx.emoji2.text.EmojiCompat;
import androidx.work.impl.foreground.SystemForegroundService;

import com.garberex.appcompat.checkbox.COUICheckBox;
import com.garberex.appcompat.panel.COUIBottomSheetBehavior;
import com.garberex.appcompat.panel.COUIGuideBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.oplus.ocs.icdf.grpcchannel.inner.FrameCodec;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcClientStream;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcClientTransport;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerStream;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerTransport;
import com.oplus.ocs.icdf.grpcchannel.inner.StreamMessage;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.sdp.network2.Logger2;
import com.oplus.sdp.network.AnimationCache;
import com.oplus.sdp.callback.IntentCallback;
import com.oplus.sdp.dispatch.AnimationDispatcher;
import androidx.core.content.res.ResourcesCompat;
import com.oplus.sdp.holder.ChannelHolder;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import com.oplus.sdp.drawables.CheckBoxAttrs;
import com.oplus.sdp.blur.StringLogHelper;
import com.oplus.sdp.tooltip.TooltipHolder;
import com.oplus.sdp.tracker.TransportAdapter;
import com.oplus.sdp.notification.CommonUtils;

import java.io.ByteArrayInputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * run() never resets a field, so the same instance posted twice repeats its action; kind stays
 * public and writable, so changing it after construction changes which branch the next run takes.
 */
public final class DispatchTask implements Runnable {
    // Selects which action run() performs.
    public int kind;
    /**
     * Main argument of the chosen action: a message, Bundle, holder, permission array, callback
     * list, weak checkbox reference, view or received frame bytes, depending on kind.
     */
    public final Object payload;
    /**
     * Object the action acts on or reaches through, such as a dispatcher, result registry,
     * activity, behavior, or the holder of a transport; for kind 7 it is the failure Throwable,
     * for kind 8 the Intent and for kind 10 the AttributeSet.
     */
    public final Object target;
    /**
     * Integer argument whose meaning follows kind: error or info code, request code, font failure
     * reason, notification id, default style attribute, sheet state, touch inset, or the index in
     * payload where a received frame starts.
     */
    public final int offset;

    /**
     * A null callback is rejected with NullPointerException carrying the given message before any
     * list is built, so the failure shows at construction rather than when run() iterates.
     */
    public DispatchTask(EmojiCompat.InitCallback initCallback, int resultCode) {
        // A single callback is wrapped into a one-element list. resultCode becomes offset, so 1
        // later dispatches onFailed and any other value onInitialized.
        this((List) Arrays.asList(new EmojiCompat.InitCallback[]{java.util.Objects.requireNonNull(initCallback, "initCallback cannot be null")}), resultCode, null);
    }

    /**
     * Same fields as the (Object, Object, int, int) constructor with offset before payload;
     * overload resolution picks between the two by the argument types at each call site.
     */
    public DispatchTask(Object target, int offset, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.offset = offset;
        this.payload = payload;
    }

    /**
     * Builds a kind 8 task whose run passes offset and the intent to the IntentCallback held in
     * payload; any other payload type throws ClassCastException at run time.
     */
    public DispatchTask(Object payload, Intent intent, int offset) {
        this.kind = 8;
        this.payload = payload;
        this.target = intent;
        this.offset = offset;
    }

    public DispatchTask(Object target, Object payload, int offset, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.offset = offset;
    }

    /**
     * Delegates to the list constructor with a null throwable, so a task built here that has
     * resultCode 1 calls onFailed(null) on each callback.
     */
    public DispatchTask(ArrayList initCallbacks, int resultCode) {
        this(initCallbacks, resultCode, null);
    }

    /**
     * The checkbox is held only weakly so a queued task does not keep a discarded view alive;
     * offset is later used as the default style attribute when attributes are resolved.
     */
    public DispatchTask(COUICheckBox checkBox, AttributeSet attributeSet, int offset) {
        this.kind = 10;
        this.payload = new WeakReference<>(checkBox);
        this.target = attributeSet;
        this.offset = offset;
    }

    public DispatchTask(List list, int offset, Throwable throwable) {
        this.kind = 7;
        CommonUtils.checkNotNull(list, "initCallbacks cannot be null");
        // The list is copied, so callbacks the caller adds or removes after construction do not
        // change who is notified.
        this.payload = new ArrayList(list);
        this.offset = offset;
        this.target = throwable;
    }

    /**
     * Dispatches on kind once per call and every branch returns; a kind outside 0 to 15, negative
     * values included, falls into the server-frame branch at the end.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                String errorTag = ClientSession.tag;
                int errorCode = this.offset;
                String errorMessage = (String) this.payload;
                Log.d(errorTag, "onErrorNotify: " + errorCode + errorMessage);
                // The dispatcher's owner must be a ClientSession; the error code and message go to
                // its sink config together with the session type.
                ClientSession errorSession = (ClientSession) ((AnimationDispatcher) this.target).owner;
                errorSession.sinkConfig.onErrorNotify(errorSession.sessionType, errorCode, errorMessage);
                return;
            case 1:
                String infoTag = ClientSession.tag;
                StringBuilder infoBuilder = new StringBuilder("onInfo: ");
                int infoCode = this.offset;
                // Logs the info code, then forwards it together with the Bundle payload to the
                // owning session's sink config.
                StringLogHelper.appendIntAndLog(infoBuilder, infoCode, infoTag);
                ((ClientSession) ((AnimationDispatcher) this.target).owner).sinkConfig.onInfo(infoCode, (Bundle) this.payload);
                return;
            case 2:
                ((ResultReceiver) this.target).getClass();
                return;
            case 3:
                ActivityResultRegistry registry = (ActivityResultRegistry) this.target;
                // The holder's value is handed over unchanged as the result for request code
                // offset.
                Object result = ((ChannelHolder) this.payload).value;
                registry.dispatchResult(this.offset, result);
                return;
            case 4:
                // Reports a failed intent-sender launch as a RESULT_CANCELED result for request
                // code offset.
                ActivityResultRegistry senderRegistry = (ActivityResultRegistry) this.target;
                // The SendIntentException is attached under the intent-sender contract's action and
                // extra.
                senderRegistry.dispatchResult(this.offset, Activity.RESULT_CANCELED, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", (IntentSender.SendIntentException) this.payload));
                return;
            case 5:
                String[] permissions = (String[]) this.payload;
                // The result array runs parallel to the permission array; an empty array gives an
                // empty result and the callback still fires.
                int[] grantResults = new int[permissions.length];
                Context context = (Activity) this.target;
                PackageManager packageManager = context.getPackageManager();
                String packageName = context.getPackageName();
                int permissionCount = permissions.length;
                for (int index = 0; index < permissionCount; index++) {
                    // Each entry is the package manager's current grant state for this package, so
                    // already-held permissions are reported and no request dialog is shown here.
                    grantResults[index] = packageManager.checkPermission(permissions[index], packageName);
                }
                ((ActivityCompat.OnRequestPermissionsResultCallback) context).onRequestPermissionsResult(this.offset, permissions, grantResults);
                return;
            case 6:
                AnimationCache animationCache = (AnimationCache) this.payload;
                ResourcesCompat.FontCallback handlerParams = (ResourcesCompat.FontCallback) animationCache.delegate;
                // With no font callback stored in the cache nothing is reported; otherwise offset
                // is passed as the failure reason.
                if (handlerParams != null) {
                    handlerParams.onFontRetrievalFailed(this.offset);
                    return;
                }
                return;
            case 7:
                List list = (List) this.payload;
                int size = list.size();
                // An offset of 1 sends onFailed (with the stored throwable) to every callback, and any other value sends
                // onInitialized. Callbacks run in list order.
                if (this.offset != 1) {
                    for (int index = 0; index < size; index++) {
                        ((EmojiCompat.InitCallback) list.get(index)).onInitialized();
                    }
                    return;
                }
                for (int index = 0; index < size; index++) {
                    ((EmojiCompat.InitCallback) list.get(index)).onFailed((Throwable) this.target);
                }
                return;
            case 8:
                IntentCallback intentCallback = (IntentCallback) this.payload;
                Intent intent = (Intent) this.target;
                intentCallback.onResult(this.offset, intent);
                return;
            case 9:
                ((android.app.NotificationManager) ((SystemForegroundService) this.target).getSystemService(Context.NOTIFICATION_SERVICE)).notify(this.offset, (Notification) this.payload);
                return;
            case 10:
                // Null once the checkbox has been garbage collected, in which case the task does
                // nothing.
                COUICheckBox checkBox = (COUICheckBox) ((WeakReference) this.payload).get();
                // Only a run that flips buttonLoaded from false to true loads the drawable, so repeated
                // runs for one checkbox apply it at most once.
                if (checkBox != null && checkBox.buttonLoaded.compareAndSet(false, true)) {
                    long currentTimeMillis = System.currentTimeMillis();
                    boolean debug = COUICheckBox.DEBUG;
                    if (debug) {
                        Log.d("COUICheckBox", "runnable run, current thread = " + Thread.currentThread() + " start time = " + currentTimeMillis);
                    }
                    // Resolves the checkbox attributes from the stored AttributeSet with offset as
                    // the default style attribute and no default style resource.
                    TypedArray obtainStyledAttributes = checkBox.getContext().obtainStyledAttributes((AttributeSet) this.target, CheckBoxAttrs.COUICheckBox, this.offset, 0);
                    Drawable drawable = obtainStyledAttributes.getDrawable(CheckBoxAttrs.COUICheckBox_couiButton);
                    if (drawable != null) {
                        // Views may only be changed on the main thread, so off it the drawable is
                        // handed to a SwitchTask posted for the next animation frame.
                        if (Looper.getMainLooper() == Looper.myLooper()) {
                            checkBox.setButtonDrawable(drawable);
                        } else {
                            checkBox.postOnAnimation(new SwitchTask(7, checkBox, drawable));
                        }
                    }
                    if (debug) {
                        Log.d("COUICheckBox", "end time = " + (System.currentTimeMillis() - currentTimeMillis));
                    }
                    // Recycled on every path that obtained the array, whether or not a drawable
                    // was found.
                    obtainStyledAttributes.recycle();
                    return;
                }
                return;
            case 11:
                ((COUIBottomSheetBehavior) this.target).settleToState((View) this.payload, this.offset);
                return;
            case 12:
                ((COUIGuideBehavior) this.target).settleToState((View) this.payload, this.offset);
                return;
            case 13:
                Rect rect = new Rect();
                ViewGroup viewGroup = (ViewGroup) this.payload;
                TooltipHolder tooltipHolder = (TooltipHolder) this.target;
                // Gets the icon's bounds in the view group's coordinates.
                ViewGroupUtils.getDescendantRect(viewGroup, tooltipHolder.iconView, rect);
                // Negating offset makes inset grow the rectangle: with offset 8, bounds (20, 20,
                // 44, 44) become (12, 12, 52, 52), so touches up to 8 pixels outside the icon
                // reach it.
                int insetAmount = -this.offset;
                rect.inset(insetAmount, insetAmount);
                // A view keeps only one touch delegate, so this replaces any the view group
                // already had.
                viewGroup.setTouchDelegate(new TouchDelegate(rect, tooltipHolder.iconView));
                return;
            case 14:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.target;
                View view = (View) this.payload;
                bottomSheetBehavior.setState(this.offset);
                return;
            case 15:
                // Client-side frame: payload is the received buffer, offset is where the frame
                // starts in it, and target holds the client transport.
                byte[] clientData = (byte[]) this.payload;
                int clientOffset = this.offset;
                // Rejects a negative start or fewer than three bytes from it, the minimum for
                // stream id plus command; a 5-byte buffer with offset 3 fails because 5 < 6.
                if (clientOffset < 0 || clientData.length < clientOffset + 3) {
                    ICDFLog.e("ICDF.GrpcClientTransport", "onRecv, data length < 3");
                    GrpcClientTransport.handleTransportError((GrpcClientTransport) ((ChannelHolder) this.target).value);
                    return;
                }
                // The first two bytes hold the stream id.
                int clientStreamId = ((clientData[clientOffset] & 0xff) << 8) + (clientData[clientOffset + 1] & 0xff);
                GrpcClientStream clientStream = (GrpcClientStream) ((GrpcClientTransport) ((ChannelHolder) this.target).value).streams.get(clientStreamId);
                // A frame for an id that is not registered is logged and dropped without a
                // transport error.
                if (clientStream == null) {
                    ICDFLog.e("ICDF.GrpcClientTransport", "onRecv, not find stream, streamId " + clientStreamId);
                    return;
                }
                int position = this.offset;
                // The byte after the stream id selects the command; each body starts three bytes
                // past offset.
                switch (clientData[position + 2]) {
                    case 1: {
                        Object cursorInit = Logger2.placeholder;
                        position += 3;
                        // If headers cannot be parsed the stream still receives an empty Metadata,
                        // not a transport error.
                        byte[][] headerEntries = FrameCodec.readMetadata(clientData, new Logger2(position));
                        if (headerEntries != null) {
                            ICDFLog.i("ICDF.GrpcClientTransport", "recv cmd_client_recv_head, streamId " + clientStreamId);
                            Object metadataInit = Metadata.ASCII_STRING_MARSHALLER;
                            Metadata headers = InternalMetadata.newMetadata(headerEntries);
                            clientStream.onHeadersRead(headers);
                            break;
                        }
                        ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_head, streamId " + clientStreamId + " Metadata = null");
                        clientStream.onHeadersRead(new Metadata());
                        break;
                    }
                    case 2: {
                        // A data frame needs at least four body bytes after the three header
                        // bytes; anything shorter raises a transport error.
                        if (clientData.length < position + 7) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_data, copyData.length < 7, streamId " + clientStreamId);
                            GrpcClientTransport.handleTransportError((GrpcClientTransport) ((ChannelHolder) this.target).value);
                            break;
                        }
                        Object cursorInit = Logger2.placeholder;
                        position += 3;
                        // The same Logger2 object, started at the body, is passed to the
                        // sequence-number read and then to the message read, in that order; the
                        // sequence number is only logged.
                        Logger2 dataCursor = new Logger2(position);
                        ICDFLog.v("ICDF.GrpcClientTransport", "recv cmd_client_recv_data, stream " + clientStreamId + ", seqNo = " + FrameCodec.readSeqNo(clientData, dataCursor));
                        ByteArrayInputStream message = FrameCodec.readMessage(clientData, dataCursor);
                        if (message == null) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_data, message = null, streamId " + clientStreamId);
                            GrpcClientTransport.handleTransportError((GrpcClientTransport) ((ChannelHolder) this.target).value);
                            break;
                        }
                        synchronized (clientStream) {
                            // A message for a closed stream is dropped; checking inside the stream
                            // lock keeps the check and the delivery together against other code
                            // locking the stream.
                            if (clientStream.closed) {
                                ICDFLog.w("ICDF.GrpcClientStream", "OnMessageRead, stream already closed, streamId " + clientStream.streamId);
                                break;
                            }
                            for (StreamTracer tracer : clientStream.traceContext.getTracersForTest()) {
                                tracer.getClass();
                            }
                            clientStream.listener.onMessageRead(clientStream.readContext);
                            for (StreamTracer tracer : clientStream.traceContext.getTracersForTest()) {
                                tracer.getClass();
                            }
                            StreamTracer[] tracers = clientStream.traceContext.getTracersForTest().toArray(new StreamTracer[0]);
                            int tracerCount = tracers.length;
                            for (int index = 0; index < tracerCount; index++) {
                                tracers[index].getClass();
                            }
                            StreamMessage streamMessage = new StreamMessage(message);
                            // pendingRequests counts messages the listener has asked for: with 2
                            // pending it drops to 1 and the message is delivered now; with 0 the
                            // message waits in receiveQueue.
                            int pending = clientStream.pendingRequests;
                            if (pending > 0) {
                                clientStream.pendingRequests = pending - 1;
                                clientStream.listener.messagesAvailable(streamMessage);
                            } else {
                                clientStream.receiveQueue.add(streamMessage);
                            }
                            break;
                        }
                    }
                    case 3: {
                        // A close frame needs one status byte after the header; without it the
                        // stream closes with DATA_LOSS and empty trailers.
                        if (clientData.length < position + 4) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_close, streamId " + clientStreamId + " data lost");
                            clientStream.onClosed(Status.DATA_LOSS, new Metadata());
                            break;
                        }
                        position += 3;
                        // Status 0 is logged at info level and any other value as a warning.
                        byte closeStatus = clientData[position];
                        if (closeStatus == 0) {
                            ICDFLog.i("ICDF.GrpcClientTransport", "recv cmd_client_recv_close, streamId " + clientStreamId + " status = " + ((int) closeStatus));
                        } else {
                            ICDFLog.w("ICDF.GrpcClientTransport", "recv cmd_client_recv_close, streamId " + clientStreamId + " status = " + ((int) closeStatus));
                        }
                        Object cursorInit = Logger2.placeholder;
                        // Trailers start right after the status byte; unreadable trailers become
                        // an empty Metadata.
                        int trailerOffset = this.offset + 4;
                        byte[][] trailerEntries = FrameCodec.readMetadata(clientData, new Logger2(trailerOffset));
                        Metadata trailers;
                        if (trailerEntries != null) {
                            Object metadataInit = Metadata.ASCII_STRING_MARSHALLER;
                            trailers = InternalMetadata.newMetadata(trailerEntries);
                        } else {
                            trailers = new Metadata();
                        }
                        // The status byte is mapped by FrameCodec; a byte it cannot map raises a
                        // transport error and the stream is not closed here.
                        Status closedStatus = FrameCodec.toStatus(clientData[this.offset + 3]);
                        if (closedStatus == null) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_close, streamId " + clientStreamId + ", status = null");
                            GrpcClientTransport.handleTransportError((GrpcClientTransport) ((ChannelHolder) this.target).value);
                            break;
                        }
                        clientStream.onClosed(closedStatus, trailers);
                        break;
                    }
                    case 4: {
                        int cancelLength = clientData.length;
                        // A cancel frame also needs one status byte after the header; a shorter
                        // frame cancels the stream with DATA_LOSS.
                        position += 4;
                        if (cancelLength < position) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_cancel, streamId " + clientStreamId + " data lost");
                            clientStream.onCancelled(Status.DATA_LOSS);
                            break;
                        }
                        ICDFLog.i("ICDF.GrpcClientTransport", StringLogHelper.newBuilderWithInt("recv cmd_client_recv_cancel, streamId ", clientStreamId, " status = ").append(clientData[this.offset + 3]).toString());
                        // An unmapped status byte raises a transport error instead of cancelling
                        // the stream.
                        Status clientCancelStatus = FrameCodec.toStatus(clientData[this.offset + 3]);
                        if (clientCancelStatus == null) {
                            ICDFLog.e("ICDF.GrpcClientTransport", "recv cmd_client_recv_cancel, streamId " + clientStreamId + ", status = null");
                            GrpcClientTransport.handleTransportError((GrpcClientTransport) ((ChannelHolder) this.target).value);
                            break;
                        }
                        clientStream.onCancelled(clientCancelStatus);
                        break;
                    }
                    case 5:
                        ICDFLog.v("ICDF.GrpcClientTransport", "recv cmd_client_recv_ready, streamId " + clientStreamId);
                        synchronized (clientStream) {
                            // The ready flag changes under the stream lock; only the ready command
                            // notifies the listener, while unready just clears the flag.
                            clientStream.ready = true;
                            clientStream.listener.onReady();
                        }
                        break;
                    case 6:
                        ICDFLog.v("ICDF.GrpcClientTransport", "recv cmd_client_recv_unready, streamId " + clientStreamId);
                        synchronized (clientStream) {
                            clientStream.ready = false;
                        }
                        break;
                    default:
                        // Guava's checkState(false) throws IllegalStateException, so an unknown
                        // client command propagates out of run().
                        com.google.common.base.Preconditions.checkState(false, "client onRecv : unknown cmd!");
                        break;
                }
                return;
            default:
                // Server-side frame with the same layout as the client branch: two-byte stream id,
                // command byte, body at offset + 3; the server transport is the target's delegate.
                byte[] serverData = (byte[]) this.payload;
                int serverOffset = this.offset;
                if (serverOffset < 0 || serverData.length < serverOffset + 3) {
                    ICDFLog.e("ICDF.GrpcServerTransport", "onRecv, data length < 3");
                    GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                    return;
                }
                byte command = serverData[serverOffset + 2];
                // The first two bytes hold the stream id.
                int serverStreamId = ((serverData[serverOffset] & 0xff) << 8) + (serverData[serverOffset + 1] & 0xff);
                GrpcServerStream serverStream = (GrpcServerStream) ((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate).streams.get(serverStreamId);
                // Commands 7 and 15 are processed even when no stream has this id: 7 opens the
                // stream and 15 goes to the transport's RPC config handler; any other command for
                // an unknown id is only logged.
                if (serverStream == null && 7 != command && 15 != command) {
                    ICDFLog.e("ICDF.GrpcServerTransport", "onRecv, streamId " + serverStreamId + ", command " + ((int) command));
                } else if (command != 15) {
                    switch (command) {
                        case 7: {
                            Object cursorInit = Logger2.placeholder;
                            // The head body is read as method name bytes, header metadata, then
                            // authority bytes, all through one Logger2 object; any part that
                            // cannot be read raises a transport error and no stream is created.
                            int headOffset = this.offset + 3;
                            Logger2 headCursor = new Logger2(headOffset);
                            byte[] methodNameBytes = FrameCodec.readBytes(serverData, headCursor);
                            if (methodNameBytes == null) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_head, methodFullName = null");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            Charset charset = StandardCharsets.UTF_8;
                            String methodFullName = new String(methodNameBytes, charset);
                            ICDFLog.i("ICDF.GrpcServerTransport", "recv cmd_server_recv_head, methodFullName = ".concat(methodFullName));
                            byte[][] headerEntries = FrameCodec.readMetadata(serverData, headCursor);
                            if (headerEntries == null) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_head, headersMD = null");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            Object metadataInit = Metadata.ASCII_STRING_MARSHALLER;
                            Metadata headers = InternalMetadata.newMetadata(headerEntries);
                            byte[] authorityBytes = FrameCodec.readBytes(serverData, headCursor);
                            if (authorityBytes == null) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_head, authority = null");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            String authority = new String(authorityBytes, charset);
                            GrpcServerTransport serverTransport = (GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate;
                            // Registration happens under the transport lock: after shutdown, or
                            // when the id is already in use (a repeated head frame for a live
                            // stream lands here), the frame is only logged.
                            synchronized (serverTransport) {
                                if (serverTransport.shutdown) {
                                    ICDFLog.w("ICDF.GrpcServerTransport", "newStream, already shutdown");
                                } else if (serverTransport.streams.containsKey(serverStreamId)) {
                                    ICDFLog.w("ICDF.GrpcServerTransport", "newStream failed, repeat streamId " + serverStreamId);
                                } else {
                                    GrpcServerStream newStream = new GrpcServerStream(serverTransport, serverStreamId, methodFullName, authority);
                                    // The stream is put in the map before the listener hears of
                                    // it, so later frames for this id find it.
                                    serverTransport.streams.put(serverStreamId, newStream);
                                    GrpcServerTransport.StreamListener transportAdapter = serverTransport.listener;
                                    transportAdapter.getClass();
                                    // The try/finally closes the PerfMark task even if the
                                    // listener throws.
                                    PerfMark.startTask("ServerTransportListener.streamCreated");
                                    try {
                                        transportAdapter.streamCreated(newStream, methodFullName, headers);
                                    } finally {
                                        PerfMark.stopTask("ServerTransportListener.streamCreated");
                                    }
                                }
                                break;
                            }
                        }
                        case 8: {
                            int dataLength = serverData.length;
                            int dataOffset = this.offset;
                            // Same four-byte minimum body as the client data frame; the sequence
                            // number is only logged.
                            if (dataLength < dataOffset + 7) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_data data lost, copyData.length < 7");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            Object cursorInit = Logger2.placeholder;
                            dataOffset += 3;
                            Logger2 dataCursor = new Logger2(dataOffset);
                            ICDFLog.v("ICDF.GrpcServerTransport", "recv cmd_server_recv_data, streamId " + serverStreamId + ", seqNo = " + FrameCodec.readSeqNo(serverData, dataCursor));
                            ByteArrayInputStream message = FrameCodec.readMessage(serverData, dataCursor);
                            if (message == null) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_data, streamId " + serverStreamId + ", message = null");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            synchronized (serverStream) {
                                for (StreamTracer tracer : serverStream.traceContext.getTracersForTest()) {
                                    tracer.getClass();
                                }
                                StreamTracer[] tracers = serverStream.traceContext.getTracersForTest().toArray(new StreamTracer[0]);
                                int tracerCount = tracers.length;
                                for (int index = 0; index < tracerCount; index++) {
                                    tracers[index].getClass();
                                }
                                StreamMessage streamMessage = new StreamMessage(message);
                                // Same credit rule as the client: a positive pendingRequests is
                                // spent on immediate delivery, otherwise the message is queued.
                                int pending = serverStream.pendingRequests;
                                if (pending > 0) {
                                    serverStream.pendingRequests = pending - 1;
                                    serverStream.listener.messagesAvailable(streamMessage);
                                } else {
                                    serverStream.receiveQueue.add(streamMessage);
                                }
                                break;
                            }
                        }
                        case 9:
                            ICDFLog.i("ICDF.GrpcServerTransport", "recv cmd_server_recv_half_close, streamId " + serverStreamId);
                            synchronized (serverStream) {
                                ICDFLog.i("ICDF.GrpcServerStream", "OnClientHalfClosed, streamId " + serverStream.streamId + ", serverReceiveQueue size " + serverStream.receiveQueue.size());
                                // Hand queued messages to the listener before signalling half close.
                                while (!serverStream.receiveQueue.isEmpty()) {
                                    StreamMessage queuedMessage = (StreamMessage) serverStream.receiveQueue.poll();
                                    // A null poll result is skipped.
                                    if (queuedMessage != null) {
                                        serverStream.listener.messagesAvailable(queuedMessage);
                                    }
                                }
                                serverStream.listener.halfClosed();
                                break;
                            }
                        case 10: {
                            // A short cancel frame is only logged, with no DATA_LOSS cancel and no
                            // transport error.
                            if (serverData.length < this.offset + 4) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_cancel, streamId " + serverStreamId + " data lost, length < 4");
                                break;
                            }
                            ICDFLog.i("ICDF.GrpcServerTransport", StringLogHelper.newBuilderWithInt("recv cmd_server_recv_cancel, streamId ", serverStreamId, ", status = ").append(serverData[this.offset + 3]).toString());
                            Status cancelStatus = FrameCodec.toStatus(serverData[this.offset + 3]);
                            if (cancelStatus == null) {
                                ICDFLog.e("ICDF.GrpcServerTransport", "recv cmd_server_recv_cancel, streamId " + serverStreamId + ", status = null");
                                GrpcServerTransport.handleTransportError((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate);
                                break;
                            }
                            // The mapped status is passed as both arguments.
                            serverStream.cancel(cancelStatus, cancelStatus);
                            break;
                        }
                        case 11:
                            ICDFLog.v("ICDF.GrpcServerTransport", "recv cmd_server_recv_ready, streamId " + serverStreamId);
                            ICDFLog.d("ICDF.GrpcServerStream", "OnReady, streamId " + serverStream.streamId);
                            synchronized (serverStream) {
                                // Only the ready command reaches the listener; the unready command
                                // below just logs and takes the stream lock.
                                serverStream.listener.onReady();
                                break;
                            }
                        case 12:
                            ICDFLog.v("ICDF.GrpcServerTransport", "recv cmd_server_recv_unready, streamId " + serverStreamId);
                            ICDFLog.d("ICDF.GrpcServerStream", "OnUnReady, streamId " + serverStream.streamId);
                            synchronized (serverStream) {
                                break;
                            }
                        default:
                            ICDFLog.e("ICDF.GrpcServerTransport", "server onRecv, unknown cmd " + ((int) command));
                            break;
                    }
                } else {
                    ICDFLog.i("ICDF.GrpcServerTransport", "recv cmd_server_recv_rpc_cfg");
                    synchronized ((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate) {
                        ((GrpcServerTransport) ((CommonProtectionKeyManager) this.target).delegate).rpcConfigHandler.onRpcConfig(this.offset + 3, serverData);
                    }
                }
                return;
        }
    }
}
