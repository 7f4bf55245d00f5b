/*
 * Gives a TeacherProfitsInviteActivity its mAccountService via ServiceManager; the intent extras
 * are fetched but not read.
 */
package com.renvenia.panda.business.teacher.ui.profits;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherProfitsInviteActivity_inject implements Inject<TeacherProfitsInviteActivity> {

    @Override
    public void injectAttrValue(TeacherProfitsInviteActivity target) {
        // Forwards the intent extras, which are null if none were attached, to the overload below,
        // which ignores them.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherProfitsInviteActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherProfitsInviteActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
