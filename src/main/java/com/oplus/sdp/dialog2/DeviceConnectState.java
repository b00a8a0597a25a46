/*
 * Steps of the pad connection flow; fromInt turns a stored integer back into a step.
 */
package com.oplus.sdp.dialog2;

public enum DeviceConnectState {
  FIND_DEVICE,
  CONNECT_HELP,
  SCAN_CONNECT,
  ALLOW_CONNECT,
  CONNECTING,
  CONNECT_SUCCESS,
  CONNECT_FAILED;

  DeviceConnectState() {
  }

  /**
   * Codes 1 to 6 follow declaration order. 0, negatives and anything above 6 return FIND_DEVICE;
   * for example, fromInt(7) gives FIND_DEVICE.
   */
  public static DeviceConnectState fromInt(int value) {
    switch (value) {
      case 1:
        return CONNECT_HELP;
      case 2:
        return SCAN_CONNECT;
      case 3:
        return ALLOW_CONNECT;
      case 4:
        return CONNECTING;
      case 5:
        return CONNECT_SUCCESS;
      case 6:
        return CONNECT_FAILED;
      case 0:
      default:
        return FIND_DEVICE;
    }
  }
}
