/*
 * Provides a TeacherProfitsApplyActivity with its account service through ServiceManager and
 * leaves its fields untouched by intent extras.
 */
package com.renvenia.panda.business.teacher.ui.profits;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherProfitsApplyActivity_inject implements Inject<TeacherProfitsApplyActivity> {

    @Override
    public void injectAttrValue(TeacherProfitsApplyActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherProfitsApplyActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherProfitsApplyActivity target) {
        // Replaces mAccountService on each call with the instance ServiceManager returns for
        // AccountService.
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
