// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per class: the router api implementations and the interceptors are kept
 * here once built. clear() drops them all.
 */
public final class ClassCache {

    private static final Map<Class<?>, Object> CACHE = new HashMap<>();

    private ClassCache() {
    }

    public static synchronized <T> T get(Class<T> type) {
        return type.cast(CACHE.get(type));
    }

    public static synchronized void put(Class<?> type, Object instance) {
        CACHE.put(type, instance);
    }

    public static synchronized void clear() {
        CACHE.clear();
    }
}
