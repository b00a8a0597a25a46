/*
 * Netty inbound handler that ties one socket server channel to the pad-connect service state.
 * channelActive stores the channel on the shared SocketServerHolder.server, arms a delayed
 * connect-failure task for QR connections, records the peer host and resets the service's cast and
 * NFC flags. channelRead0 reruns that setup when the stored channel is missing or dead, then
 * parses each text frame as JSON into a SynergyMessage for the dispatcher. channelInactive either
 * restarts or closes the server, clears transfer UI and uploads end-of-session statistics. Idle
 * events close the channel on read timeout, and a handshake-complete event on a QR connection is
 * posted on the default EventBus.
 */
package com.oplus.sdp.socket;

import com.oplus.sdp.link.LinkManager;
import com.google.gson.Gson;
import kotlin.collections.CollectionsKt;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.IcdfManager;
import com.oplus.padconnect.icdf.fileservice.FileServiceUtils;
import com.oplus.padconnect.protocol.SynergyMessage;
import com.oplus.padconnect.service.SynergyService;
import com.oplus.sdp.panic2.ActivityHolder;
import com.oplus.sdp.keymanager2.CommonProtectionKeyManager;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.ConnectPadState;
import com.oplus.sdp.dialog2.PadConnectLog;
import com.oplus.sdp.notification.ByteUtil2;
import com.oplus.sdp.pair.IdNamePair;
import com.oplus.sdp.floatwindow.FloatWindowManager;
import com.oplus.sdp.floatwindow.FloatWindowTask;
import com.oplus.sdp.floatwindow.FloatingWindowHelper;
import com.oplus.sdp.databus.LinkManagerHolder;
import kotlin.Pair;
import com.oplus.sdp.notify.NotificationHelper2;
import org.greenrobot.eventbus.EventBus;
import com.oplus.sdp.statistic.PadStatistics;
import com.oplus.sdp.task4.DispatchRunnable;
import com.oplus.sdp.text.StringHelper;
import com.oplus.statistics.OplusTrack;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.socket.SocketChannel;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.CompletableFuture;

/**
 * Inbound handler for the socket server's channels. It records the live channel on the shared
 * server and forwards lifecycle events and text frames to dispatcher. dispatcher must be a
 * CommonProtectionKeyManager whose delegate is a SynergyService, or the casts below throw
 * ClassCastException.
 */
public final class SocketServerHandler extends SimpleChannelInboundHandler {
    /**
     * Receives lifecycle callbacks and parsed messages. It is not assigned here, so it must be set
     * before the pipeline delivers any event, because every handler method casts it.
     */
    public SocketMessageCallback dispatcher;

