// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.xiaojinzi.component.application.IComponentHostApplication;
import com.xiaojinzi.component.support.GeneratedClasses;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.LogUtil;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Setup and injection. In Application.onCreate:
 *
 * <pre>
 * Component.init(this, BuildConfig.DEBUG, "panda")
 * Component.registerModules("app", "teacher", "assignments", "im")
 * </pre>
 *
 * registerModules starts each host's {@code <Host>ModuleApplicationGeneratedDefault}, which
 * registers the host's routes, services, interceptors and fragments.
 */
public final class Component {

    /** The scheme of every route Uri when init is given none: panda://host/path. */
    public static final String DEFAULT_SCHEME = "panda";

    private static Application application;
    private static boolean debug;
    private static String defaultScheme = DEFAULT_SCHEME;
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);
    private static final Map<String, IComponentHostApplication> MODULES = new LinkedHashMap<>();
    private static final Application.ActivityLifecycleCallbacks TOP_ACTIVITY_TRACKER =
            new TopActivityTracker();

    private Component() {
    }

    /**
     * Must come first. Calling it again (e.g. a new Application per test) replaces the
     * Application; modules registered before stay registered until registered again.
     *
     * @param scheme the route Uri scheme, or null for "panda"
     */
    public static synchronized void init(Application app, boolean isDebug, String scheme) {
        if (app == null) {
            throw new IllegalArgumentException("application must not be null");
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(TOP_ACTIVITY_TRACKER);
        }
        application = app;
        debug = isDebug;
        defaultScheme = scheme == null || scheme.isEmpty() ? DEFAULT_SCHEME : scheme;
        topActivity = new WeakReference<>(null);
        app.registerActivityLifecycleCallbacks(TOP_ACTIVITY_TRACKER);
    }

    /**
     * Starts each host's module (host "teacher" loads
     * com.xiaojinzi.component.impl.application.TeacherModuleApplicationGeneratedDefault). A host
     * registered before is destroyed and started again. Throws for a host with no module class.
     */
    public static synchronized void registerModules(String... hosts) {
        Application app = getApplication();
        for (String host : hosts) {
            IComponentHostApplication module = GeneratedClasses.newInstanceOrNull(
                    "com.xiaojinzi.component.impl.application.%sModuleApplicationGeneratedDefault",
                    host, IComponentHostApplication.class);
            if (module == null) {
                throw new IllegalArgumentException("no module for host \"" + host + "\"");
            }
            IComponentHostApplication old = MODULES.remove(host);
            if (old != null) {
                old.onDestroy();
            }
            module.onCreate(app);
            MODULES.put(host, module);
        }
    }

    /**
     * Fills the target's fields through its {@code <TargetClass>_inject} class (looked for on the
     * target's class, then on its superclasses): first the values from the activity's intent
     * extras or the fragment's arguments, then the services. Logs and does nothing when there is
     * no such class.
     */
    @SuppressWarnings("unchecked")
    public static void inject(Object target) {
        for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            Class<?> injectClass;
            try {
                injectClass = Class.forName(c.getName() + "_inject", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            Inject<Object> inject;
            try {
                inject = (Inject<Object>) injectClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + injectClass.getName(), e);
            }
            inject.injectAttrValue(target);
            inject.injectService(target);
            return;
        }
        LogUtil.loge("no _inject class for " + target.getClass().getName());
    }

    /** The Application given to init; throws before init. */
    public static synchronized Application getApplication() {
        if (application == null) {
            throw new IllegalStateException("Component.init has not been called");
        }
        return application;
    }

    public static synchronized boolean isDebug() {
        return debug;
    }

    public static synchronized String getDefaultScheme() {
        return defaultScheme;
    }

    /** The most recently created or resumed Activity that is not yet destroyed, or null. */
    public static synchronized Activity getTopActivity() {
        return topActivity.get();
    }

    private static synchronized void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }

    private static final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            synchronized (Component.class) {
                if (topActivity.get() == activity) {
                    topActivity = new WeakReference<>(null);
                }
            }
        }
    }
}
