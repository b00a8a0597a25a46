/*
 * Wraps a PeerAgent as a java.net.SocketAddress so a peer can be used where a socket address is
 * expected. Equality, hash code and text all come from the PeerAgent.
 */
package com.oplus.ocs.icdf.grpcchannel.inner;

import com.oplus.ocs.icdf.model.PeerAgent;
import kotlin.jvm.internal.Intrinsics;

import java.net.SocketAddress;

public final class PeerAgentAddress extends SocketAddress {
    private final PeerAgent peerAgent;
    
    public PeerAgentAddress(PeerAgent peerAgent) {
        // Rejects null at construction, so equals, hashCode and toString always have an agent to
        // use.
        Intrinsics.checkNotNull(peerAgent, "peerAgent");
        this.peerAgent = peerAgent;
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PeerAgentAddress)) {
            return false;
        }
        PeerAgentAddress that = (PeerAgentAddress) o;
        return this.peerAgent.equals(that.peerAgent);
    }

    @Override
    public int hashCode() {
        return peerAgent.hashCode();
    }

    @Override
    public String toString() {
        return this.peerAgent.toString();
    }
}