    @Override
    public final void channelActive(ChannelHandlerContext ctx) {
        PadConnectLog.logDebug("WebSocketServerHandler", "channelActive: " + ctx.channel().toString());
        // The server is shared, so whichever channel activated last becomes the one the server
        // holds and the one channelRead0 checks for liveness.
        SocketServer target = SocketServerHolder.server;
        target.channel = (SocketChannel) ctx.channel();
        // The host string comes from the channel's remote socket address and is kept only if the
        // OS version check below does not replace it.
        String hostString = ((SocketChannel) ctx.channel()).remoteAddress().getHostString();
        CommonProtectionKeyManager callback = (CommonProtectionKeyManager) dispatcher;
        callback.getClass();
        PadConnectLog.logDebug("SynergyService", "socket, onOpen:" + hostString);
        // For QR connections a connecting broadcast is sent, limited to this app because the
        // intent's package is set.
        if (LinkManagerHolder.linkManagerInstance.isQRConnect) {
            PadConnectLog.logDebug("ConnectPadUtil", "sendConnectingDialogMsg");
            Intent intent = new Intent();
            intent.setAction("bd_scan_connecting_broadcast");
            intent.setPackage(PadConnectApplication.appContext.getPackageName());
            PadConnectApplication.appContext.sendBroadcast(intent);
            // While castStates is still 0, a failure task is stored on the service and posted 2000
            // ms later on its main handler. If that handler is null nothing is posted, though the
            // field is still set.
            if (ConnectPadState.castStates == 0) {
                SynergyService synergyService = (SynergyService) callback.delegate;
                com.oplus.sdp.inputlayout.DispatchRunnable runnable = new com.oplus.sdp.inputlayout.DispatchRunnable(16, callback);
                synergyService.connectFailRunnable = runnable;
                Handler connectFailHandler = synergyService.mainHandler;
                if (connectFailHandler != null) {
                    connectFailHandler.postDelayed(runnable, 2000L);
                }
            }
        }
        // Every activation points the Icdf listener at the service's listener, replacing whatever
        // listener was set before.
        IcdfManager.getInstance().setIcdfActionListener(((SynergyService) callback.delegate).icdfListener);
        boolean deviceListActivityStatus = ConnectPadState.deviceListActivityStatus;
        // On OS version 34 or higher the peer's reported host string is replaced by a fixed
        // address before it is stored.
        int versionSDK = LinkManager.getOSVersion();
        if (versionSDK >= 34) {
            hostString = "192.168.49.1";
        }
        Intrinsics.checkNotNullParameter(hostString, "value");
        PadConnectLog.logDebug("Global", "deviceP2pIp ".concat(hostString));
        // The host string is stored in the deviceVersion field, and the log above labels it as the
        // device P2P IP.
        ConnectPadState.deviceVersion = hostString;
        SynergyService synergyService2 = (SynergyService) callback.delegate;
        synergyService2.getClass();
        // A new connection starts with no mirror or relay cast active and no remembered session or
        // relay device. Both NFC flags are cleared in one chained assignment.
        SynergyService.isCastMirrorActive = false;
        SynergyService.isCastRelayActive = false;
        SynergyService.sNfcConnectFlagBackup = SynergyService.sNfcConnectFlag = Boolean.FALSE;
        SynergyService.sLastCastSessionId = null;
        SynergyService.sLastRelayDeviceId = null;
    }

