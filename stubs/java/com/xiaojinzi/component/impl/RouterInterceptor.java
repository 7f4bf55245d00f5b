// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

/**
 * Runs before a route's page is started. An interceptor ends by either
 * {@code chain.proceed(chain.request())} (go on to the next interceptor, and finally to the page)
 * or {@code chain.callback().onError(error)} (fail the navigation). It may do either later, e.g.
 * after another page returned a result; until then the navigation stays open.
 */
public interface RouterInterceptor {

    void intercept(Chain chain) throws Exception;

    interface Chain {

        RouterRequest request();

        void proceed(RouterRequest request);

        Callback callback();
    }

    /** Ends the whole navigation; only the first call counts. */
    interface Callback {

        void onSuccess(RouterResult result);

        void onError(Throwable error);
    }
}
