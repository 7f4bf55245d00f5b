// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

/**
 * A one-argument function, used for fragment factories.
 */
public interface Function1<T, R> {

    R apply(T t);
}
