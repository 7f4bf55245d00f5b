/*
 * Supplies a TeacherAccountActivity with its dependencies: injectService assigns the account
 * service found through ServiceManager to mAccountService, while attribute injection reads no
 * intent extras.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherAccountActivity_inject implements Inject<TeacherAccountActivity> {

    @Override
    public void injectAttrValue(TeacherAccountActivity target) {
        // getExtras() is null when the launching intent has no extras; the empty overload never
        // reads the bundle, so that case is harmless.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherAccountActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherAccountActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
