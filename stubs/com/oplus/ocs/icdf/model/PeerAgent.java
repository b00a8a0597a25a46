package com.oplus.ocs.icdf.model;

import com.heytap.accessory.bean.PeerAccessory;

import java.util.Objects;

/**
 * Stand-in (ICDF link SDK): a service agent of a peer device as the link SDK names it: the
 * accessory SDK's peer agent, equal to another by its agent id.
 */
public class PeerAgent extends com.heytap.accessory.bean.PeerAgent {
    public PeerAgent(String agentId, String appName, PeerAccessory accessory) {
        super(agentId, appName, accessory);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PeerAgent && Objects.equals(((PeerAgent) other).getAgentId(), getAgentId());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(getAgentId());
    }
}
