/*
 * Reads the platform SDK level once, when the class initializes, and exposes it as a shared static
 * field.
 */
package com.oplus.sdp.version2;

import java.lang.reflect.Field;

/**
 * 通过反射读取 Build.VERSION.SDK_INT；读取失败或值不大于 0 时为 null。
 */
public abstract class SdkVersion {

    public static final Integer sdkInt;

    static {
        Integer value = null;
        try {
            // Reflection avoids a compile-time link to Android; off Android the lookup throws and
            // the catch leaves null.
            Class<?> clazz = Class.forName("android.os.Build$VERSION");
            Field field = clazz.getField("SDK_INT");
            Object fieldValue = field.get(null);
            if (fieldValue instanceof Integer) {
                value = (Integer) fieldValue;
            }
        } catch (Throwable ignored) {
            // 读取失败时保持为空
        }
        sdkInt = value != null && value > 0 ? value : null;
    }
}
