// Stand-in for the Component router (com.xiaojinzi.component), written for this app from its
// callers; it is not the Component library.
package com.xiaojinzi.component.impl.interceptor;

import android.content.Context;

import com.xiaojinzi.component.Component;
import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterInterceptor;
import com.xiaojinzi.component.support.GeneratedClasses;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * register(host) loads {@code com.xiaojinzi.component.impl.interceptor.<Host>InterceptorGenerated}
 * when it exists. Interceptors are looked up by name and built once (kept in ClassCache), with a
 * no-argument constructor or else a (Context) one given the Application.
 */
public final class InterceptorCenter {

    private static final InterceptorCenter INSTANCE = new InterceptorCenter();

    private final Map<String, ModuleInterceptorImpl> modules = new LinkedHashMap<>();

    private InterceptorCenter() {
    }

    public static InterceptorCenter getInstance() {
        return INSTANCE;
    }

    public synchronized void register(String host) {
        ModuleInterceptorImpl module = GeneratedClasses.newInstanceOrNull(
                "com.xiaojinzi.component.impl.interceptor.%sInterceptorGenerated", host,
                ModuleInterceptorImpl.class);
        if (module == null) {
            modules.remove(host);
            return;
        }
        module.initInterceptorMap();
        modules.put(host, module);
    }

    public synchronized void unregister(String host) {
        modules.remove(host);
    }

    /** The global interceptors of every registered host, in registration order. */
    public synchronized List<RouterInterceptor> getGlobalInterceptors() {
        List<RouterInterceptor> result = new ArrayList<>();
        for (ModuleInterceptorImpl module : modules.values()) {
            for (InterceptorBean bean : module.globalInterceptorList()) {
                result.add(bean.getInterceptor());
            }
        }
        return result;
    }

    /** The interceptor registered under name; throws when no host registered that name. */
    public synchronized RouterInterceptor getByName(String name) {
        Class<? extends RouterInterceptor> clazz = null;
        for (ModuleInterceptorImpl module : modules.values()) {
            clazz = module.interceptorMap.get(name);
            if (clazz != null) {
                break;
            }
        }
        if (clazz == null) {
            throw new IllegalStateException("no interceptor named \"" + name + "\"");
        }
        RouterInterceptor interceptor = ClassCache.get(clazz);
        if (interceptor == null) {
            interceptor = create(clazz);
            ClassCache.put(clazz, interceptor);
        }
        return interceptor;
    }

    private static RouterInterceptor create(Class<? extends RouterInterceptor> clazz) {
        try {
            Constructor<? extends RouterInterceptor> noArg;
            try {
                noArg = clazz.getDeclaredConstructor();
            } catch (NoSuchMethodException e) {
                return clazz.getDeclaredConstructor(Context.class)
                        .newInstance(Component.getApplication());
            }
            noArg.setAccessible(true);
            return noArg.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create interceptor " + clazz.getName(), e);
        }
    }
}
