// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.support.Function1;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Fragment factories by name, e.g. "mine". get builds a new fragment on every call.
 */
public final class FragmentManager {

    private static final ConcurrentHashMap<String, Function1<Bundle, ? extends Fragment>> FACTORIES =
            new ConcurrentHashMap<>();

    private FragmentManager() {
    }

    public static void register(String name, Function1<Bundle, ? extends Fragment> factory) {
        FACTORIES.put(name, factory);
    }

    public static void unregister(String name) {
        FACTORIES.remove(name);
    }

    /** A new fragment from the factory registered under name, or null when there is none. */
    public static Fragment get(String name, Bundle bundle) {
        Function1<Bundle, ? extends Fragment> factory = FACTORIES.get(name);
        return factory == null ? null : factory.apply(bundle);
    }
}
