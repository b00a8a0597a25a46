package com.oplus.sdp.database;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Reads and writes the synergy_device and device_property tables. Inserts replace a row with the
 * same key; the queries are flows that emit again whenever either table changes.
 */
public interface DeviceDao {
    void insertSynergyDevices(List<DbSynergyDeviceInfo> devices);

    void insertDeviceProperties(List<DeviceProperty> properties);

    void updateSynergyDevices(List<DbSynergyDeviceInfo> devices);

    void updateDeviceProperties(List<DeviceProperty> properties);

    void deleteSynergyDevices(List<DbSynergyDeviceInfo> devices);

    void deleteDeviceProperties(List<DeviceProperty> properties);

    Flow<List<SynergyDeviceInfoWithProperty>> queryByIds(List<String> deviceIds);

    Flow<List<SynergyDeviceInfoWithProperty>> getAllPhoneSynergyDevices();

    Flow<List<SynergyDeviceInfoWithProperty>> getAllSynergyDeviceInfoWithProperty();
}
