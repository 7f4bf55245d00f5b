// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.application;

import com.xiaojinzi.component.support.IBaseLifecycle;

/**
 * The per-host module entry that Component.registerModules loads and starts.
 */
public interface IComponentHostApplication extends IBaseLifecycle {

    String getHost();

    void initList();
}
