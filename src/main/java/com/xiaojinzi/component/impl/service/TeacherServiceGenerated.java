/*
 * Registers an AccountServiceImpl under the AccountService interface for the host "teacher" on
 * create, and unregisters that same interface key on destroy. The register and unregister calls
 * must name the same interface class.
 */
package com.xiaojinzi.component.impl.service;

import android.app.Application;

import com.renvenia.panda.base.component.AccountService;
import com.renvenia.panda.business.teacher.service.AccountServiceImpl;
import com.xiaojinzi.component.support.SingletonCallable;

/**
* Host [teacher] 的服务注册, 当前类是通过注解处理器生成的实现 <br>
*/
public final class TeacherServiceGenerated extends ModuleServiceImpl {

    @Override
    public void onCreate(final Application application) {
        super.onCreate(application);
        ServiceManager.register(AccountService.class,
                new SingletonCallable<AccountServiceImpl>() {
                    @Override
                    protected AccountServiceImpl getRaw() {
                        // The application parameter is final in onCreate so this anonymous class
                        // can use it when getRaw runs.
                        return new AccountServiceImpl(application);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ServiceManager.unregister(AccountService.class);
    }

    @Override
    public String getHost() {
        return "teacher";
    }

}
