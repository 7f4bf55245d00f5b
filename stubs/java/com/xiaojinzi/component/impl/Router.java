// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.xiaojinzi.component.cache.ClassCache;

/**
 * Entry point for navigation: {@code Router.with(context).host("teacher").path("login").navigate()}
 * or, through a router api interface, {@code Router.withApi(TeacherRouter.class).toLoginView(..)}.
 */
public final class Router {

    private Router() {
    }

    /** Navigates from a Context; one that is not an Activity starts the page in a new task. */
    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    /** Navigates from a Fragment, which must be attached. */
    public static Navigator with(Fragment fragment) {
        return new Navigator(null, fragment);
    }

    /**
     * The implementation of a router api interface: the class named like the interface plus
     * "RouterApiGenerated", in the same package (AppRouter gives AppRouterRouterApiGenerated).
     */
    public static <T> T withApi(Class<T> apiClass) {
        T api = ClassCache.get(apiClass);
        if (api != null) {
            return api;
        }
        String name = apiClass.getName() + "RouterApiGenerated";
        try {
            Class<?> implClass = Class.forName(name, true, apiClass.getClassLoader());
            api = apiClass.cast(implClass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no router api implementation " + name, e);
        }
        ClassCache.put(apiClass, api);
        return api;
    }
}
