// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.support;

import android.os.Bundle;

/**
 * Implemented by the hand-written {@code <Target>_inject} classes; Component.inject finds one by
 * name and calls injectAttrValue(target) then injectService(target).
 */
public interface Inject<T> {

    /** Reads the target's own extras (activity intent) or arguments (fragment). */
    void injectAttrValue(T target);

    void injectAttrValue(T target, Bundle bundle);

    void injectService(T target);
}
