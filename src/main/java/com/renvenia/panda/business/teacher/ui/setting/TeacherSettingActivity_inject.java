/*
 * Supplies TeacherSettingActivity's dependencies for the xiaojinzi component framework. The
 * one-argument injectAttrValue forwards the launching intent's extras to the Bundle overload,
 * which reads no keys for this activity. injectService fetches the account and IM services from
 * ServiceManager and assigns them straight onto the activity's fields.
 */
package com.renvenia.panda.business.teacher.ui.setting;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.renvenia.panda.base.component.ImService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherSettingActivity_inject implements Inject<TeacherSettingActivity> {
    /**
     * 注入属性的值
     *
     * @param target
     */
    @Override
    public void injectAttrValue(final TeacherSettingActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    /**
     * 注入属性的值
     *
     * @param target
     * @param savedInstanceState
     */
    @Override
    public void injectAttrValue(final TeacherSettingActivity target, final Bundle savedInstanceState) {
    }

    /**
     * 注入服务
     *
     * @param target
     */
    @Override
    public void injectService(final TeacherSettingActivity target) {
        // The fields are assigned directly, so mAccountService and mImService must stay visible to
        // this same-package class; making them private breaks compilation.
        target.mAccountService = ServiceManager.get(AccountService.class);
        target.mImService = ServiceManager.get(ImService.class);
    }
}
