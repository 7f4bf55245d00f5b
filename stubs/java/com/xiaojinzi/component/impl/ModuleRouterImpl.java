// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import com.xiaojinzi.component.bean.RouterBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the per-host {@code <Host>RouterGenerated} route tables. Keys of routerBeanMap are
 * "host/path", e.g. "teacher/login".
 */
public abstract class ModuleRouterImpl {

    protected final Map<String, RouterBean> routerBeanMap = new HashMap<>();

    /** Empties the table; subclasses call this first and then put their routes. */
    public void initMap() {
        routerBeanMap.clear();
    }

    public abstract String getHost();

    RouterBean find(String hostAndPath) {
        return routerBeanMap.get(hostAndPath);
    }
}
