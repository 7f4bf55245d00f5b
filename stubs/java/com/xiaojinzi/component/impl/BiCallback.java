// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

/**
 * Like Callback, but onSuccess also carries a value taken from the started page's result (the
 * result Intent for navigateForIntentAndResultCodeMatch).
 */
public interface BiCallback<T> {

    void onSuccess(RouterResult result, T value);

    void onError(RouterErrorResult errorResult);

    /** A BiCallback whose methods do nothing; override only the ones needed. */
    class BiCallbackAdapter<T> implements BiCallback<T> {

        @Override
        public void onSuccess(RouterResult result, T value) {
        }

        @Override
        public void onError(RouterErrorResult errorResult) {
        }
    }
}
