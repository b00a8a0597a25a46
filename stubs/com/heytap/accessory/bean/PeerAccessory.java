package com.heytap.accessory.bean;

/**
 * Stand-in (HeyTap accessory SDK): a peer accessory found by the accessory service, with the
 * device name and the transport it is reached over (1 Bluetooth, 2 Wi-Fi LAN, 4 Wi-Fi P2P, 8 USB).
 */
public class PeerAccessory {
    private final String name;
    private final int transportType;

    public PeerAccessory() {
        this("", 0);
    }

    public PeerAccessory(String name, int transportType) {
        this.name = name;
        this.transportType = transportType;
    }

    public String getName() {
        return name;
    }

    public int getTransportType() {
        return transportType;
    }
}
