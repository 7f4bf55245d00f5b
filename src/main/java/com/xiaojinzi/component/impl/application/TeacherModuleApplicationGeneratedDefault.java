/*
 * Ties the "teacher" host to five shared singleton centers: onCreate runs the base onCreate, then
 * registers the host with the router, service, interceptor, router-degrade and fragment centers.
 * onDestroy runs the base onDestroy, unregisters the host from the same five in the same order and
 * clears ClassCache last; initList only calls the base version.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final public class TeacherModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        // The host passed here is "teacher", the same string TeacherRouterGenerated returns from
        // getHost and uses as the prefix of its route keys.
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

        // Called after all five centers have dropped "teacher"; it receives no host argument.
        ClassCache.clear();

    }

    @Override
    public String getHost() {
        return "teacher";
    }


}
