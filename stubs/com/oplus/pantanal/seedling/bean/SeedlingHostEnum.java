package com.oplus.pantanal.seedling.bean;

/** Stand-in for the seedling card SDK's list of hosts that can show a card. */
public enum SeedlingHostEnum {
    AOD,
    StatusBar,
    Notification,
    LockScreen,
    Assistant,
    Launcher,
    SecondaryLockScreen,
    SecondaryNotification,
    SeedlingHostAPP
}
