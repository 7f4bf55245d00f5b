/*
 * Gives a TeacherLoginActivity two services from ServiceManager, the account service and the IM
 * service, and takes nothing from the intent extras.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.renvenia.panda.base.component.ImService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherLoginActivity_inject implements Inject<TeacherLoginActivity> {

    @Override
    public void injectAttrValue(TeacherLoginActivity target) {
        // The extras may be null here; the overload it calls has an empty body and ignores them.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherLoginActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherLoginActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
        target.mImService = ServiceManager.get(ImService.class);
    }

}