    @Override
    public final void channelInactive(ChannelHandlerContext ctx) {
        PadConnectLog.logDebug("WebSocketServerHandler", "channelInactive:" + ctx.channel().toString());
        // With P2P still up and castStates 1 or 2, the server is restarted asynchronously on the
        // common pool. In every other case the socket is closed and the channel reference dropped,
        // so channelRead0 will treat the next channel as not yet active.
        if (ConnectPadState.p2pConnected) {
            int castState = ConnectPadState.castStates;
            if (castState == 1 || castState == 2) {
                SocketServer restartServer = SocketServerHolder.server;
                restartServer.getClass();
                PadConnectLog.logDebug("SocketServer", "restartSocketServer start");
                CompletableFuture.runAsync(new DispatchRunnable(restartServer, 9));
                PadConnectLog.logDebug("SocketServer", "restartServer initiated (async)");
            } else {
                SocketServer httpServer = SocketServerHolder.server;
                httpServer.closeSocket();
                httpServer.channel = null;
            }
        } else {
            SocketServer httpServer2 = SocketServerHolder.server;
            httpServer2.closeSocket();
            httpServer2.channel = null;
        }
        CommonProtectionKeyManager callback = (CommonProtectionKeyManager) dispatcher;
        callback.getClass();
        PadConnectLog.logError("SynergyService", "socket, onClose");
        // The normal float window only gets a UI task when a file transfer is still running at
        // disconnect; otherwise the state is just logged.
        FloatingWindowHelper helper = FloatWindowManager.getHelper("float_window_normal");
        if (helper != null) {
            if (!FileServiceUtils.isFileTransferring()) {
                PadConnectLog.logInfo("FloatingWindowHelper", "not in transmission");
            } else {
                helper.uiHandler.post(new FloatWindowTask(helper, 5));
            }
        }
        int current = 0;
        ConnectPadState.setPhoneLockStatus(false);
        NotificationHelper2.getInstance().getClass();
        NotificationHelper2.removeTransFileProgressNotification();
        // Relay sessions upload relay start, end and package, plus a duration measured from
        // lastCastTime. All other sessions go through the cast statistics in the else branch.
        String connectType = ByteUtil2.p2pActionType;
        if (connectType.equals("P2P_CONNECT_BY_RELAY")) {
            int previousMode = PadStatistics.transferType;
            HashMap<String, String> eventMap = new HashMap<>();
            long particularEndTime = System.currentTimeMillis();
            eventMap.put("CHR_RELAY_START_TIME", String.valueOf(PadStatistics.lastCastTime));
            eventMap.put("CHR_RELAY_END_TIME", String.valueOf(particularEndTime));
            String relayPkgName = SynergyService.relayPkgName;
            Intrinsics.checkNotNullExpressionValue(relayPkgName, "sCastRelayPkgName");
            eventMap.put("CHR_RELAY_PACKAGE", relayPkgName);
            Context context = PadConnectApplication.appContext;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            PadStatistics.addEventDuration(context, "CHR_RELAY_DURATION", "s", particularEndTime - PadStatistics.lastCastTime);
            PadConnectLog.logDebug("StatisticEvent", "uploadRelayEndEvent, props: " + eventMap);
            OplusTrack.onCommon(PadConnectApplication.appContext, "109100", "10910001", "PAD_CAST_STATISTICS", eventMap);
        } else {
            int previousMode2 = PadStatistics.transferType;
            Context serviceContext = ((SynergyService) callback.delegate).getApplicationContext();
            Intrinsics.checkNotNullParameter(serviceContext, "context");
            ArrayList floatWindowChanges = PadStatistics.floatWindowChanges;
            // A -1 marker stamped with the current time closes the list of float window changes,
            // so the last state before disconnect gets an end time.
            floatWindowChanges.add(new Pair(Long.valueOf(System.currentTimeMillis()), Integer.valueOf(-1)));
            PadConnectLog.logDebug("StatisticEvent", "endCastDuration, list: " + floatWindowChanges);
            long horizontalTime = ((Number) ((Pair) CollectionsKt.last(floatWindowChanges)).getFirst()).longValue();
            if (floatWindowChanges.isEmpty()) {
                throw new NoSuchElementException("List is empty.");
            }
            // Session length is the last timestamp minus the first, in milliseconds since the
            // closing entry comes from System.currentTimeMillis(). For example, 1,000,000 falls in
            // [900001, 1800001) and counts as level 2. A negative value or one of at least
            // 86400001 is only logged.
            long presetTime = ((Number) ((Pair) floatWindowChanges.get(0)).getFirst()).longValue();
            long duration = horizontalTime - presetTime;
            long rightTime = 0;
            if (0 <= duration && duration < 900001) {
                PadStatistics.addEventCount(serviceContext, "CHR_PAD_USE_LEVEL_1_COUNT");
            } else if (900001 <= duration && duration < 1800001) {
                PadStatistics.addEventCount(serviceContext, "CHR_PAD_USE_LEVEL_2_COUNT");
            } else if (1800001 <= duration && duration < 2700001) {
                PadStatistics.addEventCount(serviceContext, "CHR_PAD_USE_LEVEL_3_COUNT");
            } else if (2700001 <= duration && duration < 3600001) {
                PadStatistics.addEventCount(serviceContext, "CHR_PAD_USE_LEVEL_4_COUNT");
            } else if (3600001 <= duration && duration < 86400001) {
                PadStatistics.addEventCount(serviceContext, "CHR_PAD_USE_LEVEL_5_COUNT");
            } else {
                PadConnectLog.logError("StatisticEvent", "endCastDuration, data error: " + duration);
            }
            long verticalTime = 0;
            long specialEndTime = 0;
            // Each entry's state lasts until the timestamp of the following entry
            Iterator iterator = floatWindowChanges.iterator();
            // current tracks the iterator's index and advances on every pass, so get(current) is
            // the entry just read and get(next) is its successor. State 1 adds to the vertical
            // total, 2 to rightTime (logged as horizontal), and 3 to the ball-window total; -1 and
            // unknown values add nothing. Example: [(1000,1),(4000,2),(5000,-1)] gives vertical
            // 3000, horizontal 1000 and ball 0.
            while (iterator.hasNext()) {
                int next = current + 1;
                int secondValue = ((Number) ((Pair) iterator.next()).getSecond()).intValue();
                if (secondValue != -1) {
                    if (secondValue == 1) {
                        verticalTime += ((Number) ((Pair) floatWindowChanges.get(next)).getFirst()).longValue() - ((Number) ((Pair) floatWindowChanges.get(current)).getFirst()).longValue();
                        current = next;
                    } else if (secondValue != 2) {
                        if (secondValue == 3) {
                            specialEndTime = (((Number) ((Pair) floatWindowChanges.get(next)).getFirst()).longValue() - ((Number) ((Pair) floatWindowChanges.get(current)).getFirst()).longValue()) + specialEndTime;
                            current = next;
                        } else {
                            PadConnectLog.logError("StatisticEvent", "mCastStateList unknown type!");
                            current = next;
                        }
                    } else {
                        rightTime = (((Number) ((Pair) floatWindowChanges.get(next)).getFirst()).longValue() - ((Number) ((Pair) floatWindowChanges.get(current)).getFirst()).longValue()) + rightTime;
                        current = next;
                    }
                } else {
                    PadConnectLog.logDebug("StatisticEvent", "mCastStateList end");
                    current = next;
                }
            }
            PadConnectLog.logDebug("StatisticEvent", StringHelper.newBuilder("cast State: verticalTime: ", verticalTime, ", horizonTime: ").append(rightTime).append(",  ballTime: ").append(specialEndTime).append(" ").toString());
            // The three sums are passed exactly as accumulated, as differences between the list's
            // timestamps.
            PadStatistics.addEventDuration(serviceContext, "CHR_PAD_USE_FOR_VERTICAL_DURATION", "min", verticalTime);
            PadStatistics.addEventDuration(serviceContext, "CHR_PAD_USE_FOR_HORIZONTAL_DURATION", "min", rightTime);
            PadStatistics.addEventDuration(serviceContext, "CHR_PAD_USE_FOR_BALLWINDOW_DURATION", "min", specialEndTime);
            HashMap<String, String> eventMap2 = new HashMap<>();
            // The end event combines the stored start, connect mode and image-show times with a
            // fresh stop time taken just before upload.
            eventMap2.put("CHR_PAD_START_CAST_TIME", String.valueOf(PadStatistics.lastEventTime));
            eventMap2.put("CHR_PAD_CAST_ACTION_TYPE", String.valueOf(PadStatistics.connectMode));
            eventMap2.put("CHR_PAD_CAST_IMAGE_SHOW_TIME", String.valueOf(PadStatistics.lastSyncTime));
            long particularEndTime2 = System.currentTimeMillis();
            eventMap2.put("CHR_PAD_CAST_STOP_TIME", String.valueOf(particularEndTime2));
            PadConnectLog.logDebug("StatisticEvent", "uploadCastEndEvent, props: " + eventMap2);
            OplusTrack.onCommon(PadConnectApplication.appContext, "109100", "10910001", "PAD_CAST_STATISTICS", eventMap2);
            // Resetting lastSyncTime and clearing the list means the next session's statistics
            // start with no entries from this one.
            PadStatistics.lastSyncTime = 0L;
            floatWindowChanges.clear();
        }
        // Runs after either statistics path as the final step of disconnect handling.
        ActivityHolder.clear();
    }

