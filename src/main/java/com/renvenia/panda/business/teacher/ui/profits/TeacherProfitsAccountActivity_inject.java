/*
 * Fills a TeacherProfitsAccountActivity: the string extra under account_phone goes into mPhone,
 * and mAccountService comes from ServiceManager.
 */
package com.renvenia.panda.business.teacher.ui.profits;

import android.os.Bundle;

import com.renvenia.panda.base.component.AccountService;
import com.xiaojinzi.component.impl.service.ServiceManager;
import com.xiaojinzi.component.support.Inject;
import com.xiaojinzi.component.support.ParameterSupport;

public final class TeacherProfitsAccountActivity_inject implements Inject<TeacherProfitsAccountActivity> {

    @Override
    public void injectAttrValue(TeacherProfitsAccountActivity target) {
        // Reads the extras of the intent the activity was started with.
        injectAttrValue(target, target.getIntent().getExtras());
    }

    @Override
    public void injectAttrValue(TeacherProfitsAccountActivity target, Bundle bundle) {
        // Without extras, mPhone keeps its existing value.
        if (bundle == null) {
            return;
        }
        // The existing mPhone is the fallback, so an absent account_phone key does not clear it.
        target.mPhone = ParameterSupport.getString(bundle, "account_phone", target.mPhone);
    }

    @Override
    public void injectService(TeacherProfitsAccountActivity target) {
        target.mAccountService = ServiceManager.get(AccountService.class);
    }

}
