package com.oplus.miragewindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the platform's mirage-window (screen cast) manager. Android has no mirage windows,
 * so no cast screen is ever reported.
 */
public class OplusMirageWindowManager {
    private static final OplusMirageWindowManager INSTANCE = new OplusMirageWindowManager();

    /**
     * State of one cast screen; castState 2 means casting.
     */
    public static class CastScreenState {
        public int castState;
    }

    public static OplusMirageWindowManager getInstance() {
        return INSTANCE;
    }

    public List<CastScreenState> getCastScreenStateList() {
        return new ArrayList<>();
    }
}
