// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.fragment;

import com.xiaojinzi.component.support.IBaseLifecycle;

import java.util.Set;

/**
 * A host's fragment factories: onCreate registers them with FragmentManager, onDestroy removes
 * them.
 */
public interface IComponentHostFragment extends IBaseLifecycle {

    String getHost();

    Set<String> getFragmentNameSet();
}
