// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import java.util.HashSet;
import java.util.Set;

/**
 * Registered by every module; this app has no degrade (fallback) routes, so it only records the
 * hosts.
 */
public final class RouterDegradeCenter {

    private static final RouterDegradeCenter INSTANCE = new RouterDegradeCenter();

    private final Set<String> hosts = new HashSet<>();

    private RouterDegradeCenter() {
    }

    public static RouterDegradeCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        hosts.add(host);
    }

    public synchronized void unregister(String host) {
        hosts.remove(host);
    }
}
