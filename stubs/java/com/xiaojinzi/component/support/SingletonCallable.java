// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

/**
 * Builds its value with getRaw() on the first get() and returns that same value afterwards.
 */
public abstract class SingletonCallable<T> implements CallNullable<T> {

    private T instance;

    protected abstract T getRaw();

    @Override
    public synchronized T get() {
        if (instance == null) {
            instance = getRaw();
        }
        return instance;
    }
}
