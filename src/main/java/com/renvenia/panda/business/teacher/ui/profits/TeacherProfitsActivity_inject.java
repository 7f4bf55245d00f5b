/*
 * Gives a TeacherProfitsActivity its mAccountService from ServiceManager; its attribute step reads
 * nothing from the intent.
 */
package com.renvenia.panda.business.teacher.ui.profits;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherProfitsActivity_inject implements Inject<TeacherProfitsActivity> {

    @Override
    public void injectAttrValue(TeacherProfitsActivity target) {
        // Extras are null when the intent carries none; the empty overload below accepts that.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherProfitsActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherProfitsActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
