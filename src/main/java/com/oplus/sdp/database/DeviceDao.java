package com.oplus.sdp.database;

/**
 * Declares no methods of its own.
 */
public interface DeviceDao {
}
