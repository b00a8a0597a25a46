package com.oplus.ocs.icdf.commonchannel.oaf;

import com.oplus.ocs.icdf.commonchannel.netty.NettyChannel;
import com.oplus.ocs.icdf.commonchannel.oaf.inner.StreamSocket;
import com.oplus.ocs.icdf.model.ChannelInfo;
import com.oplus.sdp.config2.MultiHolder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (ICDF link SDK): the server side of the common channels a peer asks for over the
 * accessory link: whether it is closed, its client and extra channels by agent id, its socket
 * servers, its stream socket and the socket channel servers it starts. The tree's channel
 * manager and transport adapter drive it.
 */
public class OafServer {
    public boolean closed;
    public final Map<String, Object> clientChannels = new ConcurrentHashMap<>();
    public final Map<String, Object> extraChannels = new ConcurrentHashMap<>();
    public final MultiHolder socketServerManager;
    public final NettyServers nettyServers;
    public StreamSocket stream;

    /** Starts a socket channel server for a channel request on the given local address. */
    public interface NettyServers {
        NettyChannel start(ChannelInfo channelInfo, String localIp);
    }

    public OafServer(MultiHolder socketServerManager, NettyServers nettyServers) {
        this.socketServerManager = socketServerManager;
        this.nettyServers = nettyServers;
    }
}
