/*
 * Builds an int table once, at class load. It is indexed by host enum ordinal and gives each
 * listed host a fixed number from 1 to 9.
 */
package com.oplus.sdp.seedling4;

import com.oplus.pantanal.seedling.bean.SeedlingHostEnum;

// Lookup table from SeedlingHostEnum ordinals to switch case indices
public abstract class SeedlingHostSwitchMap {
    public static final int[] $SwitchMap$com$oplus$pantanal$seedling$bean$SeedlingHostEnum;

    static {
        // The table is sized from values(), so every ordinal is a valid index; any constant not
        // listed below keeps the default 0.
        int[] map = new int[SeedlingHostEnum.values().length];
        map[SeedlingHostEnum.AOD.ordinal()] = 1;
        map[SeedlingHostEnum.StatusBar.ordinal()] = 2;
        map[SeedlingHostEnum.Notification.ordinal()] = 3;
        map[SeedlingHostEnum.LockScreen.ordinal()] = 4;
        map[SeedlingHostEnum.Assistant.ordinal()] = 5;
        map[SeedlingHostEnum.Launcher.ordinal()] = 6;
        map[SeedlingHostEnum.SecondaryLockScreen.ordinal()] = 7;
        map[SeedlingHostEnum.SecondaryNotification.ordinal()] = 8;
        map[SeedlingHostEnum.SeedlingHostAPP.ordinal()] = 9;
        $SwitchMap$com$oplus$pantanal$seedling$bean$SeedlingHostEnum = map;
    }
}
