// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the route tables of the registered hosts. register(host) loads
 * {@code com.xiaojinzi.component.impl.<Host>RouterGenerated} when it exists.
 */
public final class RouterCenter {

    private static final RouterCenter INSTANCE = new RouterCenter();

    private final Map<String, ModuleRouterImpl> modules = new LinkedHashMap<>();

    private RouterCenter() {
    }

    public static RouterCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        ModuleRouterImpl module = GeneratedClasses.newInstanceOrNull(
                "com.xiaojinzi.component.impl.%sRouterGenerated", host, ModuleRouterImpl.class);
        if (module == null) {
            modules.remove(host);
            return;
        }
        module.initMap();
        modules.put(host, module);
    }

    public synchronized void unregister(String host) {
        modules.remove(host);
    }

    /** The route registered under host and path, or null. */
    synchronized RouterBean find(String host, String path) {
        String key = host + "/" + path;
        for (ModuleRouterImpl module : modules.values()) {
            RouterBean bean = module.find(key);
            if (bean != null) {
                return bean;
            }
        }
        return null;
    }
}
