/*
 * Gives a TeacherNameActivity its mAccountService from ServiceManager; the intent extras are
 * fetched but not read.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherNameActivity_inject implements Inject<TeacherNameActivity> {

    @Override
    public void injectAttrValue(TeacherNameActivity target) {
        // Hands the intent extras, which are null if there are none, to the overload below, which
        // leaves the activity untouched.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherNameActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherNameActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
