/*
 * Provides a TeacherNicknameActivity with its account service through ServiceManager, while the
 * attribute step takes no values from the launching intent.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherNicknameActivity_inject implements Inject<TeacherNicknameActivity> {

    @Override
    public void injectAttrValue(TeacherNicknameActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherNicknameActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherNicknameActivity target) {
        // Overwrites mAccountService on each call with whatever ServiceManager returns for
        // AccountService.
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
