/*
 * Provides a TeacherApplicationFailActivity with its account service from ServiceManager; the
 * attribute step ignores the launching intent's extras.
 */
package com.renvenia.panda.business.teacher.ui.application;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherApplicationFailActivity_inject implements Inject<TeacherApplicationFailActivity> {

    @Override
    public void injectAttrValue(TeacherApplicationFailActivity target) {
        // getExtras() returns null for an intent without extras; that is harmless because the
        // overload below never touches the bundle.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherApplicationFailActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherApplicationFailActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
