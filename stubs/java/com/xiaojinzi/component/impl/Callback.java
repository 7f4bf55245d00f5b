// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

/**
 * How a navigation ended: onSuccess once the page was started (or, for the ...ResultCodeMatch
 * calls, once it returned the expected result code), onError otherwise.
 */
public interface Callback {

    void onSuccess(RouterResult result);

    void onError(RouterErrorResult errorResult);
}
