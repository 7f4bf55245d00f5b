// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.fragment;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.fragment.IComponentHostFragment;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.util.HashMap;
import java.util.Map;

/**
 * register(host) loads {@code com.xiaojinzi.component.impl.fragment.<Host>FragmentGenerated} when
 * it exists and calls its onCreate, which registers the host's fragment factories.
 */
public final class FragmentCenter {

    private static final FragmentCenter INSTANCE = new FragmentCenter();

    private final Map<String, IComponentHostFragment> modules = new HashMap<>();

    private FragmentCenter() {
    }

    public static FragmentCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        unregister(host);
        IComponentHostFragment module = GeneratedClasses.newInstanceOrNull(
                "com.xiaojinzi.component.impl.fragment.%sFragmentGenerated", host,
                IComponentHostFragment.class);
        if (module == null) {
            return;
        }
        module.onCreate(Component.getApplication());
        modules.put(host, module);
    }

    public synchronized void unregister(String host) {
        IComponentHostFragment module = modules.remove(host);
        if (module != null) {
            module.onDestroy();
        }
    }
}
