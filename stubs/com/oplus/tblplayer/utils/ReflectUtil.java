package com.oplus.tblplayer.utils;

import java.lang.reflect.Field;

/** Stand-in for the vendor media player's reflection helper: reads a declared field by name. */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    public static <T> T getField(Object target, Class<T> type, String name) {
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(target);
                return type.isInstance(value) ? type.cast(value) : null;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
