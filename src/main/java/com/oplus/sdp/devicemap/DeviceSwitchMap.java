/*
 * Abstract class declaring no members; it holds no state or behavior.
 */
package com.oplus.sdp.devicemap;

public abstract class DeviceSwitchMap {
}
