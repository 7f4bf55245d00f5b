/*
 * Ties the "app" host to five shared singleton centers: onCreate runs the base onCreate, then
 * registers the host with the router, service, interceptor, router-degrade and fragment centers.
 * onDestroy runs the base onDestroy, removes the host from the same five centers in the same order
 * and finally clears ClassCache; initList adds nothing beyond the base call.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final public class AppModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        // Registration waits until super.onCreate has returned, and onDestroy undoes it with the
        // same getHost() value.
        RouterCenter.getInstance().register(
            getHost()
        );

        ServiceCenter.getInstance().register(
            getHost()
        );

        InterceptorCenter.getInstance().register(
            getHost()
        );

        RouterDegradeCenter.getInstance().register(
            getHost()
        );

        FragmentCenter.getInstance().register(
            getHost()
        );

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RouterCenter.getInstance().unregister(getHost());

        ServiceCenter.getInstance().unregister(getHost());

        InterceptorCenter.getInstance().unregister(getHost());

        RouterDegradeCenter.getInstance().unregister(getHost());

        FragmentCenter.getInstance().unregister(getHost());

        // Runs last, after all five centers have dropped "app"; unlike those calls it is given no
        // host.
        ClassCache.clear();

    }

    @Override
    public String getHost() {
        return "app";
    }


}
