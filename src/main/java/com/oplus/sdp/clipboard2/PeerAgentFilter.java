/*
 * Acts as a Predicate that keeps only the peer agents that
 * ClipboardFileServiceConsumer.isWifiAgent accepts. Each tested object is cast to PeerAgent, so
 * other types throw.
 */
package com.oplus.sdp.clipboard2;

import com.heytap.accessory.bean.PeerAgent;
import com.oplus.padconnect.icdf.clipboard.consumer.ClipboardFileServiceConsumer;

import java.util.function.Predicate;

public final class PeerAgentFilter implements Predicate {
    @Override
    public final boolean test(Object agent) {
        return ClipboardFileServiceConsumer.isWifiAgent((PeerAgent) agent);
    }
}
