/*
 * Keyed registry of Scene objects backed by a HashMap. put ignores a null scene. When put replaces
 * a scene already stored under the key, it runs the displaced scene's onCleared hook. clear runs
 * each stored scene's clear before emptying the map. keys returns a copy, so later changes to the
 * store do not alter a set already handed out.
 */
package com.oplus.padconnect.scene.provider;

import com.oplus.padconnect.scene.impl.Scene;
import com.oplus.sdp.panic.ClassTags;
import kotlin.jvm.internal.Intrinsics;
import com.oplus.sdp.dialog2.PadConnectLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class SceneStore {
    private final HashMap<String, Scene> mMap = new HashMap<>();

    public final void clear() {
        Iterator<Scene> it = this.mMap.values().iterator();
        while (it.hasNext()) {
            Scene scene = it.next();
            String tag = ClassTags.tagOf(this);
            PadConnectLog.logDebug(tag, scene.getClass().getCanonicalName() + " clear");
            scene.clear();
        }
        this.mMap.clear();
    }

    public final Scene get(String key) {
        Intrinsics.checkNotNull(key, "key");
        return this.mMap.get(key);
    }

    public final Set<String> keys() {
        return new HashSet<>(this.mMap.keySet());
    }

    public final void put(String key, Scene scene) {
        Intrinsics.checkNotNull(key, "key");
        Scene oldScene = scene != null ? this.mMap.put(key, scene) : null;
        if (oldScene != null) {
            oldScene.onCleared();
        }
    }
}
