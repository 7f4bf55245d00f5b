/*
 * Gives fragment host modules do-nothing onCreate and onDestroy and an empty fragment name set,
 * leaving getHost for each subclass to supply.
 */
package com.xiaojinzi.component.impl.fragment;

import android.app.Application;

import com.xiaojinzi.component.fragment.IComponentHostFragment;

import java.util.Collections;
import java.util.Set;

abstract class ModuleFragmentImpl implements IComponentHostFragment {
    @Override
    public void onCreate(Application application) {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public Set<String> getFragmentNameSet() {
        return Collections.emptySet();
    }
}
