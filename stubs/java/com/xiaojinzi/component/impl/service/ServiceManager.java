// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.support.CallNullable;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Services by interface. get returns null when nothing is registered for the interface.
 */
public final class ServiceManager {

    private static final ConcurrentHashMap<Class<?>, CallNullable<?>> SERVICES =
            new ConcurrentHashMap<>();

    private ServiceManager() {
    }

    public static <T> void register(Class<T> serviceClass, CallNullable<? extends T> callable) {
        SERVICES.put(serviceClass, callable);
    }

    public static void unregister(Class<?> serviceClass) {
        SERVICES.remove(serviceClass);
    }

    public static <T> T get(Class<T> serviceClass) {
        CallNullable<?> callable = SERVICES.get(serviceClass);
        return callable == null ? null : serviceClass.cast(callable.get());
    }
}
