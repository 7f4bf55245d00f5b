/*
 * Ties the "assignments" host to five shared singleton centers: onCreate calls the base onCreate,
 * then registers the host with the router, service, interceptor, router-degrade and fragment
 * centers. onDestroy calls the base onDestroy, removes the host from those five in the same order
 * and then clears ClassCache; initList only delegates to the base class.
 */
package com.xiaojinzi.component.impl.application;

import android.app.Application;

import com.xiaojinzi.component.cache.ClassCache;
import com.xiaojinzi.component.impl.RouterCenter;
import com.xiaojinzi.component.impl.RouterDegradeCenter;
import com.xiaojinzi.component.impl.fragment.FragmentCenter;
import com.xiaojinzi.component.impl.interceptor.InterceptorCenter;
import com.xiaojinzi.component.impl.service.ServiceCenter;

final public class AssignmentsModuleApplicationGeneratedDefault extends ModuleApplicationImpl {

    @Override
    public void initList() {
        super.initList();
    }

    @Override
    public void onCreate(Application application) {
        super.onCreate(application);

        // Every register call uses getHost(), so the string "assignments" is what onDestroy later
        // removes from each center.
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

        // Placed after the five unregister calls and, unlike them, takes no host argument.
        ClassCache.clear();

    }

    @Override
    public String getHost() {
        return "assignments";
    }


}
