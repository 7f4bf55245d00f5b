// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.interceptor;

import com.xiaojinzi.component.impl.RouterInterceptor;

/**
 * A global interceptor: it runs on every route, before the route's page interceptors.
 */
public final class InterceptorBean {

    private final int priority;
    private final RouterInterceptor interceptor;

    public InterceptorBean(int priority, RouterInterceptor interceptor) {
        this.priority = priority;
        this.interceptor = interceptor;
    }

    public int getPriority() {
        return priority;
    }

    public RouterInterceptor getInterceptor() {
        return interceptor;
    }
}
