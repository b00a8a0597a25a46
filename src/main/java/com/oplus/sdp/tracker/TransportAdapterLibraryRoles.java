/*
 * Gathers several unrelated roles over four untyped fields, first through fourth, which each role
 * casts to its own types: a codepoint index built from a flatbuffer font-metadata table,
 * server-side setup of inbound calls and streams with interceptors, deadlines and decompressor
 * checks, action-mode and menu wrappers cached per session and per menu, a copying open-helper
 * factory and pooled SQL statements run in transactions, a lazily made tracker singleton, a
 * request builder, a byte and stream RPC transport, and a handshake listener that starts a socket
 * channel server. Which casts hold depends on which constructor or factory filled the fields, so a
 * method works only on an instance set up for its own role. In the transport role the
 * CommonChannel constructor fills the fields, start registers listeners, syncMethodConfigs fills
 * the per-method config map that send reads, and stop closes both the byte path and the stream
 * path.
 */
package com.oplus.sdp.tracker;

import io.grpc.Metadata;
import io.grpc.Status;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.appcompat.view.menu.MenuWrapperICS;
import com.heytap.accessory.bean.UnSupportException;
import com.oplus.epona.Request;
import com.oplus.ocs.icdf.commonchannel.BaseCommonChannel;
import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.commonchannel.netty.NettyChannel;
import com.oplus.ocs.icdf.commonchannel.oaf.OafChannelCallback;
import com.oplus.ocs.icdf.commonchannel.oaf.OafListener;
import com.oplus.ocs.icdf.commonchannel.oaf.OafResponder;
import com.oplus.ocs.icdf.commonchannel.oaf.OafServer;
import com.oplus.ocs.icdf.commonchannel.oaf.OafSocketCallback;
import com.oplus.ocs.icdf.commonchannel.oaf.inner.OAFConnectionSocket;
import com.oplus.ocs.icdf.grpcchannel.inner.ByteReader;
import com.oplus.ocs.icdf.grpcchannel.inner.BytesChannelListener;
import com.oplus.ocs.icdf.grpcchannel.inner.BytesReceivedListener;
import com.oplus.ocs.icdf.grpcchannel.inner.BytesTransferListener;
import com.oplus.ocs.icdf.grpcchannel.inner.ChannelContext;
import com.oplus.ocs.icdf.grpcchannel.inner.InboundStream;
import com.oplus.ocs.icdf.grpcchannel.inner.OutgoingMessage;
import com.oplus.ocs.icdf.grpcchannel.inner.RequestTracker;
import com.oplus.ocs.icdf.grpcchannel.inner.RpcMethodConfig;
import com.oplus.ocs.icdf.grpcchannel.inner.SchedulerHolder;
import com.oplus.ocs.icdf.grpcchannel.inner.StreamListenerAdapter;
import com.oplus.ocs.icdf.grpcchannel.inner.StreamSession;
import com.oplus.ocs.icdf.grpcchannel.inner.StreamTransfer2;
import com.oplus.ocs.icdf.grpcchannel.inner.StreamTransferListener;
import com.oplus.ocs.icdf.model.ChannelInfo;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.CommonUtil;
import com.oplus.ocs.icdf.utils.HexUtils;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.padconnect.PadConnectApplication;
import com.oplus.padconnect.icdf.fileservice.SendFileManager;
import com.oplus.sdp.actionmode.ActionModeCallback;
import com.oplus.sdp.actionmode.ActionModeSession;
import com.oplus.sdp.actionmode.ActionModeWrapper;
import com.oplus.sdp.network.AnimationCache;
import androidx.collection.SimpleArrayMap;
import com.oplus.sdp.config2.AttributeBag;
import com.oplus.sdp.config2.CancelableScope;
import com.oplus.sdp.config2.ChainedInterceptor;
import com.oplus.sdp.config2.ContextBase;
import com.oplus.sdp.config2.ContextKey;
import com.oplus.sdp.config2.ContextKeys;
import com.oplus.sdp.config2.ContextStorage;
import com.oplus.sdp.config2.DecompressorInfo;
import com.oplus.sdp.config2.Decorator;
import com.oplus.sdp.config2.Interceptor;
import com.oplus.sdp.config2.ListenerCall;
import com.oplus.sdp.config2.ListenerNode;
import com.oplus.sdp.config2.MetadataKey;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.config2.Registry;
import com.oplus.sdp.config2.RegistryEntry;
import com.oplus.sdp.config2.RootStorage;
import com.oplus.sdp.config2.TimeLimit;
import com.oplus.sdp.config2.WrappedCall;
import com.oplus.sdp.crypto.EncryptKeyGenerator;
import com.oplus.sdp.network2.Logger2;
import com.oplus.sdp.dispatch2.CharMapEntry;
import com.oplus.sdp.dispatch2.CodepointIndex;
import com.oplus.sdp.flatbuffer.FlatTable;
import com.oplus.sdp.flatbuffer.FontData;
import com.oplus.sdp.future2.CompletionSignal;
import com.oplus.sdp.future2.InlineExecutor;
import com.oplus.sdp.common2.ValueHolder;
import com.oplus.sdp.inputlayout.DispatchRunnable;
import com.oplus.sdp.listener.IdleListener;
import com.oplus.sdp.util2.StringUtils;
import com.oplus.sdp.menu.MenuItemContract;
import com.oplus.sdp.packet.PacketBuilder;
import com.oplus.sdp.perf.TraceMarks;
import com.oplus.sdp.perf.TraceTag;
import com.oplus.sdp.perf.TraceTags;
import androidx.core.util.Pools;
import androidx.constraintlayout.core.SolverVariable;
import com.oplus.sdp.prefs.RelayPrefs;
import com.oplus.sdp.room.CopyingOpenHelper;
import com.oplus.sdp.tracking.HashUtils;
import com.oplus.sdp.room.LocalDatabase;
import com.oplus.sdp.room.StatementPool;
import com.oplus.sdp.rpcserver.CallInfo;
import com.oplus.sdp.rpcserver.CurrentThreadExecutor;
import com.oplus.sdp.rpcserver.HeaderKeys;
import com.oplus.sdp.rpcserver.InternalLogger;
import com.oplus.sdp.rpcserver.MethodInfo;
import com.oplus.sdp.rpcserver.PeerTracker;
import com.oplus.sdp.rpcserver.SequentialExecutor;
import com.oplus.sdp.rpcserver.StreamCallTask;
import com.oplus.sdp.rpcserver.StreamStartTask;
import com.oplus.sdp.rpcserver.TraceContext;
import com.oplus.sdp.signal.StateListener;
import com.oplus.sdp.sqlite.DatabaseConfig;
import com.oplus.sdp.database3.OpenHelper;
import com.oplus.sdp.database3.OpenHelperFactory;
import com.oplus.sdp.database3.SqlStatement;
import com.oplus.sdp.streams.StreamHandler;
import com.oplus.sdp.strings.StringHelper;
import com.oplus.sdp.tracing.Tracer;
import com.oplus.sdp.transition.TransitionHandler;
import com.oplus.sdp.notification.CommonUtils;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Logger;

