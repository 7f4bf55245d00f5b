/*
 * Provides a TeacherInviteHistoryActivity with its account service from ServiceManager, storing it
 * in the field accountService rather than mAccountService; no intent extras are read.
 */
package com.renvenia.panda.business.teacher.ui.invite;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherInviteHistoryActivity_inject implements Inject<TeacherInviteHistoryActivity> {

    @Override
    public void injectAttrValue(TeacherInviteHistoryActivity target) {
        // The extras passed on may be null and go unused.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherInviteHistoryActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherInviteHistoryActivity target) {
        target.accountService = ServiceManager.get(AccountService.class);
    }

}