    @Override
    public final void channelRead0(ChannelHandlerContext ctx, Object msg) {
        // A read can arrive while the server holds no live channel, for example after closeSocket
        // nulled it. In that case channelActive is rerun, so the server's channel and the service
        // state are set up again before the message is handled.
        if (ctx != null && ctx.channel() != null) {
            SocketServer server = SocketServerHolder.server;
            Channel channel = server.channel;
            if (!(channel != null && channel.isOpen() && server.channel.isActive())) {
                PadConnectLog.logDebug("WebSocketServerHandler", "active channel throw channelRead0()");
                channelActive(ctx);
            }
        }
        // Only text frames are handled. JSON parse errors and exceptions from the dispatcher are
        // logged and swallowed, so one bad frame does not close the channel.
        if (msg instanceof TextWebSocketFrame) {
            PadConnectLog.logVerbose("WebSocketServerHandler", "TextWebSocketFrame ");
            TextWebSocketFrame frame = (TextWebSocketFrame) msg;
            try {
                String text = frame.text();
                // A new Gson instance is built for every frame, and the text is mapped straight
                // onto SynergyMessage fields.
                SynergyMessage message = (SynergyMessage) new Gson().fromJson(text, SynergyMessage.class);
                ((CommonProtectionKeyManager) dispatcher).handleSynergyMessage(message);
            } catch (Exception ex) {
                PadConnectLog.logErrorWithCause("WebSocketServerHandler", "handleWebSocketFrame Exception!", ex);
            }
        } else {
            PadConnectLog.logError("WebSocketServerHandler", "unKnown Frame!");
        }
    }

