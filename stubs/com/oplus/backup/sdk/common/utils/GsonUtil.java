package com.oplus.backup.sdk.common.utils;

import com.google.gson.Gson;

/** Stand-in (backup/restore plug-in SDK): JSON helpers; hands on to Gson. */
public final class GsonUtil {
    private static final Gson GSON = new Gson();

    private GsonUtil() {
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
