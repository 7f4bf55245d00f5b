/*
 * Maps the interceptor names "teacher" and "login" to their classes for the host "teacher", and
 * declares no global interceptors.
 */
package com.xiaojinzi.component.impl.interceptor;

import com.renvenia.panda.business.teacher.interceptor.LoginInterceptor;
import com.renvenia.panda.business.teacher.interceptor.TeacherInterceptor;

import java.util.Collections;
import java.util.List;

/**
 * host 的 Interceptor 拦截器. <br>
 */
public final class TeacherInterceptorGenerated extends ModuleInterceptorImpl {

    @Override
    public List<InterceptorBean> globalInterceptorList() {
        return Collections.emptyList();
    }

    @Override
    protected void initInterceptorMap() {
        // The superclass runs first, so these puts come after it and replace any entry it adds
        // under the same name.
        super.initInterceptorMap();
        interceptorMap.put("teacher", TeacherInterceptor.class);
        interceptorMap.put("login", LoginInterceptor.class);
    }

    @Override
    public String getHost() {
        return "teacher";
    }

}