    @Override
    public final void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        // Closing the context first makes the channel close and so reach channelInactive, whatever
        // the error type. The error is then recorded as a connection exception statistic with type
        // 2 and code "4#4004".
        ctx.close();
        PadConnectLog.logError("WebSocketServerHandler", "socket exception：" + cause.getMessage() + "\r\n " + Arrays.toString(cause.getStackTrace()));
        String message = cause.getMessage();
        CommonProtectionKeyManager callback = (CommonProtectionKeyManager) dispatcher;
        callback.getClass();
        PadConnectLog.logDebug("SynergyService", "socket, onError");
        int previousMode = PadStatistics.transferType;
        PadStatistics.uploadConnectExceptionEvent(2, ((SynergyService) callback.delegate).getApplicationContext(), "4#4004");
    }

    @Override
    public final void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        PadConnectLog.logDebug("WebSocketServerHandler", "socket userEventTriggered：" + evt.toString());
        // Only a reader timeout closes the channel, which then runs channelInactive. Writer and
        // all-idle timeouts are only logged.
        if (evt instanceof IdleStateEvent) {
            IdleStateEvent event = (IdleStateEvent) evt;
            if (event.state() == IdleState.READER_IDLE) {
                PadConnectLog.logError("WebSocketServerHandler", "ServerHeartBeat READER_IDLE");
                ctx.channel().close();
            } else if (event.state() == IdleState.WRITER_IDLE) {
                PadConnectLog.logError("WebSocketServerHandler", "ServerHeartBeat WRITER_IDLE");
            } else if (event.state() == IdleState.ALL_IDLE) {
                PadConnectLog.logError("WebSocketServerHandler", "ServerHeartBeat ALL_IDLE");
            }
        }
        // The check compares the event's string form, so it matches any event whose toString() is
        // exactly that text, such as an enum constant with that name.
        if ("HANDSHAKE_COMPLETE".equals(evt.toString()) && LinkManagerHolder.linkManagerInstance.isQRConnect) {
            PadConnectLog.logError("WebSocketServerHandler", "send HANDSHAKE COMPLETE message");
            IdNamePair pair = new IdNamePair(2, "");
            EventBus bus = EventBus.getDefault();
            bus.post(pair);
        }
        // Passing the event on lets later handlers in the pipeline still receive it, including
        // idle events already acted on here.
        super.userEventTriggered(ctx, evt);
    }
}
