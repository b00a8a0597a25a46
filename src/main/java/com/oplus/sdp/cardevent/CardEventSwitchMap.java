/*
 * Builds, once at class load, a lookup table indexed by CardLifecycleEvent ordinal that gives each
 * listed event a fixed number from 1 to 9.
 */
package com.oplus.sdp.cardevent;

import com.oplus.sdp.card.CardLifecycleEvent;

/**
 * Maps each card lifecycle event ordinal to its switch case index.
 */
public abstract class CardEventSwitchMap {
    public static final int[] CARD_EVENT_SWITCH_MAP;

    static {
        // Sized to every enum constant, so any event not assigned below keeps the default value 0.
        int[] map = new int[CardLifecycleEvent.values().length];
        map[CardLifecycleEvent.ON_CARD_CREATE.ordinal()] = 1;
        map[CardLifecycleEvent.ON_SHOW.ordinal()] = 2;
        map[CardLifecycleEvent.ON_HIDE.ordinal()] = 3;
        map[CardLifecycleEvent.ON_DESTROY.ordinal()] = 4;
        map[CardLifecycleEvent.ON_UPDATE_DATA.ordinal()] = 5;
        map[CardLifecycleEvent.ON_SUBSCRIBED.ordinal()] = 6;
        map[CardLifecycleEvent.ON_UNSUBSCRIBED.ordinal()] = 7;
        map[CardLifecycleEvent.ON_SIZE_CHANGED.ordinal()] = 8;
        map[CardLifecycleEvent.ON_HOST_CHANGED.ordinal()] = 9;
        CARD_EVENT_SWITCH_MAP = map;
    }
}
