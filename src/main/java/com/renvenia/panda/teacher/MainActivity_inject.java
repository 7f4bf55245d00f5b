/*
 * Supplies MainActivity's dependencies. The one-argument injectAttrValue passes the intent's
 * extras to a Bundle overload that reads no keys, and injectService sets mAccountService from
 * ServiceManager.
 */
package com.renvenia.panda.teacher;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class MainActivity_inject implements Inject<MainActivity> {
    /**
     * 注入属性的值
     *
     * @param target
     */
    @Override
    public void injectAttrValue(final MainActivity target) {
        // getExtras may be null here; the overload ignores its bundle, so a null value does no
        // harm.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    /**
     * 注入属性的值
     *
     * @param target
     * @param savedInstanceState
     */
    @Override
    public void injectAttrValue(final MainActivity target, final Bundle savedInstanceState) {
    }

    /**
     * 注入服务
     *
     * @param target
     */
    @Override
    public void injectService(final MainActivity target) {
        // The lookup result is stored as returned; nothing here checks it for null.
        target.mAccountService = ServiceManager.get(AccountService.class);
    }
}
