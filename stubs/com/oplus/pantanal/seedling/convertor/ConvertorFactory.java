package com.oplus.pantanal.seedling.convertor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in (seedling card SDK): hands out one shared instance of each data convertor class (made
 * by its no-argument constructor).
 */
public final class ConvertorFactory {
    public static final ConvertorFactory INSTANCE = new ConvertorFactory();
    private final Map<Class<?>, Object> convertors = new ConcurrentHashMap<>();

    private ConvertorFactory() {
    }

    public <T> T get(Class<T> type) {
        return type.cast(convertors.computeIfAbsent(type, key -> {
            try {
                return key.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot make convertor " + key.getName(), e);
            }
        }));
    }
}
