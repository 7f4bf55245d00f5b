// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.bean;

/**
 * One interceptor on one route, named as in an InterceptorGenerated map (e.g. "login"). Routes run
 * their page interceptors in list order; the priority is kept but not used for ordering.
 */
public final class PageInterceptorBean {

    private final int priority;
    private final String stringInterceptor;

    public PageInterceptorBean(int priority, String stringInterceptor) {
        this.priority = priority;
        this.stringInterceptor = stringInterceptor;
    }

    public int getPriority() {
        return priority;
    }

    public String getStringInterceptor() {
        return stringInterceptor;
    }
}
