package com.oplus.app;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stand-in for the vendor OS app-switch config: per config type, the names to watch. */
public class OplusAppSwitchConfig {
    public final Map<Integer, List<String>> configs = new HashMap<>();

    public void addAppConfig(int type, List<String> names) {
        configs.put(type, new ArrayList<>(names));
    }

    public void removeAppConfig(int type) {
        configs.remove(type);
    }
}
