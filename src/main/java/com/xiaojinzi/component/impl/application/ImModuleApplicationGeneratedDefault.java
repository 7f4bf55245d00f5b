/*
 * Ties the "im" host to five shared singleton centers: onCreate runs the base onCreate, then
 * registers the host with the router, service, interceptor, router-degrade and fragment centers.
 * onDestroy runs the base onDestroy, unregisters the host from the same five in the same order and
 * clears ClassCache last; initList just calls the base version.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final public class ImModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        // Registration starts only once super.onCreate has returned; the matching unregister calls
        // in onDestroy pass the same getHost() value.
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

        // Runs after "im" has been removed from every center; no host is passed to it.
        ClassCache.clear();

    }

    @Override
    public String getHost() {
        return "im";
    }


}
