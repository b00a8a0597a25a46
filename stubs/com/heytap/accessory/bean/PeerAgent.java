package com.heytap.accessory.bean;

/**
 * Stand-in (HeyTap accessory SDK): a service agent of a peer device: its id, the app that hosts
 * it and the accessory (transport) it is reached through.
 */
public class PeerAgent {
    private final String agentId;
    private final String appName;
    private final PeerAccessory accessory;

    public PeerAgent(String agentId, String appName, PeerAccessory accessory) {
        this.agentId = agentId;
        this.appName = appName;
        this.accessory = accessory;
    }

    public String getAgentId() {
        return agentId;
    }

    public String getAppName() {
        return appName;
    }

    public PeerAccessory getAccessory() {
        return accessory;
    }

    @Override
    public String toString() {
        return "PeerAgent(" + agentId + ", " + appName + ", transport " + accessory.getTransportType() + ")";
    }
}
