// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the per-host {@code <Host>InterceptorGenerated} classes: interceptor classes by name,
 * plus the host's global interceptors.
 */
public abstract class ModuleInterceptorImpl {

    protected Map<String, Class<? extends RouterInterceptor>> interceptorMap;

    /** Creates an empty map; subclasses call this first and then put their entries. */
    protected void initInterceptorMap() {
        interceptorMap = new HashMap<>();
    }

    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }

    public abstract String getHost();
}