/**
 * Not built (README left-out list): roles of TransportAdapter that are copies of library or SDK code whose
 * renamed pieces the tree does not hold: the gRPC server's call and stream handling, the emoji2 metadata
 * index, the appcompat action-mode callback wrapper, the Room copy-open-helper factory and generated DAO
 * statements, WorkManager's constraint trackers, the Epona request builder (callers use RequestBuilder),
 * and the ICDF SDK's RPC byte/stream transport and OAF channel server. Nothing in the tree builds these
 * roles. Kept here, out of TransportAdapter, so that TransportAdapter compiles.
 */
final class TransportAdapterLibraryRoles implements ActionModeCallback, OpenHelperFactory, OafListener {
    /**
     * Builds the codepoint lookup from font metadata: fourth keeps the typeface, first the
     * metadata table, third a CodepointIndex created with 1024, and second a char array with two
     * chars per metadata entry.
     */
    public TransportAdapter(Typeface typeface, FontData fontData) {
        this.fourth = typeface;
        this.first = fontData;
        this.third = new CodepointIndex(1024);
        FlatTable fontData2 = (FontData) this.first;
        // Field 6 of the table is a vector; an offset of 0 means the field is absent and the count
        // is 0. Otherwise the int at offset + position is a relative jump to the vector, whose
        // first int is its length; e.g. offset 8 and position 100 read the jump at 108, and a jump
        // of 20 puts the length at 128.
        int offset = fontData2.offset(6);
        int count;
        if (offset != 0) {
            int vectorStart = offset + fontData2.position;
            int vectorPosition = fontData2.buffer.getInt(vectorStart) + vectorStart;
            count = fontData2.buffer.getInt(vectorPosition);
        } else {
            count = 0;
        }
        // Two chars per entry let any codepoint fit, including one above U+FFFF that needs a
        // surrogate pair; entry i writes at index i * 2.
        this.second = new char[count * 2];
        // The count is read again from the same table in the same way, giving the bound of the
        // loop below.
        FlatTable fontData3 = (FontData) this.first;
        int offset2 = fontData3.offset(6);
        int count2;
        if (offset2 != 0) {
            int vectorStart = offset2 + fontData3.position;
            int vectorPosition = fontData3.buffer.getInt(vectorStart) + vectorStart;
            count2 = fontData3.buffer.getInt(vectorPosition);
        } else {
            count2 = 0;
        }
        for (int i = 0; i < count2; i++) {
            // Each entry views the metadata at index i; field 4 of its table is the codepoint,
            // with 0 used when the field is absent.
            CharMapEntry entry = new CharMapEntry(this, i);
            FlatTable table = entry.getTable();
            int fieldOffset = table.offset(4);
            // Character.toChars writes one char for a BMP codepoint, leaving the second slot of
            // the pair unused, or a surrogate pair for a supplementary codepoint.
            Character.toChars(fieldOffset != 0 ? table.buffer.getInt(fieldOffset + table.position) : 0, (char[]) this.second, i * 2);
            // The length is checked to be positive before indexing, since the entry is put over
            // positions 0 to length - 1 of its codepoint sequence.
            CommonUtils.castRequested(entry.getLength() > 0, "invalid metadata codepoint length");
            ((CodepointIndex) this.third).put(entry, 0, entry.getLength() - 1);
        }
    }

    /**
     * Wraps the call's handler once per decorator in the server's array held in fourth, each
     * ChainedInterceptor taking the previous handler, and returns a new WrappedCall with the same
     * method and the outermost handler. With two decorators, handler H becomes
     * Chained(Chained(H)); with none, the result carries H unchanged.
     */
    public static WrappedCall wrapWithInterceptors(TransportAdapter interceptorAdd, InboundStream inboundStream, WrappedCall wrappedCall, TraceContext traceContext) {
        AttributeBag pickAgentAttributes = inboundStream.transport.attributes;
        Tracer[] traceCtxFactories = traceContext.tracers;
        int length = traceCtxFactories.length;
        int i = 0;
        if (length > 0) {
            HashUtils.consume(traceCtxFactories[0]);
            throw null;
        }
        Decorator[] streamTracerFactories = ((InternalLogger) interceptorAdd.fourth).interceptors;
        int length2 = streamTracerFactories.length;
        Interceptor interceptor = wrappedCall.handler;
        // The last decorator in the array gives the outermost layer, so a call reaches the layers
        // in reverse array order before the original handler.
        while (i < length2) {
            Decorator decorator1 = streamTracerFactories[i];
            ChainedInterceptor chainedInterceptor = new ChainedInterceptor(interceptor);
            i++;
            interceptor = chainedInterceptor;
        }
        WrappedCall result = new WrappedCall(wrappedCall.method, interceptor);
        ((InternalLogger) interceptorAdd.fourth).getClass();
        return result;
    }

