package com.oplus.pantaconnect.sdk.connectionservice.connection;

import com.oplus.pantaconnect.sdk.DeviceType;
import com.oplus.pantaconnect.sdk.connection.ConnectionType;
import com.oplus.pantaconnect.sdk.discovery.DiscoveryStrategy;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (PantaConnect SDK): a device as the connection service describes it. The fields past
 * the constructor's (model, software version, identifier, screen and feature information, the
 * senseless-connect switch) are what the phone reports; a run or a test that plays the phone sets
 * them.
 */
public class DisplayDevice {
    private final String deviceId;
    private final String deviceName;
    private final DeviceType deviceType;
    private final String deviceAddress;
    private final DeviceState deviceState;
    private final AccountState accountState;
    private final boolean online;
    private final int capability;
    private final List<ConnectionType> connectedTypes;
    private final int count;
    private final String modelId;
    private final DiscoveryStrategy discoveryStrategy;

    public String deviceModel = "";
    public String softwareVersion = "";
    public int isValidIdentifierStatus;
    public int identifierMode;
    public boolean isSystemCenter;
    public boolean senselessSwitchOn;
    public SynergyScreenInfo synergyScreenInfo = new SynergyScreenInfo();
    public SynergyFeatureInfo synergyFeatureInfo = new SynergyFeatureInfo();

    public DisplayDevice(String deviceId, String deviceName, DeviceType deviceType, String deviceAddress,
            DeviceState deviceState, AccountState accountState, boolean online, int capability,
            List<ConnectionType> connectedTypes, int count, String modelId, DiscoveryStrategy discoveryStrategy) {
        this.deviceId = deviceId;
        this.deviceName = deviceName;
        this.deviceType = deviceType;
        this.deviceAddress = deviceAddress;
        this.deviceState = deviceState;
        this.accountState = accountState;
        this.online = online;
        this.capability = capability;
        this.connectedTypes = connectedTypes;
        this.count = count;
        this.modelId = modelId;
        this.discoveryStrategy = discoveryStrategy;
    }

    public DisplayDevice(String deviceId, String deviceName, DeviceType deviceType, String deviceAddress,
            DeviceState deviceState, AccountState accountState, boolean online, int capability) {
        this(deviceId, deviceName, deviceType, deviceAddress, deviceState, accountState, online, capability,
                new ArrayList<>(), 0, "", null);
    }

    public String getProtocolDeviceId() {
        return deviceId;
    }

    public String getDisplayName() {
        return deviceName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public DeviceState getDeviceState() {
        return deviceState;
    }

    public AccountState getAccountState() {
        return accountState;
    }

    public List<ConnectionType> getConnectedTypes() {
        return connectedTypes;
    }

    public String getModelId() {
        return modelId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public int getIsValidIdentifierStatus() {
        return isValidIdentifierStatus;
    }

    public int getIdentifierMode() {
        return identifierMode;
    }

    public boolean getIsSystemCenter() {
        return isSystemCenter;
    }

    public boolean isSenselessSwitchOn() {
        return senselessSwitchOn;
    }

    public SynergyScreenInfo getSynergyScreenInfo() {
        return synergyScreenInfo;
    }

    public SynergyFeatureInfo getSynergyFeatureInfo() {
        return synergyFeatureInfo;
    }

    @Override
    public String toString() {
        return "DisplayDevice(" + deviceName + ", " + deviceType + ", " + deviceState + ", " + accountState + ")";
    }

    /** The phone's screen as it reports it. */
    public static class SynergyScreenInfo {
        public String screenSize = "";
        public int mDpiMode;
    }

    /** The phone's features as it reports them. */
    public static class SynergyFeatureInfo {
        public boolean isEnergySaveMode;
    }
}
