/*
 * Gives a TeacherApplicationDescActivity its mAccountService, looked up by interface type through
 * ServiceManager; nothing is read from its intent extras.
 */
package com.renvenia.panda.business.teacher.ui.application;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherApplicationDescActivity_inject implements Inject<TeacherApplicationDescActivity> {

    @Override
    public void injectAttrValue(TeacherApplicationDescActivity target) {
        // Delegates with the intent extras, which can be null; the target overload does nothing
        // with them.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherApplicationDescActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherApplicationDescActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
