package com.heytap.accessory.discovery;

/**
 * Stand-in (HeyTap accessory SDK): hears when an accessory manager is ready and when it is
 * released.
 */
public interface IManagerCallback {
    void onInited();

    void onReleased();
}
