// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.application.IComponentHostApplication;

/**
 * Base of the per-host {@code <Host>ModuleApplicationGeneratedDefault} classes. onCreate runs
 * initList(); the subclasses then register their host with the centers.
 */
public abstract class ModuleApplicationImpl implements IComponentHostApplication {

    @Override
    public void initList() {
    }

    @Override
    public void onCreate(Application application) {
        initList();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public abstract String getHost();
}
