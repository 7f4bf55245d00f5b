// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.service;

import com.xiaojinzi.component.support.IBaseLifecycle;

/**
 * A host's service registrations: onCreate registers them with ServiceManager, onDestroy removes
 * them.
 */
public interface IComponentHostService extends IBaseLifecycle {

    String getHost();
}