    /**
     * Asks the call's handler to start a call for its method and pairs the returned listener with
     * the method and its name. A null listener raises a NullPointerException naming the method
     * given in str, so every handler has to return a listener.
     */
    public static ListenerCall startInterceptedCall(TransportAdapter interceptorAdd, String str, CallInfo callInfo, Metadata metadata2) {
        Interceptor interceptor = callInfo.handler;
        MethodInfo methodDescriptor = callInfo.method;
        ListenerNode startCall = interceptor.startCall(methodDescriptor);
        if (startCall == null) {
            throw new NullPointerException(StringHelper.concat("startCall() returned a null listener for method ", str));
        }
        return new ListenerCall(methodDescriptor, startCall, methodDescriptor.methodName);
    }

    /**
     * Creates the shared instance once, under the class lock, filling the four fields with
     * connectivity, battery, storage and proxy trackers built from the application context rather
     * than the caller's context. Later calls return that first instance and ignore their
     * arguments, including a different multiHolder.
     */
    public static synchronized TransportAdapter getInstance(Context context, MultiHolder multiHolder) {
        if (instance == null) {
            TransportAdapter instance2 = new TransportAdapter();
            Context applicationContext = context.getApplicationContext();
            instance2.first = new ConnectivityTracker(applicationContext, multiHolder);
            instance2.second = new BatteryTracker(applicationContext, multiHolder);
            instance2.third = new StorageTracker(applicationContext, multiHolder);
            instance2.fourth = new ProxyTracker(applicationContext, multiHolder);
            instance = instance2;
        }
        return instance;
    }

