/*
 * Gives a TeacherHomepageActivity its mAccountService, looked up through ServiceManager; its
 * extras step takes no values from the intent.
 */
package com.renvenia.panda.business.teacher.ui.account;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;

public final class TeacherHomepageActivity_inject implements Inject<TeacherHomepageActivity> {

    @Override
    public void injectAttrValue(TeacherHomepageActivity target) {
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherHomepageActivity target, Bundle bundle) {
    }

    @Override
    public void injectService(TeacherHomepageActivity target) {
        // Assigns on every call, replacing any account service the activity already held.
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
