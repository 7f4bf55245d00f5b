// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.service;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.service.IComponentHostService;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * register(host) loads {@code com.xiaojinzi.component.impl.service.<Host>ServiceGenerated} when it
 * exists and calls its onCreate, which registers the host's services with ServiceManager.
 */
public final class ServiceCenter {

    private static final ServiceCenter INSTANCE = new ServiceCenter();

    private final Map<String, IComponentHostService> modules = new HashMap<>();

    private ServiceCenter() {
    }

    public static ServiceCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        unregister(host);
        IComponentHostService module = GeneratedClasses.newInstanceOrNull(
                "com.xiaojinzi.component.impl.service.%sServiceGenerated", host,
                IComponentHostService.class);
        if (module == null) {
            return;
        }
        module.onCreate(Component.getApplication());
        modules.put(host, module);
    }

    public synchronized void unregister(String host) {
        IComponentHostService module = modules.remove(host);
        if (module != null) {
            module.onDestroy();
        }
    }
}