    /**
     * Forwards to the platform callback in first, passing cached wrappers for the session and the
     * menu, so repeated calls for the same session and menu hand over the same wrapper objects.
     */
    @Override // com.oplus.sdp.actionmode.ActionModeCallback
    public boolean onPrepareActionMode(ActionModeSession actionModeSession, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) this.first).onPrepareActionMode(getActionModeWrapper(actionModeSession), getMenuWrapper(menuBuilder));
    }

    /**
     * Unlike the session and the menu, the clicked item is wrapped anew on every click, using the
     * context in second.
     */
    @Override // com.oplus.sdp.actionmode.ActionModeCallback
    public boolean onActionItemClicked(ActionModeSession actionModeSession, MenuItem menuItem) {
        return ((ActionMode.Callback) this.first).onActionItemClicked(getActionModeWrapper(actionModeSession), new MenuItemWrapperICS((Context) this.second, (MenuItemContract) menuItem));
    }

    /**
     * Same forwarding as prepare; the wrappers created on this first call are the ones later calls
     * find in the caches.
     */
    @Override // com.oplus.sdp.actionmode.ActionModeCallback
    public boolean onCreateActionMode(ActionModeSession actionModeSession, MenuBuilder menuBuilder) {
        return ((ActionMode.Callback) this.first).onCreateActionMode(getActionModeWrapper(actionModeSession), getMenuWrapper(menuBuilder));
    }

    /**
     * Forwards the destroy call with the session's wrapper; this method does not remove that
     * wrapper from the list in third.
     */
    @Override // com.oplus.sdp.actionmode.ActionModeCallback
    public void onDestroyActionMode(ActionModeSession actionModeSession) {
        ((ActionMode.Callback) this.first).onDestroyActionMode(getActionModeWrapper(actionModeSession));
    }

    /**
     * Builds a CopyingOpenHelper from the config's context and callback version, the name, file
     * and callable held in first to third, and the helper that the factory in fourth creates from
     * the same config.
     */
    @Override
    public OpenHelper create(DatabaseConfig databaseConfiguration) {
        return new CopyingOpenHelper(databaseConfiguration.context, (String) this.first, (File) this.second, (Callable) this.third, databaseConfiguration.callback.version, ((OpenHelperFactory) this.fourth).create(databaseConfiguration));
    }

    /**
     * Parses a handshake packet and answers through the responder with an address, port and key
     * for a new socket channel server, or with a zero reply on failure. It returns false only for
     * a packet it rejects; any accepted packet returns true, whether or not the server started.
     */
    @Override
    public boolean onBytesReceived(byte[] data) {
        // Expects a 78-byte packet: magic, version 10, type, 64-byte token and an IPv4 address.
        if (data.length != 78) {
            return false;
        }
        // Bytes 0 to 3 are read big-endian; each byte is masked with 255 so a negative byte adds
        // its unsigned value instead of sign-extending.
        if (((data[0] & 255) << 24) + ((data[1] & 255) << 16) + ((data[2] & 255) << 8) + (data[3] & 255) != 1768121446) {
            return false;
        }
        // Bytes 4 to 7 form the version the same way, and any value other than 10 is refused.
        if (((data[4] & 255) << 24) + ((data[5] & 255) << 16) + ((data[6] & 255) << 8) + (data[7] & 255) != 10) {
            return false;
        }
        // Type 1 takes the extra-channel branch, answered through an OafChannelCallback; every
        // other type takes the second branch, which also uses the connection socket held in third.
        int type = data[8] & 255;
        byte[] token = new byte[64];
        // The token occupies bytes 10 to 73, so byte 9 is never read.
        System.arraycopy(data, 10, token, 0, 64);
        // Bytes 74 to 77 hold the address as a big-endian int, e.g. bytes 1, 2, 3, 4 give
        // 0x01020304, which ipIntToString turns into text for the server start and the log.
        String ipIntToString = CommonUtil.ipIntToString(((data[74] & 255) << 24) + ((data[75] & 255) << 16) + ((data[76] & 255) << 8) + (data[77] & 255));
        if (type == 1) {
            // For this role fourth is the server, first the channel info and second the responder.
            OafServer oafServer = (OafServer) this.fourth;
            ChannelInfo channelInfo = (ChannelInfo) this.first;
            OafResponder oafResponder = (OafResponder) this.second;
            oafServer.getClass();
            String agentId = channelInfo.peerAgent.getAgentId();
            int transportType = channelInfo.peerAgent.getAccessory().getTransportType();
            ICDFLog.i("ICDF.OafCommonChannelServer", "createExtraNettyChannel request " + agentId + ", transport type " + transportType);
            // Only transport types 1 and 8 go on; any other type answers PacketBuilder.build(0, 0,
            // null), the same failure reply used when key generation or the server start fails.
            if (transportType == 1 || transportType == 8) {
                EncryptKeyGenerator encryptKeyGenerator = new EncryptKeyGenerator();
                // A fresh key is made per request; a null key ends the request with the failure
                // reply and starts no server.
                byte[] key = encryptKeyGenerator.generateKey();
                if (key == null) {
                    ICDFLog.e("ICDF.OafCommonChannelServer", "generate encrypt key failed, create NettyChannelServer failed");
                    oafResponder.respond(PacketBuilder.build(0, 0, null));
                } else {
                    // Starts a server for this channel on the address from the packet; a null
                    // result means it could not start.
                    NettyChannel nettyChannel = oafServer.nettyServers.start(channelInfo, ipIntToString);
                    if (nettyChannel == null) {
                        ICDFLog.e("ICDF.OafCommonChannelServer", "start NettyChannelServer failed");
                        oafResponder.respond(PacketBuilder.build(0, 0, null));
                    } else {
                        // The address is turned back into an int for the reply. The port is the
                        // listening socket's local port, or 0 when the socket is missing, and in
                        // that case the reply is still sent with the key.
                        int ipStringToInt = CommonUtil.ipStringToInt(ipIntToString);
                        ServerSocket serverSocket = nettyChannel.serverSocket;
                        int port;
                        if (serverSocket == null) {
                            ICDFLog.w("ICDF.SocketCommonChannelServer", "getPort, ServerSocket is null");
                            port = 0;
                        } else {
                            port = serverSocket.getLocalPort();
                        }
                        ICDFLog.i("ICDF.OafCommonChannelServer", "NettyChannelServer , " + HexUtils.hideAddress(ipIntToString) + ":" + port);
                        // The reply is sent before awaitConnection, so the peer has the address,
                        // port and key before the server waits; the callback receives the agent
                        // id, key generator and token for when the peer connects.
                        oafResponder.respond(PacketBuilder.build(ipStringToInt, port, key));
                        nettyChannel.awaitConnection(channelInfo, new OafChannelCallback(oafServer, agentId, encryptKeyGenerator, token));
                    }
                }
            } else {
                ICDFLog.e("ICDF.OafCommonChannelServer", "Wifi or WiFi-P2P not connected, create NettyChannelServer failed");
                oafResponder.respond(PacketBuilder.build(0, 0, null));
            }
        } else {
            // Same steps as type 1 with separate locals; only the callback differs, an
            // OafSocketCallback that also receives the responder and the connection socket from
            // third.
            OafServer oafServer2 = (OafServer) this.fourth;
            ChannelInfo channelInfo2 = (ChannelInfo) this.first;
            OafResponder oafResponder2 = (OafResponder) this.second;
            OAFConnectionSocket oAFConnectionSocket = (OAFConnectionSocket) this.third;
            oafServer2.getClass();
            String agentId2 = channelInfo2.peerAgent.getAgentId();
            int transportType2 = channelInfo2.peerAgent.getAccessory().getTransportType();
            ICDFLog.i("ICDF.OafCommonChannelServer", "createNettyChannel request " + agentId2 + ", transport type " + transportType2);
            if (transportType2 == 1 || transportType2 == 8) {
                // Stays 0 when the server socket is missing, as in the type 1 branch.
                int port2 = 0;
                EncryptKeyGenerator encryptKeyGenerator2 = new EncryptKeyGenerator();
                byte[] key2 = encryptKeyGenerator2.generateKey();
                if (key2 == null) {
                    ICDFLog.e("ICDF.OafCommonChannelServer", "generate encrypt key failed, create NettyChannelServer failed");
                    oafResponder2.respond(PacketBuilder.build(0, 0, null));
                } else {
                    NettyChannel nettyChannel2 = oafServer2.nettyServers.start(channelInfo2, ipIntToString);
                    if (nettyChannel2 == null) {
                        ICDFLog.e("ICDF.OafCommonChannelServer", "start NettyChannelServer failed");
                        oafResponder2.respond(PacketBuilder.build(0, 0, null));
                    } else {
                        int ipStringToInt2 = CommonUtil.ipStringToInt(ipIntToString);
                        ServerSocket serverSocket2 = nettyChannel2.serverSocket;
                        if (serverSocket2 == null) {
                            ICDFLog.w("ICDF.SocketCommonChannelServer", "getPort, ServerSocket is null");
                        } else {
                            port2 = serverSocket2.getLocalPort();
                        }
                        ICDFLog.i("ICDF.OafCommonChannelServer", "NettyChannelServer , " + HexUtils.hideAddress(ipIntToString) + ":" + port2);
                        oafResponder2.respond(PacketBuilder.build(ipStringToInt2, port2, key2));
                        nettyChannel2.awaitConnection(channelInfo2, new OafSocketCallback(agentId2, encryptKeyGenerator2, token, oafResponder2, oAFConnectionSocket));
                    }
                }
            } else {
                ICDFLog.e("ICDF.OafCommonChannelServer", "Wifi or WiFi-P2P not connected, create NettyChannelServer failed");
                oafResponder2.respond(PacketBuilder.build(0, 0, null));
            }
        }
        return true;
    }

    /**
     * Searches the wrapper list in third by session identity (==, not equals), skipping null
     * entries; a miss creates a wrapper with the context in second and appends it, so later calls
     * for that session get the same wrapper.
     */
    public final ActionModeWrapper getActionModeWrapper(ActionModeSession actionModeSession) {
        int size = ((ArrayList) this.third).size();
        for (int i = 0; i < size; i++) {
            ActionModeWrapper actionModeWrapperICS = (ActionModeWrapper) ((ArrayList) this.third).get(i);
            if (actionModeWrapperICS != null && actionModeWrapperICS.session == actionModeSession) {
                return actionModeWrapperICS;
            }
        }
        ActionModeWrapper actionModeWrapper = new ActionModeWrapper((Context) this.second, actionModeSession);
        ((ArrayList) this.third).add(actionModeWrapper);
        return actionModeWrapper;
    }

    /**
     * Looks the menu up in the SimpleArrayMap in fourth; a miss creates a MenuWrapperICS and
     * stores it, so later calls with the same MenuBuilder get the same wrapper.
     */
    public final Menu getMenuWrapper(MenuBuilder menuBuilder) {
        Menu orDefault = (Menu) ((SimpleArrayMap) this.fourth).getOrDefault(menuBuilder, null);
        if (orDefault == null) {
            orDefault = new MenuWrapperICS((Context) this.second, menuBuilder);
            ((SimpleArrayMap) this.fourth).put(menuBuilder, orDefault);
        }
        return orDefault;
    }

    /**
     * Records only the first shutdown status: under the lock object in first, a status already in
     * third makes later calls return with no effect. Close listeners are told only when the
     * collection in second is empty at that moment.
     */
    public void setShutdownStatus(Status channelState) {
        boolean isEmpty;
        synchronized (this.first) {
            if (((Status) this.third) != null) {
                return;
            }
            this.third = channelState;
            isEmpty = ((Collection) this.second).isEmpty();
        }
        // The dispatch runs after the synchronized block, so listener code does not run while the
        // lock in first is held.
        if (isEmpty) {
            ((PeerTracker) this.fourth).closeListeners.dispatch(channelState);
        }
    }

    /**
     * Sets up a new inbound stream: picks an executor, closes a stream whose encoding has no
     * registered decompressor, builds a call context that carries the server and an optional
     * deadline from the timeout header, installs a StreamHandler as the stream's listener, and
     * then queues two tasks.
     */
    public final void handleNewStream(InboundStream stream, String methodName, Metadata headers) {
        TraceTag tag = TraceTags.none;
        InternalLogger server = (InternalLogger) this.fourth;
        Logger logger = InternalLogger.logger;
        server.getClass();
        // A server executor other than the inline one is wrapped in a SequentialExecutor made for
        // this stream; with the inline executor a CurrentThreadExecutor is used instead.
        Executor executor = ((InternalLogger) this.fourth).executor != InlineExecutor.INSTANCE
                ? new SequentialExecutor(((InternalLogger) this.fourth).executor)
                : new CurrentThreadExecutor();
        MetadataKey encodingKey = HeaderKeys.encodingKey;
        // Keys are compared as bytes; when no key matches, the loop ends with no lookup, and after
        // the first match it breaks once a decompressor is found.
        int index = 0;
        // Only look up a decompressor when the encoding header is present.
        while (index < headers.size) {
            if (!Arrays.equals(encodingKey.keyBytes, headers.keyAt(index))) {
                index++;
                continue;
            }
            String encoding = (String) headers.get(HeaderKeys.encodingKey);
            DecompressorInfo decompressorInfo = (DecompressorInfo) ((InternalLogger) this.fourth).decompressorRegistry.decompressors.get(encoding);
            // A missing registry entry and an entry without a decompressor are handled alike: the
            // stream's listener is swapped for the no-op listener before the UNIMPLEMENTED close,
            // so later stream events reach nothing, and setup stops.
            if ((decompressorInfo != null ? decompressorInfo.decompressor : null) == null) {
                IdleListener noopListener = InternalLogger.noopListener;
                synchronized (stream) {
                    stream.listener = noopListener;
                }
                stream.close(Status.UNIMPLEMENTED.withDescription("Can't find decompressor for " + encoding), new Metadata());
                return;
            }
            break;
        }
        TraceContext traceContext = stream.statsTraceContext;
        Tracer.checkNotNull(traceContext, "statsTraceCtx not present from stream");
        // Null when the header is absent, which gives a scope with no deadline.
        Long timeout = (Long) headers.get(HeaderKeys.timeoutKey);
        ContextBase rootContext = ((InternalLogger) this.fourth).rootContext;
        Tracer.checkNotNull(rootContext, "context");
        Tracer[] tracers = traceContext.tracers;
        if (tracers.length > 0) {
            HashUtils.consume(tracers[0]);
            throw null;
        }
        // The new context stores the server under the server key: a fresh RootStorage when the
        // root context has no storage, otherwise the result of storage.put keyed by the key's
        // hash.
        ContextKey serverKey = ContextKeys.serverKey;
        InternalLogger server2 = (InternalLogger) this.fourth;
        ContextStorage storage = rootContext.storage;
        ContextStorage newStorage = storage == null
                ? new RootStorage(serverKey, server2)
                : storage.put(serverKey.hashCode(), 0, serverKey, server2);
        ContextBase context = new ContextBase(rootContext, newStorage);
        CancelableScope cancelableScope;
        if (timeout == null) {
            cancelableScope = new CancelableScope(context);
        } else {
            // The value is read as nanoseconds, so a header value of 5000000 gives a 5 ms limit
            // measured by the server's ticker.
            long longValue = timeout;
            TimeUnit unit = TimeUnit.NANOSECONDS;
            ChainedInterceptor ticker = ((InternalLogger) this.fourth).ticker;
            ChainedInterceptor defaultTicker = TimeLimit.defaultTicker;
            Objects.requireNonNull(unit, "units");
            long toNanos = unit.toNanos(longValue);
            TimeLimit timeLimit = new TimeLimit(ticker, toNanos);
            ScheduledExecutorService scheduler = ((SchedulerHolder) this.first).scheduler;
            ContextBase.checkNotNull(scheduler, "scheduler");
            // When the inherited deadline is kept, schedule stays false and no cancel task is
            // queued here; with no inherited deadline the requested limit is always scheduled.
            TimeLimit current = context.getDeadline();
            boolean schedule;
            if (current != null) {
                current.checkTicker(timeLimit);
                // Keep the earlier of the inherited and the requested deadline.
                if (Long.compare(current.deadlineNanos, timeLimit.deadlineNanos) <= 0) {
                    timeLimit = current;
                    schedule = false;
                } else {
                    schedule = true;
                }
            } else {
                schedule = true;
            }
            cancelableScope = new CancelableScope(context, timeLimit);
            if (schedule) {
                // A limit already past cancels the scope at once with a TimeoutException.
                // Otherwise a DispatchRunnable of mode 29 for this scope is scheduled for the time
                // left, e.g. a deadline of 1,000,500 ns at a nanoTime of 1,000,000 gives a 500 ns
                // delay, and the handle is stored as pendingDeadline while holding the scope's
                // lock.
                if (!timeLimit.isExpired()) {
                    synchronized (cancelableScope) {
                        DispatchRunnable task = new DispatchRunnable(cancelableScope, 29);
                        timeLimit.ticker.getClass();
                        long nanoTime = System.nanoTime();
                        cancelableScope.pendingDeadline = scheduler.schedule(task, timeLimit.deadlineNanos - nanoTime, unit);
                    }
                } else {
                    cancelableScope.cancel(new TimeoutException("context timed out"));
                }
            }
        }
        TraceMarks.mark();
        Executor callExecutor = ((InternalLogger) this.fourth).executor;
        // The handler gets the per-stream executor, the server's call executor, the stream and the
        // scope; it is installed as the listener under the stream's lock before any task is
        // queued, so the stream events that follow reach it.
        StreamHandler streamHandler = new StreamHandler(0);
        streamHandler.executor = executor;
        streamHandler.callExecutor = callExecutor;
        streamHandler.stream = stream;
        streamHandler.context = cancelableScope;
        streamHandler.tag = tag;
        synchronized (stream) {
            stream.listener = streamHandler;
        }
        // Both tasks share one CompletionSignal and go to the same per-stream executor, the call
        // task first and the start task second.
        CompletionSignal signal = new CompletionSignal();
        executor.execute(new StreamCallTask(this, cancelableScope, methodName, stream, streamHandler, signal, traceContext, headers, executor));
        executor.execute(new StreamStartTask(this, cancelableScope, signal, methodName, headers, stream, streamHandler));
    }

    /**
     * Cancels the pending future in second without interrupting it and clears the field, so a
     * later call skips it. Then, under the server lock, removes the transport in first from the
     * server's set, removes it from the registry entry for the server's id, and lets the server
     * check for termination; removing a transport that is not in the set raises AssertionError.
     */
    public final void removeTransport() {
        Future future = (Future) this.second;
        if (future != null) {
            future.cancel(false);
            this.second = null;
        }
        Iterator iterator = ((InternalLogger) this.fourth).transportFilters.iterator();
        if (iterator.hasNext()) {
            StringHelper.consume(iterator.next());
            throw null;
        }
        InternalLogger server = (InternalLogger) this.fourth;
        SchedulerHolder transport = (SchedulerHolder) this.first;
        synchronized (server.lock) {
            if (!server.transports.remove(transport)) {
                throw new AssertionError("Transport already removed");
            }
            Registry.remove((RegistryEntry) server.registryHolder.entries.get(server.descriptor.id), transport);
            server.checkTermination();
        }
    }

    /**
     * Builds a Request from the strings in first and second and the bundle in third, with its last
     * two arguments null; the value in fourth does not go into the request.
     */
    public Request buildRequest() {
        String str = (String) this.first;
        String str2 = (String) this.second;
        Bundle bundle = (Bundle) this.third;
        StringHelper.consume(this.fourth);
        return new Request(str, str2, bundle, null, null);
    }

    /**
     * Runs the pooled statement with str bound to parameter 1, or NULL when str is null, inside a
     * transaction. The transaction is marked successful only when execute returns, and the finally
     * block ends the transaction and returns the statement to the pool even when execute throws.
     */
    public void executeWithArgument(String str) {
        ((LocalDatabase) this.first).checkAccess();
        SqlStatement statement = ((StatementPool) this.third).acquire();
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        ((LocalDatabase) this.first).beginTransaction();
        try {
            statement.execute();
            ((LocalDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((LocalDatabase) this.first).endTransaction();
            ((StatementPool) this.third).release(statement);
        }
    }

    /**
     * Same transaction pattern with no bound argument, using the statement pool in fourth rather
     * than third.
     */
    public void executeStatement() {
        ((LocalDatabase) this.first).checkAccess();
        SqlStatement statement = ((StatementPool) this.fourth).acquire();
        ((LocalDatabase) this.first).beginTransaction();
        try {
            statement.execute();
            ((LocalDatabase) this.first).setTransactionSuccessful();
        } finally {
            ((LocalDatabase) this.first).endTransaction();
            ((StatementPool) this.fourth).release(statement);
        }
    }

    /**
     * Transport role: first is the method-config map that syncMethodConfigs fills and send reads,
     * second the stream transfer, third the byte channel context and fourth the peer agent; both
     * helpers receive this adapter and the channel.
     */
    public TransportAdapter(CommonChannel channel) {
        this.first = new ConcurrentHashMap();
        this.second = new StreamTransfer2(this, channel);
        this.third = new ChannelContext(this, channel);
        this.fourth = channel.getPeerAgent();
    }

    /**
     * Sessions are keyed agentId + "_" + streamId, e.g. agent A and stream 3 give "A_3", the same
     * key send builds; an unknown id does nothing, and the session is finished here without being
     * removed from the map.
     */
    public void closeStream(int streamId) {
        StreamTransfer2 streamTransfer2 = (StreamTransfer2) this.second;
        synchronized (streamTransfer2) {
            String key = streamTransfer2.channel.getPeerAgent().getAgentId() + "_" + streamId;
            StreamSession transfer = (StreamSession) streamTransfer2.sessions.get(key);
            if (transfer != null) {
                transfer.finish();
            }
        }
    }

    /**
     * Parses the method table sent by the consumer: a method count, then for each method a name, a
     * type, a channel id, an option mask and a reserved int, read in that order through one reader
     * state created from count and advanced by each read. A bad field stops parsing and keeps the
     * configs already stored; a repeated name replaces the earlier config.
     */
    public void syncMethodConfigs(int count, byte[] data) {
        ICDFLog.i("ICDF.TransportAdapter", "sync rpc method configs from consumer");
        Logger2 logger2 = new Logger2(count);
        int methodCount = ByteReader.readInt(data, logger2);
        // A count of 0 or less stores nothing.
        if (methodCount <= 0) {
            ICDFLog.e("ICDF.TransportAdapter", "invalid rpc method number");
            return;
        }
        for (int i = 0; i < methodCount; i++) {
            byte[] nameBytes = ByteReader.readBytes(data, logger2);
            if (nameBytes == null) {
                ICDFLog.e("ICDF.TransportAdapter", "invalid rpc name");
                return;
            }
            String str = new String(nameBytes, StandardCharsets.UTF_8);
            short type = ByteReader.readShort(data, logger2);
            // Each reader returns -1 on failure, so a field equal to -1 ends parsing.
            if (type == -1) {
                ICDFLog.e("ICDF.TransportAdapter", "invalid rpc type");
                return;
            }
            short channelId = ByteReader.readShort(data, logger2);
            if (channelId == -1) {
                ICDFLog.e("ICDF.TransportAdapter", "invalid rpc channel");
                return;
            }
            int optMask = ByteReader.readInt(data, logger2);
            if (optMask == -1) {
                ICDFLog.e("ICDF.TransportAdapter", "invalid rpc optMask");
                return;
            }
            // Bit 0 of the mask sets compression and bit 1 encryption; e.g. mask 3 sets both and
            // mask 2 only encryption, and higher bits are ignored.
            boolean compress = (optMask & 1) != 0;
            boolean encrypt = (optMask & 2) != 0;
            // The reserved int is read only to move past it and to check that it is present.
            if (ByteReader.readInt(data, logger2) == -1) {
                ICDFLog.e("ICDF.TransportAdapter", "invalid rpc reserved");
                return;
            }
            RpcMethodConfig rpcMethodConfig = new RpcMethodConfig(str, type, channelId, compress, encrypt);
            ((Map) this.first).put(str, rpcMethodConfig);
            StringBuilder summary = new StringBuilder();
            summary.append("cfg rpc method ").append(str).append(",type ").append((int) type).append(",channelId ").append((int) channelId).append(",compress ").append(compress).append(",encrypt ").append(encrypt);
            ICDFLog.i("ICDF.TransportAdapter", summary.toString());
        }
    }

    /**
     * Registers the listener on both paths: the channel context gets a bytes listener and a
     * channel listener, then the stream transfer is marked started and gets a stream listener and
     * its own channel listener. A null listener is logged and neither path is registered.
     */
    public void start(BytesTransferListener bytesTransferListener) {
        if (bytesTransferListener == null) {
            ICDFLog.e("ICDF.TransportAdapter", "start failed, listener is null");
            return;
        }
        ChannelContext channelContext = (ChannelContext) this.third;
        channelContext.getClass();
        BytesReceivedListener bytesReceivedListener = new BytesReceivedListener(channelContext, bytesTransferListener);
        CommonChannel commonChannel = channelContext.channel;
        commonChannel.setBytesListener(bytesReceivedListener);
        commonChannel.setChannelListener(new BytesChannelListener(bytesTransferListener));
        ICDFLog.d("ICDF.BytesTransfer", "start " + ((PeerAgent) channelContext.adapter.fourth).getAgentId());
        StreamTransfer2 streamTransfer2 = (StreamTransfer2) this.second;
        ICDFLog.i("ICDF.StreamTransfer", "start, peerAgentId " + streamTransfer2.peerAgentId);
        // send checks this flag before opening a stream session, so stream sends made before start
        // are refused.
        synchronized (streamTransfer2) {
            streamTransfer2.started = true;
        }
        streamTransfer2.channel.setStreamListener(new StreamListenerAdapter(streamTransfer2, bytesTransferListener));
        streamTransfer2.channel.setChannelListener(new StreamTransferListener(streamTransfer2));
        ICDFLog.d("ICDF.TransportAdapter", "start " + ((PeerAgent) this.fourth).getAgentId());
    }

    /**
     * Routes each message by its method's synced config; a method without a config falls back to
     * type 1, channel -1 and no encryption, and so goes out as raw bytes.
     */
    public boolean send(OutgoingMessage outgoingMessage) {
        int type;
        int channelId;
        boolean encrypt;
        RpcMethodConfig rpcMethodConfig = (RpcMethodConfig) ((Map) this.first).get(outgoingMessage.methodName);
        if (rpcMethodConfig != null) {
            type = rpcMethodConfig.type;
            channelId = rpcMethodConfig.channelId;
            encrypt = rpcMethodConfig.encrypt;
        } else {
            type = 1;
            channelId = -1;
            encrypt = false;
        }
        // Type 2 methods go through the stream transfer, all others as raw bytes.
        if (type == 2) {
            StreamTransfer2 streamTransfer2 = (StreamTransfer2) this.second;
            int streamId = outgoingMessage.streamId;
            byte[] payload = outgoingMessage.toBytes(false);
            int stage = outgoingMessage.stage;
            streamTransfer2.getClass();
            // A null or empty payload is refused before any session is looked up or opened.
            if (payload == null || payload.length == 0) {
                ICDFLog.e("ICDF.StreamTransfer", "write failed, invalid args");
                return false;
            }
            String agentId = streamTransfer2.channel.getPeerAgent().getAgentId();
            StringBuilder sb = new StringBuilder();
            sb.append(agentId);
            sb.append("_");
            sb.append(streamId);
            String key = sb.toString();
            StreamSession streamSession;
            // Under the transfer's lock: refuse when start has not run, reuse the session stored
            // for this key, or open a new one with sendStream. A failure there, shown as -1 or as
            // an UnSupportException, cancels the new session, which is then never stored.
            synchronized (streamTransfer2) {
                if (!streamTransfer2.started) {
                    ICDFLog.w("ICDF.StreamTransfer", "refuse to send stream message on " + key);
                    return false;
                }
                streamSession = (StreamSession) streamTransfer2.sessions.get(key);
                if (streamSession == null) {
                    ICDFLog.i("ICDF.StreamTransfer", "stream start to peerAgent " + agentId + ", streamId " + streamId + ", stage " + stage);
                    streamSession = new StreamSession(streamId);
                    int streamTransId;
                    try {
                        streamTransId = streamTransfer2.channel.sendStream(streamSession.streamSource);
                    } catch (UnSupportException e) {
                        ICDFLog.e("ICDF.StreamTransfer", "streamTransfer.send exception: " + e);
                        streamTransId = -1;
                    }
                    if (-1 == streamTransId) {
                        ICDFLog.e("ICDF.StreamTransfer", "send stream data failed");
                        streamSession.cancel();
                        return false;
                    }
                    ICDFLog.i("ICDF.StreamTransfer", "stream transaction id " + streamTransId);
                    streamSession.transactionId = streamTransId;
                    streamTransfer2.sessions.put(key, streamSession);
                }
            }
            // The write runs outside the lock. A write that takes 3000 ms or more is logged as
            // blocked but still counts as success, and stage 2 finishes the session after its
            // write.
            OutputStream outputStream = streamSession.outputStream;
            if (outputStream != null) {
                long currentTimeMillis = System.currentTimeMillis();
                try {
                    outputStream.write(payload, 0, payload.length);
                    long currentTimeMillis2 = System.currentTimeMillis() - currentTimeMillis;
                    if (currentTimeMillis2 >= 3000) {
                        ICDFLog.w("ICDF.StreamParcel", "outputStream write blocked " + currentTimeMillis2 + "(ms)");
                    }
                    if (2 == stage) {
                        streamSession.finish();
                    }
                    return true;
                } catch (IOException e2) {
                    ICDFLog.e("ICDF.StreamParcel", "outputStream write exception: " + e2);
                }
            } else {
                ICDFLog.e("ICDF.StreamParcel", "outputStream is null");
            }
            // After a failed write or a missing output stream the session is cancelled and its key
            // removed, so the next send for this stream id opens a new session.
            ICDFLog.e("ICDF.StreamTransfer", "write data failed, peerAgent " + agentId + ", streamId " + streamId);
            streamSession.cancel();
            synchronized (streamTransfer2) {
                streamTransfer2.sessions.remove(key);
            }
            return false;
        } else {
            // On protocol 1 channels an encrypted message goes through sendBytes without a channel
            // id, and an unencrypted one is built with toBytes(true) and written as a packet.
            ChannelContext channelContext = (ChannelContext) this.third;
            if (channelContext.channel.getProtocol() == 1) {
                if (encrypt) {
                    channelContext.channel.sendBytes(outgoingMessage.toBytes(false), encrypt);
                    return true;
                }
                byte[] oafPacket = outgoingMessage.toBytes(true);
                CommonChannel commonChannel = channelContext.channel;
                ((BaseCommonChannel) commonChannel).writePacket(oafPacket);
                return true;
            }
            // Other protocols send on the configured channel id; a message of at most 64888 bytes
            // goes in one call.
            byte[] data = outgoingMessage.toBytes(false);
            if (data.length <= 64888) {
                try {
                    channelContext.channel.sendBytes(channelId, data, encrypt);
                } catch (UnSupportException e3) {
                    e3.printStackTrace();
                    return false;
                }
            } else {
                // Larger payloads are sent in chunks of at most 64888 bytes.
                int length = data.length;
                // Each chunk is min(remaining, 64888); e.g. 150000 bytes go out as 64888, 64888
                // and 20224, and the loop stops when remaining reaches 0.
                int offset = 0;
                do {
                    byte[] chunk = new byte[length >= 64888 ? 64888 : length];
                    System.arraycopy(data, offset, chunk, 0, chunk.length);
                    offset += chunk.length;
                    length -= chunk.length;
                    // An UnSupportException on one chunk is printed, the remaining chunks are not
                    // sent and this branch returns false.
                    try {
                        channelContext.channel.sendBytes(channelId, chunk, encrypt);
                    } catch (UnSupportException e4) {
                        e4.printStackTrace();
                        return false;
                    }
                } while (length != 0);
            }
            return true;
        }
    }

    /**
     * Closes the byte channel, then stops the stream transfer; the peer agent in fourth is only
     * used for the log.
     */
    public void stop() {
        ICDFLog.d("ICDF.TransportAdapter", "stop " + ((PeerAgent) this.fourth).getAgentId());
        ChannelContext channelContext = (ChannelContext) this.third;
        ICDFLog.d("ICDF.BytesTransfer", "stop " + ((PeerAgent) channelContext.adapter.fourth).getAgentId());
        channelContext.channel.close();
        ((StreamTransfer2) this.second).stop();
    }

    /**
     * Under this instance's lock, a channel goes to the cache in second when one is set, otherwise
     * it is added to the list in fourth.
     */
    public synchronized void addChannel(CommonChannel channel) {
        AnimationCache animationCache = (AnimationCache) this.second;
        if (animationCache != null) {
            animationCache.addChannel(channel);
        } else {
            ((ArrayList) this.fourth).add(channel);
        }
    }
}
