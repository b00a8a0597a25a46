/*
 * Empty type; DeviceCardPanelFragment holds one static instance as Companion.
 */
package com.oplus.sdp.devicecard;

public final class PanelCompanion {
}
