/*
 * Registers an ImserviceImpl under the ImService interface for the host "im" on create, and
 * unregisters that same interface key on destroy. Callers therefore look the service up by
 * interface, not by implementation class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.renvenia.panda.base.component.ImService;
import com.renvenia.panda.business.im.service.ImserviceImpl;
import com.xiaojinzi.component.support.SingletonCallable;

/**
* Host [im] 的服务注册, 当前类是通过注解处理器生成的实现 <br>
*/
public final class ImServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(final Application application) {
        super.onCreate(application);
        ServiceManager.register(ImService.class,
                new SingletonCallable<ImserviceImpl>() {
                    @Override
                    protected ImserviceImpl getRaw() {
                        // The application parameter is declared final so this anonymous class can
                        // capture it for when getRaw runs.
                        return new ImserviceImpl(application);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(ImService.class);
    }

    @Override
    public String getHost() {
        return "im";
    }

}
