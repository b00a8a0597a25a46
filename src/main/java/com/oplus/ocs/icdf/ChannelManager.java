/*
 * Owns the client and server sides of the channels to peer agents and tears them all down
 * together. Every method reads the shared TypedHolder, treating its primary slot as the OAF server
 * and its secondary slot as the OAF client adapter. It also uses a gRPC client adapter built over
 * the same holder, and a transport adapter whose channelHolder keeps the running gRPC server.
 * createChannel and createExtraChannel request client channels, and startGrpcServer and
 * startCommonChannelServer bring up the server sides. close2 shuts down the OAF client, the OAF
 * server, the gRPC clients and the gRPC server, in that order.
 */
package com.oplus.ocs.icdf;

import android.content.Context;

import com.oplus.ocs.icdf.commonchannel.CommonChannel;
import com.oplus.ocs.icdf.commonchannel.netty.CloseAction;
import com.oplus.ocs.icdf.commonchannel.oaf.OafClientAdapter;
import com.oplus.ocs.icdf.commonchannel.oaf.OafExtraChannelTask;
import com.oplus.ocs.icdf.commonchannel.oaf.OafServer;
import com.oplus.ocs.icdf.commonchannel.oaf.OafSocket;
import com.oplus.ocs.icdf.commonchannel.oaf.inner.StreamSocket;
import com.oplus.ocs.icdf.grpcchannel.GrpcChannelCallback;
import com.oplus.ocs.icdf.grpcchannel.inner.GrpcServerContext;
import com.oplus.ocs.icdf.grpcchannel.inner.ServerStreamFactory;
import com.oplus.ocs.icdf.model.AgentWrapper;
import com.oplus.ocs.icdf.model.PeerAgent;
import com.oplus.ocs.icdf.utils.CommonUtil;
import com.oplus.ocs.icdf.utils.logging.ICDFLog;
import com.oplus.sdp.config2.MultiHolder;
import com.oplus.sdp.deviceutil.DeviceUtil;
import com.oplus.sdp.eventbus.TypedHolder;
import com.oplus.sdp.fragment.transition.ExtraChannelTimeout;
import com.oplus.sdp.grpcclient.GrpcClientAdapter;
import com.oplus.sdp.token.TokenGenerator;
import com.oplus.sdp.tracker.TransportAdapter;
import com.oplus.sdp.config2.b0;
import com.oplus.sdp.config2.f2;
import com.oplus.sdp.config2.j2;
import com.oplus.sdp.config2.s;
import com.oplus.sdp.yf.q4;
import com.oplus.sdp.yf.s4;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ChannelManager {

    /**
     * Shared by every method. close2, startCommonChannelServer and createExtraChannel cast primary
     * to OafServer and secondary to OafClientAdapter.
     */
    public TypedHolder channelContext;

    public GrpcClientAdapter clientAdapter;
    /**
     * Its channelHolder stays null until startGrpcServer starts a server, and close2 sets it back
     * to null. Its state holds the GrpcServerContext used to build the server.
     */
    public TransportAdapter serverAdapter;

    public ChannelManager(Context context, BaseJobAgent baseJobAgent) {
        this.channelContext = new TypedHolder(context, baseJobAgent);
        this.serverAdapter = new TransportAdapter(14);
        this.clientAdapter = new GrpcClientAdapter(this.channelContext);
    }

    /**
     * The OAF server teardown runs only for the call that flips closed from false to true. The
     * client adapter, the gRPC clients and the gRPC server are handled on every call, and each one
     * skips work already done.
     */
    public final void close2() {
        OafClientAdapter oafClientAdapter = (OafClientAdapter) this.channelContext.secondary;
        oafClientAdapter.getClass();
        ICDFLog.i("ICDF.OafCommonChannelClientAdapter", "close");
        // Closing the socket and nulling both references makes a repeated close2 skip this block.
        StreamSocket streamSocket = oafClientAdapter.streamSocket;
        if (streamSocket != null) {
            if (streamSocket.socket != null) {
                ICDFLog.i("ICDF.OAFStreamSocket", "close");
                streamSocket.socket.close();
                streamSocket.socket = null;
            }
            oafClientAdapter.streamSocket = null;
        }
        // Emptying the map after closing each channel means a later createExtraChannel for the
        // same agent is no longer answered with 10005 and the old channel.
        oafClientAdapter.channels.forEach(new CloseAction(1));
        oafClientAdapter.channels.clear();
        OafServer oafServer = (OafServer) this.channelContext.primary;
        boolean alreadyClosed;
        // only the closed flag is guarded by the server's lock
        synchronized (oafServer) {
            alreadyClosed = oafServer.closed;
            if (!alreadyClosed) {
                oafServer.closed = true;
            }
        }
        // The teardown runs outside the lock. The flag check above ensures only the first caller
        // since the last startCommonChannelServer performs it.
        if (!alreadyClosed) {
            ICDFLog.i("ICDF.OafCommonChannelServer", "close");
            oafServer.clientChannels.forEach(new CloseAction(2));
            oafServer.clientChannels.clear();
            oafServer.extraChannels.forEach(new CloseAction(3));
            oafServer.extraChannels.clear();
            MultiHolder socketServerManager = oafServer.socketServerManager;
            // Registrations are dropped before the server sockets are closed, and both steps run
            // under the manager's own lock.
            synchronized (socketServerManager) {
                ICDFLog.d("ICDF.SocketServerManager", "close");
                ((Map) socketServerManager.registeredServers).clear();
                ((Map) socketServerManager.serverSockets).forEach(new CloseAction(0));
                ((Map) socketServerManager.serverSockets).clear();
            }
            StreamSocket streamSocket2 = oafServer.stream;
            if (streamSocket2 != null) {
                if (streamSocket2.socket != null) {
                    ICDFLog.i("ICDF.OAFStreamSocket", "close");
                    streamSocket2.socket.close();
                    streamSocket2.socket = null;
                }
                oafServer.stream = null;
            }
        }
        GrpcClientAdapter grpcClientAdapter = this.clientAdapter;
        grpcClientAdapter.getClass();
        ICDFLog.i("ICDF.GrpcClientAdapter", "close");
        // Every entry is closed first and the map is emptied afterwards, so no closed channel
        // stays reachable through it.
        Map map = (Map) grpcClientAdapter.clientMap;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            ((CommonChannel) entry.getValue()).close();
        }
        map.clear();
        TransportAdapter transportAdapter = this.serverAdapter;
        transportAdapter.getClass();
        ICDFLog.i("ICDF.GrpcServerAdapter", "close. ");
        f2 grpcServer = (f2) transportAdapter.channelHolder;
        if (grpcServer != null) {
            try {
                grpcServer.g();
                TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                q4 serverImpl = (q4) grpcServer;
                boolean terminated = false;
                // Waits on the server's p monitor for at most 500 ms until its n flag is set, and
                // terminated stays false on timeout. The remaining time is recomputed after each
                // wake-up, so spurious wake-ups do not extend the deadline.
                synchronized (serverImpl.p) {
                    long nanos = timeUnit.toNanos(500L);
                    long nanoTime = System.nanoTime() + nanos;
                    while (true) {
                        if (serverImpl.n) {
                            terminated = true;
                            break;
                        } else {
                            // For example, with the deadline 500,000,000 ns away, a wake-up after
                            // 200 ms leaves 300,000,000 ns to wait.
                            nanos = nanoTime - System.nanoTime();
                            if (nanos <= 0) {
                                break;
                            } else {
                                TimeUnit.NANOSECONDS.timedWait(serverImpl.p, nanos);
                            }
                        }
                    }
                }
                ICDFLog.d("ICDF.GrpcServerAdapter", "shutdown gRPC server, status " + terminated);
                // Cleared whether or not the wait succeeded, so the next startGrpcServer builds a
                // fresh server.
                transportAdapter.channelHolder = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                transportAdapter.channelHolder = null;
                // Restores the interrupt status that the catch consumed, so callers further up can
                // still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * Answers 10005 with the existing session when one exists for the agent id. Answers 10009 when
     * a request for that id is already pending. Otherwise it opens a channel through the OAF
     * client adapter with type 2 and reports the outcome through GrpcChannelCallback.
     */
    public final void createChannel(PeerAgent peerAgent, int reuseTransport, ChannelCallback channelCallback) {
        GrpcClientAdapter grpcClientAdapter = this.clientAdapter;
        grpcClientAdapter.getClass();
        String aid = peerAgent.getAgentId();
        com.oplus.sdp.xf.g existing = (com.oplus.sdp.xf.g) ((Map) grpcClientAdapter.sessions).get(aid);
        if (existing != null) {
            ICDFLog.d("ICDF.GrpcClientAdapter", "createChannel, grpc channel already exist, peerAgent " + aid);
            channelCallback.onResult(10005, existing);
            return;
        }
        Map map = (Map) grpcClientAdapter.pending;
        if (map.containsKey(aid)) {
            ICDFLog.d("ICDF.GrpcClientAdapter", "createChannel, request too frequently, peerAgent " + aid);
            channelCallback.onResult(10009, null);
            return;
        }
        // The id is marked before the asynchronous request starts, so a second call for the same
        // id gets 10009 until the entry is removed.
        map.put(aid, Boolean.TRUE);
        ICDFLog.i("ICDF.GrpcClientAdapter", "createChannel request " + aid);
        TypedHolder holder = (TypedHolder) grpcClientAdapter.holder;
        GrpcChannelCallback grpcChannelCallback = new GrpcChannelCallback(grpcClientAdapter, aid, channelCallback, peerAgent);
        ((OafClientAdapter) holder.secondary).createChannel((AgentWrapper) peerAgent, reuseTransport, 2, grpcChannelCallback);
    }

    /**
     * Builds and starts the server only while channelHolder is null, then answers the connection
     * described by grpcServerContext. If a server is available it asks the agent to create a
     * common server channel, otherwise it rejects the peer. A failed start leaves channelHolder
     * null, so this call rejects the connection and the next call tries the build again.
     */
    public final void startGrpcServer(com.oplus.sdp.xf.d serviceProvider, TypedHolder grpcServerContext) {
        TransportAdapter grpcServerAdapter = this.serverAdapter;
        if (((f2) grpcServerAdapter.channelHolder) == null) {
            GrpcServerContext grpcTransportContext = (GrpcServerContext) grpcServerAdapter.state;
            s4 server = grpcTransportContext.builder;
            server.getClass();
            // The service goes into the builder's HashMap under bindService.a.a, so a later
            // service with the same key replaces it.
            j2 bindService = serviceProvider.bindService();
            com.oplus.sdp.sc.b.v(bindService, "service");
            ((HashMap) server.e_2.a).put(bindService.a.a, bindService);
            s4 server2 = grpcTransportContext.builder;
            server2.getClass();
            // static read kept so that q4 is initialized before the server is built
            Object serverStatic = q4.y;
            // The registry flag is read under the registry's own lock. When it is set, the
            // builder's tracer list h is used unchanged.
            s registry = s.b();
            boolean configured;
            synchronized (registry) {
                configured = registry.c;
            }
            List tracerFactories = server2.h;
            if (!configured) {
                ArrayList arrayList = new ArrayList();
                Logger logger = s4.v;
                if (server2.p) {
                    try {
                        // Looking the census classes up by reflection lets the server start
                        // without them. Each failure is only logged at FINE, and that factory is
                        // then not passed on.
                        com.oplus.sdp.a5.e.u(Class.forName("io.grpc.census.InternalCensusStatsAccessor").getDeclaredMethod("getServerStreamTracerFactory", Boolean.TYPE, Boolean.TYPE, Boolean.TYPE).invoke(null, server2.q, server2.r_2, Boolean.FALSE));
                    } catch (ClassNotFoundException e) {
                        logger.log(Level.FINE, "Unable to apply census stats", e);
                    } catch (NoSuchMethodException e2) {
                        logger.log(Level.FINE, "Unable to apply census stats", e2);
                    } catch (IllegalAccessException e3) {
                        logger.log(Level.FINE, "Unable to apply census stats", e3);
                    } catch (InvocationTargetException e4) {
                        logger.log(Level.FINE, "Unable to apply census stats", e4);
                    }
                }
                if (server2.s_2) {
                    try {
                        com.oplus.sdp.a5.e.u(Class.forName("io.grpc.census.InternalCensusTracingAccessor").getDeclaredMethod("getServerStreamTracerFactory", new Class[0]).invoke(null, new Object[0]));
                    } catch (ClassNotFoundException e5) {
                        logger.log(Level.FINE, "Unable to apply census stats", e5);
                    } catch (NoSuchMethodException e6) {
                        logger.log(Level.FINE, "Unable to apply census stats", e6);
                    } catch (IllegalAccessException e7) {
                        logger.log(Level.FINE, "Unable to apply census stats", e7);
                    } catch (InvocationTargetException e8) {
                        logger.log(Level.FINE, "Unable to apply census stats", e8);
                    }
                }
                // The builder's own factories are appended after any census ones, and the copy is
                // wrapped so it cannot be modified.
                arrayList.addAll(tracerFactories);
                arrayList.trimToSize();
                tracerFactories = Collections.unmodifiableList(arrayList);
            }
            GrpcServerContext transportContext = server2.i_2.a;
            transportContext.getClass();
            ServerStreamFactory serverStreamFactory = new ServerStreamFactory(transportContext, tracerFactories);
            b0 rootContext = b0.e;
            q4 server3 = new q4(server2, serverStreamFactory, rootContext);
            try {
                // channelHolder is set only after j() returns. An IOException therefore leaves it
                // null, and the switch below rejects the connection.
                server3.j();
                grpcServerAdapter.channelHolder = server3;
            } catch (IOException e9) {
                ICDFLog.e("ICDF.GrpcServerAdapter", "start server exception: " + e9);
            }
        }
        f2 grpcServer = (f2) grpcServerAdapter.channelHolder;
        // For type 19 the secondary slot is cast to BaseAgent and ExceptionInfoCreator gets tag 0.
        // For any other type it is cast to BaseJobAgent and the tag is 1.
        switch (grpcServerContext.type) {
            case 19:
                if (grpcServer != null) {
                    ((BaseAgent) grpcServerContext.secondary).createCommonServerChannel((PeerAgent) grpcServerContext.primary, new ExceptionInfoCreator(grpcServerAdapter, 0));
                    return;
                } else {
                    ((BaseAgent) grpcServerContext.secondary).rejectConnection((PeerAgent) grpcServerContext.primary);
                    return;
                }
            default:
                if (grpcServer != null) {
                    ((BaseJobAgent) grpcServerContext.secondary).createCommonServerChannel((PeerAgent) grpcServerContext.primary, new ExceptionInfoCreator(grpcServerAdapter, 1));
                    return;
                } else {
                    ((BaseJobAgent) grpcServerContext.secondary).rejectConnection((PeerAgent) grpcServerContext.primary);
                    return;
                }
        }
    }

    /**
     * Clears closed under the same lock close2 uses, so the next close2 tears the server down
     * again, then hands the server to oafHolder. With no server, acquireServer receives null.
     */
    public final void startCommonChannelServer(MultiHolder oafHolder) {
        OafServer server = (OafServer) this.channelContext.primary;
        if (server != null) {
            synchronized (server) {
                ICDFLog.i("ICDF.OafCommonChannelServer", "start");
                server.closed = false;
            }
            oafHolder.acquireServer(server);
            return;
        }
        oafHolder.acquireServer(null);
    }

    /**
     * Answers 10005 with the existing channel for the agent. Answers 1 for a transport type other
     * than 1 or 8, a protocol other than 1, a peer with no basic connection, or a failed token.
     * Answers 10009 while a request for the agent is already outstanding.
     */
    public final void createExtraChannel(PeerAgent peerAgent, int protocolVersion, ExtraChannelCallback callback) {
        OafClientAdapter oafClientAdapter = (OafClientAdapter) this.channelContext.secondary;
        AgentWrapper agentWrapper = (AgentWrapper) peerAgent;
        oafClientAdapter.getClass();
        String aid = agentWrapper.agent.getAgentId();
        int transportType = agentWrapper.agent.getAccessory().getTransportType();
        ICDFLog.i("ICDF.OafCommonChannelClientAdapter", "createExtraChannel request " + aid + ", protocol " + protocolVersion + ", transport type " + transportType);
        CommonChannel commonChannel = (CommonChannel) oafClientAdapter.channels.get(aid);
        if (commonChannel != null) {
            ICDFLog.w("ICDF.OafCommonChannelClientAdapter", "createExtraChannel failed, extraChannel already exist");
            callback.onResult(10005, commonChannel);
            return;
        }
        if (transportType == 1 || transportType == 8) {
            if (protocolVersion != 1) {
                ICDFLog.e("ICDF.OafCommonChannelClientAdapter", "createExtraChannel failed, protocol not supported");
                callback.onResult(1, null);
            } else if (!oafClientAdapter.basicConnections.containsKey(aid)) {
                ICDFLog.e("ICDF.OafCommonChannelClientAdapter", "createExtraChannel failed, cannot create extra channel without basic connection");
                callback.onResult(1, null);
            } else if (oafClientAdapter.extraRequests.containsKey(aid)) {
                ICDFLog.w("ICDF.OafCommonChannelClientAdapter", "createExtraChannel failed, request too frequently");
                callback.onResult(10009, null);
            } else {
                // Marked before anything is sent so repeated calls are refused. The token-failure
                // branch removes the mark again so the agent can retry.
                oafClientAdapter.extraRequests.put(aid, Boolean.TRUE);
                String deviceIpAddress = agentWrapper.getPeerAccessory().getDeviceIpAddress();
                OafSocket socket = (OafSocket) oafClientAdapter.basicConnections.get(aid);
                String aid2 = agentWrapper.agent.getAgentId();
                ICDFLog.i("ICDF.OafCommonChannelClientAdapter", "try to create ExtraNettyChannel, peerAgent " + aid2);
                TokenGenerator tokenGenerator = new TokenGenerator();
                byte[] token = tokenGenerator.generateToken();
                if (token == null) {
                    oafClientAdapter.extraRequests.remove(aid);
                    callback.onResult(1, null);
                    return;
                }
                // The request goes over the existing basic connection and carries the peer's IP
                // address converted to an int, plus the new token.
                socket.send(DeviceUtil.buildHeaderV10(1, CommonUtil.ipStringToInt(deviceIpAddress), token));
                // The 3000 ms timeout task is scheduled before the listener is installed, because
                // its future is passed to OafExtraChannelTask along with the same callback and
                // token generator.
                ScheduledFuture<?> schedule = CommonUtil.DEFAULT_SCHEDULE_EXECUTOR.schedule(new ExtraChannelTimeout(oafClientAdapter, aid2, socket, callback, 3), 3000L, TimeUnit.MILLISECONDS);
                socket.setListener(new OafExtraChannelTask(oafClientAdapter, aid2, schedule, agentWrapper, deviceIpAddress, socket, callback, tokenGenerator));
            }
        } else {
            ICDFLog.e("ICDF.OafCommonChannelClientAdapter", "createExtraChannel failed, transport type not supported");
            callback.onResult(1, null);
        }
    }

    /**
     * Leaves all three fields null, while every method dereferences them.
     */
    public ChannelManager() {}
}
