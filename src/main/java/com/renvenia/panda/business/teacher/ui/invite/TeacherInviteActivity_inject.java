/*
 * Gives a TeacherInviteActivity its mAccountService through ServiceManager and reads no values
 * from its intent.
 */
package com.renvenia.panda.business.teacher.ui.invite;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherInviteActivity_inject implements Inject<TeacherInviteActivity> {

    @Override
    public void injectAttrValue(TeacherInviteActivity target) {
        // Passes the extras, possibly null, to an overload with an empty body.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherInviteActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherInviteActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
