/*
 * Supplies SplashActivity's dependencies. Attribute injection forwards the intent's extras to an
 * overload that reads nothing, and injectService fetches the IM and account services from
 * ServiceManager onto the activity's fields.
 */
package com.renvenia.panda.teacher;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.renvenia.panda.base.component.ImService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class SplashActivity_inject implements Inject<SplashActivity> {
    /**
     * 注入属性的值
     *
     * @param target
     */
    @Override
    public void injectAttrValue(final SplashActivity target) {
        // A null extras bundle is harmless, since the two-argument overload reads nothing from it.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    /**
     * 注入属性的值
     *
     * @param target
     * @param savedInstanceState
     */
    @Override
    public void injectAttrValue(final SplashActivity target, final Bundle savedInstanceState) {
    }

    /**
     * 注入服务
     *
     * @param target
     */
    @Override
    public void injectService(final SplashActivity target) {
        // Both fields are written directly, so they must not be private on SplashActivity.
        target.mImService = ServiceManager.get(ImService.class);
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
