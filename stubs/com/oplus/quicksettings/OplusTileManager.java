package com.oplus.quicksettings;

import android.content.ComponentName;
import android.os.RemoteException;
import android.service.quicksettings.Tile;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the platform's quick-settings tile manager, which lets an app read and update its
 * tile outside its TileService. Without the system tile host, the stand-in keeps one tile per
 * component itself.
 */
public class OplusTileManager {
    private static final OplusTileManager INSTANCE = new OplusTileManager();
    private final Map<ComponentName, Tile> tiles = new HashMap<>();

    public static OplusTileManager getInstance() {
        return INSTANCE;
    }

    public synchronized Tile getOplusTile(ComponentName componentName) throws RemoteException {
        Tile tile = tiles.get(componentName);
        if (tile == null) {
            tile = new Tile();
            tiles.put(componentName, tile);
        }
        return tile;
    }

    public synchronized void updateOplusTile(Tile tile, ComponentName componentName) throws RemoteException {
        tiles.put(componentName, tile);
    }
}
