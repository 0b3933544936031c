package com.xyz.sdk.e.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's component manager: a service locator from an interface to its one implementation.
 * The SDK's start registers the implementations; {@link #use} answers null for a type nobody
 * registered.
 */
public final class CM {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private CM() {
    }

    public static <T> void register(Class<T> type, T impl) {
        COMPONENTS.put(type, impl);
    }

    @SuppressWarnings("unchecked")
    public static <T> T use(Class<T> type) {
        return (T) COMPONENTS.get(type);
    }
}
